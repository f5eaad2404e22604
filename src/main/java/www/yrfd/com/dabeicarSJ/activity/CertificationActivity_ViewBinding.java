/*
 * Wires CertificationActivity's form to its layout. It assigns thirteen clickable views and five
 * text fields, and routes every click to target.onViewClick, which must tell the views apart by
 * their IDs. Each clickable view is also kept in a field here so that unbind can remove its
 * listener later. unbind may be called only once, and afterwards the activity's view fields are
 * null, so code that runs later must not touch them.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.yrfd.com.dabeicarSJ.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Kept only so unbind can detach the click listeners, because by then the matching fields on the
   * activity have already been set to null.
   */
  private View cityTvView;
  private View colorTvView;
  private View genderTvView;
  private View getPrvoTvView;
  private View periodTvView;
  private View carDateTvView;
  private View identityIvView;
  private View unIdentityIvView;
  private View drivingIvView;
  private View unDrivingIvView;
  private View vehicleIvView;
  private View unVehicleIvView;
  private View sureBtnView;

  /**
   * Looks the views up from the decor view, which holds the activity's whole content, so the
   * layout must already be set or every lookup throws.
   */
  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast to the field's type, saved
    // for unbind, then given a listener.
    View view;
    // The description text goes into the exception thrown when the ID is missing from the layout,
    // and it names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onViewClick'");
    // castView throws at bind time, with the same description, if the view found is not a
    // TextView.
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it,
    // so a fast double tap calls onViewClick once; every view below uses the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'colorTv' and method 'onViewClick'");
    target.colorTv = Utils.castView(view, R.id.color_tv, "field 'colorTv'", TextView.class);
    colorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_tv, "field 'genderTv' and method 'onViewClick'");
    target.genderTv = Utils.castView(view, R.id.gender_tv, "field 'genderTv'", TextView.class);
    genderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_prvo_tv, "field 'getPrvoTv' and method 'onViewClick'");
    target.getPrvoTv = Utils.castView(view, R.id.get_prvo_tv, "field 'getPrvoTv'", TextView.class);
    getPrvoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.period_tv, "field 'periodTv' and method 'onViewClick'");
    target.periodTv = Utils.castView(view, R.id.period_tv, "field 'periodTv'", TextView.class);
    periodTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_date_tv, "field 'carDateTv' and method 'onViewClick'");
    target.carDateTv = Utils.castView(view, R.id.car_date_tv, "field 'carDateTv'", TextView.class);
    carDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The six image views follow the same pattern; identity, driving and vehicle each come as a
    // pair with an un_ variant, and all of them share onViewClick.
    view = Utils.findRequiredView(source, R.id.identity_iv, "field 'identity_iv' and method 'onViewClick'");
    target.identity_iv = Utils.castView(view, R.id.identity_iv, "field 'identity_iv'", ImageView.class);
    identityIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_identity_iv, "field 'un_identity_iv' and method 'onViewClick'");
    target.un_identity_iv = Utils.castView(view, R.id.un_identity_iv, "field 'un_identity_iv'", ImageView.class);
    unIdentityIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_iv, "field 'driving_iv' and method 'onViewClick'");
    target.driving_iv = Utils.castView(view, R.id.driving_iv, "field 'driving_iv'", ImageView.class);
    drivingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_driving_iv, "field 'un_driving_iv' and method 'onViewClick'");
    target.un_driving_iv = Utils.castView(view, R.id.un_driving_iv, "field 'un_driving_iv'", ImageView.class);
    unDrivingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_iv, "field 'vehicle_iv' and method 'onViewClick'");
    target.vehicle_iv = Utils.castView(view, R.id.vehicle_iv, "field 'vehicle_iv'", ImageView.class);
    vehicleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_vehicle_iv, "field 'un_vehicle_iv' and method 'onViewClick'");
    target.un_vehicle_iv = Utils.castView(view, R.id.un_vehicle_iv, "field 'un_vehicle_iv'", ImageView.class);
    unVehicleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The text fields get no listener, so there is no saved view for them and unbind only clears
    // their fields.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.identifyEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identifyEt'", EditText.class);
    target.carNumEt = Utils.findRequiredViewAsType(source, R.id.car_num_et, "field 'carNumEt'", EditText.class);
    target.carNameEt = Utils.findRequiredViewAsType(source, R.id.name_car_et, "field 'carNameEt'", EditText.class);
    target.carbrandEt = Utils.findRequiredViewAsType(source, R.id.car_brand_et, "field 'carbrandEt'", EditText.class);
    // The confirm button goes through onViewClick like the rest, so that method must handle this
    // ID as well.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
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
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above even if
    // something below throws.
    this.target = null;

    // The field references are cleared first; the listeners are then removed through the saved
    // views, since these fields are already null by that point.
    target.cityTv = null;
    target.colorTv = null;
    target.genderTv = null;
    target.getPrvoTv = null;
    target.periodTv = null;
    target.carDateTv = null;
    target.identity_iv = null;
    target.un_identity_iv = null;
    target.driving_iv = null;
    target.un_driving_iv = null;
    target.vehicle_iv = null;
    target.un_vehicle_iv = null;
    target.nameEt = null;
    target.identifyEt = null;
    target.carNumEt = null;
    target.carNameEt = null;
    target.carbrandEt = null;
    target.sureBtn = null;

    // Removing each listener drops the view's reference to the activity, which the anonymous
    // listener holds.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    colorTvView.setOnClickListener(null);
    colorTvView = null;
    genderTvView.setOnClickListener(null);
    genderTvView = null;
    getPrvoTvView.setOnClickListener(null);
    getPrvoTvView = null;
    periodTvView.setOnClickListener(null);
    periodTvView = null;
    carDateTvView.setOnClickListener(null);
    carDateTvView = null;
    identityIvView.setOnClickListener(null);
    identityIvView = null;
    unIdentityIvView.setOnClickListener(null);
    unIdentityIvView = null;
    drivingIvView.setOnClickListener(null);
    drivingIvView = null;
    unDrivingIvView.setOnClickListener(null);
    unDrivingIvView = null;
    vehicleIvView.setOnClickListener(null);
    vehicleIvView = null;
    unVehicleIvView.setOnClickListener(null);
    unVehicleIvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
