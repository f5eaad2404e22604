/*
 * Connects LoginActivity's annotated fields to views under a root view and sends clicks on five of
 * them to onViewClick. Each lookup fails at bind time if its view id is missing from the layout.
 * unbind() undoes this, clearing fields and listeners, and can run only once.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View view2131296634;

  private View view2131296505;

  private View view2131296506;

  private View view2131296707;

  private View view2131296581;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the field and wires the click; the description string names both for the
    // error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.set_passward_tv, "field 'setPasswardTv' and method 'onViewClick'");
    target.setPasswardTv = Utils.castView(view, R.id.set_passward_tv, "field 'setPasswardTv'", TextView.class);
    view2131296634 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a tab or link runs
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_code, "field 'codeLoginTv' and method 'onViewClick'");
    target.codeLoginTv = Utils.castView(view, R.id.login_code, "field 'codeLoginTv'", TextView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_passward, "field 'passwardLoginTv' and method 'onViewClick'");
    target.passwardLoginTv = Utils.castView(view, R.id.login_passward, "field 'passwardLoginTv'", TextView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are stored without a listener; the two layouts are only shown or hidden by
    // onViewClick.
    target.codeLayout = Utils.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.numberLayout = Utils.findRequiredView(source, R.id.number_layout, "field 'numberLayout'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneNumber1, "field 'phoneEt'", EditText.class);
    target.passwardEt = Utils.findRequiredViewAsType(source, R.id.passward_et, "field 'passwardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_bar_left_menu, "field 'backBtn' and method 'onViewClick'");
    target.backBtn = Utils.castView(view, R.id.title_bar_left_menu, "field 'backBtn'", Button.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // protocol_tv is bound for its click only; LoginActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.protocol_tv, "method 'onViewClick'");
    view2131296581 = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of hitting null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPasswardTv = null;
    target.codeLoginTv = null;
    target.passwardLoginTv = null;
    target.codeLayout = null;
    target.numberLayout = null;
    target.phoneEt = null;
    target.passwardEt = null;
    target.backBtn = null;

    // Listeners are removed as well as fields, so the views no longer hold a reference back to the
    // activity.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
