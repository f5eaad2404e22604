/*
 * ButterKnife binding that connects MyJourneyActivity's annotated fields to views found under a
 * root view. It routes taps on the two tab layouts to onViewClick through debouncing listeners.
 * The constructor fills the fields and keeps the two clickable views. unbind clears the fields and
 * detaches those listeners, and it may run only once.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class MyJourneyActivity_ViewBinding implements Unbinder {
  private MyJourneyActivity target;

  private View view2131296594;

  private View view2131296554;

  @UiThread
  public MyJourneyActivity_ViewBinding(MyJourneyActivity target) {
    // Uses the activity's decor view as the root, so every required id must exist somewhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJourneyActivity_ViewBinding(final MyJourneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.real_time_ll, "field 'realTimeLl' and method 'onViewClick'");
    target.realTimeLl = Utils.castView(view, R.id.real_time_ll, "field 'realTimeLl'", LinearLayout.class);
    // Kept so that unbind can remove the listener later.
    view2131296594 = view;
    // The debouncing listener ignores repeat taps that come before it re-enables, so a fast double
    // tap on a tab triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll, "field 'orderLl' and method 'onViewClick'");
    target.orderLl = Utils.castView(view, R.id.order_ll, "field 'orderLl'", LinearLayout.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.real_time_tv, "field 'realTimeTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
    target.realTimeView = Utils.findRequiredView(source, R.id.real_time_view, "field 'realTimeView'");
    target.orderView = Utils.findRequiredView(source, R.id.order_view, "field 'orderView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJourneyActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realTimeLl = null;
    target.orderLl = null;
    target.realTimeTv = null;
    target.orderTv = null;
    target.realTimeView = null;
    target.orderView = null;

    // The listeners are removed only after the fields are nulled; until these lines run, this
    // object still holds the two views.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
