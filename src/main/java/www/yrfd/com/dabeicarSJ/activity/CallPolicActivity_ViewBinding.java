/*
 * Assigns CallPolicActivity's three view fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the activity's whole window. Each lookup throws if the ID
 * is missing or the view has another type.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class CallPolicActivity_ViewBinding implements Unbinder {
  private CallPolicActivity target;

  @UiThread
  public CallPolicActivity_ViewBinding(CallPolicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPolicActivity_ViewBinding(CallPolicActivity target, View source) {
    this.target = target;

    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.callPlice = Utils.findRequiredViewAsType(source, R.id.call_polic, "field 'callPlice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPolicActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.locationTv = null;
    target.callPlice = null;
  }
}
