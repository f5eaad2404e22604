/*
 * Attaches SetPasswardActivity's annotated view fields and its onViewClick handler to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as that root. Both clickable views get a DebouncingOnClickListener that forwards to
 * onViewClick. Their views are kept in fields so that unbind can later remove those listeners.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class SetPasswardActivity_ViewBinding implements Unbinder {
  private SetPasswardActivity target;

  /**
   * Kept only so unbind can detach the listener; the button below has no activity field of its
   * own.
   */
  private View tvValidatecodeView;

  private View btnRegisterPhoneView;

  @UiThread
  public SetPasswardActivity_ViewBinding(SetPasswardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswardActivity_ViewBinding(final SetPasswardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    // TvValidatecode is both a bound field and a click source, so it is looked up once, then cast
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.TvValidatecode, "field 'TvValidatecode' and method 'onViewClick'");
    target.TvValidatecode = Utils.castView(view, R.id.TvValidatecode, "field 'TvValidatecode'", TextView.class);
    tvValidatecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validateCode, "field 'validateCode'", EditText.class);
    target.passward_et = Utils.findRequiredViewAsType(source, R.id.passward_et, "field 'passward_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegisterPhone, "method 'onViewClick'");
    btnRegisterPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswardActivity target = this.target;
    // The target is nulled before clearing, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.TvValidatecode = null;
    target.validateCode = null;
    target.passward_et = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    tvValidatecodeView.setOnClickListener(null);
    tvValidatecodeView = null;
    btnRegisterPhoneView.setOnClickListener(null);
    btnRegisterPhoneView = null;
  }
}
