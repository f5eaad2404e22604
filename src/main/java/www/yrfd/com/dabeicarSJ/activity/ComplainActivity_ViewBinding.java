/*
 * Assigns ComplainActivity's photo grid and opinion field from its layout and clears them on
 * unbind. Each lookup throws if the view ID is missing or the view has the wrong type, and a
 * second unbind throws because target is already null.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", GridView.class);
    target.opinionEt = Utils.findRequiredViewAsType(source, R.id.opinion_et, "field 'opinionEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields are cleared; no listeners are set here, so there are none to remove.
    target.ivList = null;
    target.opinionEt = null;
  }
}
