/*
 * Binds the six annotated view fields of SetRoadWayActivity to views found by id in a source view,
 * and clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails if the id
 * is absent or the view has another type.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import www.yrfd.com.dabeicarSJ.R;

public class SetRoadWayActivity_ViewBinding implements Unbinder {
  private SetRoadWayActivity target;

  @UiThread
  public SetRoadWayActivity_ViewBinding(SetRoadWayActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRoadWayActivity_ViewBinding(SetRoadWayActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'mIvLocation'", ImageView.class);
    target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'mIvCenterLocation'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRoadWayActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mIvLocation = null;
    target.mIvCenterLocation = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.searchLl = null;
  }
}
