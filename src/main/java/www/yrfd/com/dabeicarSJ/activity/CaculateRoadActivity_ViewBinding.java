/*
 * Connects the activity's pickup-navigation, destination-navigation and cancel buttons to its
 * onViewClick, and keeps each view so unbind can detach its listener. Constructing it finds the
 * views and attaches the listeners. unbind releases them and may run only once.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class CaculateRoadActivity_ViewBinding implements Unbinder {
  private CaculateRoadActivity target;

  private View view2131296416;

  private View view2131296417;

  private View view2131296335;

  @UiThread
  public CaculateRoadActivity_ViewBinding(CaculateRoadActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaculateRoadActivity_ViewBinding(final CaculateRoadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string only names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.go_pasenger, "method 'onViewClick'");
    view2131296416 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_the_end, "method 'onViewClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'onViewClick'");
    view2131296335 = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
