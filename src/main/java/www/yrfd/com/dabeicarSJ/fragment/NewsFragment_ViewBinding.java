/*
 * Connects NewsFragment's annotated fields to views in its inflated layout, and routes clicks on
 * the start/stop button to onViewClick. The constructor looks up each required view by id, casts
 * it to the field's type, and keeps the button so that unbind can later remove its listener.
 * unbind clears every field and the listener, and it can run only once.
 */
package www.yrfd.com.dabeicarSJ.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the button.
   */
  private View view2131296324;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'iv2'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv'", ImageView.class);
    target.listenLayout = Utils.findRequiredView(source, R.id.listen_layout, "field 'listenLayout'");
    // The button is found once as a plain view, then cast for the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_start_or_stop, "field 'btnStartOrStop' and method 'onViewClick'");
    target.btnStartOrStop = Utils.castView(view, R.id.btn_start_or_stop, "field 'btnStartOrStop'", Button.class);
    view2131296324 = view;
    // Clicks reach onViewClick through a DebouncingOnClickListener, which drops rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.groupListen = Utils.findRequiredViewAsType(source, R.id.group_listen, "field 'groupListen'", RelativeLayout.class);
    target.groupNoOrderHint = Utils.findRequiredViewAsType(source, R.id.group_no_order_hint, "field 'groupNoOrderHint'", LinearLayout.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv = null;
    target.listenLayout = null;
    target.btnStartOrStop = null;
    target.orderNumTv = null;
    target.groupListen = null;
    target.groupNoOrderHint = null;
    target.textHint = null;

    // Removes the listener so the button no longer holds a reference back to the fragment.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
