/*
 * Finds a MainActivity's tabs, labels, indicator views and icons by resource id and stores them in
 * its fields, then clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view passed in. Every lookup is
 * required, so a layout that lacks one of the ids fails when the binding is built, not later at
 * first use. The binding must be built after the activity's views exist, and unbind may run only
 * once.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity. Unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.realTimeLl = Utils.findRequiredViewAsType(source, R.id.real_time_ll, "field 'realTimeLl'", RelativeLayout.class);
    target.orderLl = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'orderLl'", RelativeLayout.class);
    target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.real_time_tv, "field 'realTimeTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
    // realTimeView and orderView are bound as plain View with no cast, so any view type in the
    // layout is accepted.
    target.realTimeView = Utils.findRequiredView(source, R.id.real_time_view, "field 'realTimeView'");
    target.orderView = Utils.findRequiredView(source, R.id.order_view, "field 'orderView'");
    target.systemIv = Utils.findRequiredViewAsType(source, R.id.system_iv, "field 'systemIv'", ImageView.class);
    target.haveIv = Utils.findRequiredViewAsType(source, R.id.have_iv, "field 'haveIv'", ImageView.class);
    target.realHaveIv = Utils.findRequiredViewAsType(source, R.id.have_real_iv, "field 'realHaveIv'", ImageView.class);
    target.orderHaveIv = Utils.findRequiredViewAsType(source, R.id.have_order_iv, "field 'orderHaveIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realTimeLl = null;
    target.orderLl = null;
    target.realTimeTv = null;
    target.orderTv = null;
    target.realTimeView = null;
    target.orderView = null;
    target.systemIv = null;
    target.haveIv = null;
    target.realHaveIv = null;
    target.orderHaveIv = null;
  }
}
