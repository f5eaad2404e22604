/*
 * Wires MyTaskActvity's fields and click handlers to views found under a root view, and undoes
 * that wiring on unbind. The constructor fills the target's gradeTv and listFriend fields. It
 * attaches one debounced listener to each of the two buttons, and both call onViewClick with the
 * tapped view, so the activity tells them apart by id. The two button views are kept here so
 * unbind can detach their listeners.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Binds MyTaskActvity's rank text and friend list, and routes taps on the two invite buttons to
 * onViewClick; unbind() releases them.
 */
public class MyTaskActvity_ViewBinding implements Unbinder {
  private MyTaskActvity target;

  private View driverTaskView;

  private View taskPassengerView;

  @UiThread
  public MyTaskActvity_ViewBinding(MyTaskActvity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActvity_ViewBinding(final MyTaskActvity target, View source) {
    this.target = target;

    View view;
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.driver_task, "method 'onViewClick'");
    driverTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_passenger, "method 'onViewClick'");
    taskPassengerView = view;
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
    MyTaskActvity target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeTv = null;
    target.listFriend = null;

    driverTaskView.setOnClickListener(null);
    driverTaskView = null;
    taskPassengerView.setOnClickListener(null);
    taskPassengerView = null;
  }
}
