/*
 * Binds a MsgActivity's refresh layout and message list by id and clears both on unbind. The
 * one-argument form searches the window's decor view. A missing id or a wrong view type fails when
 * the binding is built.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.yrfd.com.dabeicarSJ.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    // The view is cast and checked against SmartRefreshLayout, the type the activity's listener
    // code uses.
    target.freshMsg = Utils.findRequiredViewAsType(source, R.id.fresh_msg, "field 'freshMsg'", SmartRefreshLayout.class);
    target.listMsg = Utils.findRequiredViewAsType(source, R.id.list_msg, "field 'listMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freshMsg = null;
    target.listMsg = null;
  }
}
