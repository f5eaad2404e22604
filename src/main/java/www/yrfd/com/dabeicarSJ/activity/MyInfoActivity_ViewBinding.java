/*
 * Binds a MyInfoActivity's avatar and three text views, and routes clicks on the avatar and on the
 * nickname, gender and age rows to its onViewClick. The clicked views are kept in fields so that
 * unbind can remove their listeners as well as clear the activity's fields. Clicks go through
 * DebouncingOnClickListener, which drops a repeat click that arrives before the previous one has
 * been handled, so a double tap opens only one screen or picker.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xingkong.xinkong_library.widget.CircleImageView;

import www.yrfd.com.dabeicarSJ.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View imgUserClickView;
  private View nicknameLlClickView;
  private View sexLlClickView;
  private View ageLlClickView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can call it.
   */
  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_user, "field 'img_user' and method 'onViewClick'");
    // The avatar is looked up once and then cast, so the same view serves as both the field and
    // the click source.
    target.img_user = Utils.castView(view, R.id.img_user, "field 'img_user'", CircleImageView.class);
    imgUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    // The row containers have no field in the activity and are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.nickname_ll, "method 'onViewClick'");
    nicknameLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onViewClick'");
    sexLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_ll, "method 'onViewClick'");
    ageLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user = null;
    target.nickNameTv = null;
    target.sex_tv = null;
    target.ageTv = null;

    // The listeners are removed so that, after unbind, the views no longer reach the activity
    // through the anonymous classes.
    imgUserClickView.setOnClickListener(null);
    imgUserClickView = null;
    nicknameLlClickView.setOnClickListener(null);
    nicknameLlClickView = null;
    sexLlClickView.setOnClickListener(null);
    sexLlClickView = null;
    ageLlClickView.setOnClickListener(null);
    ageLlClickView = null;
  }
}
