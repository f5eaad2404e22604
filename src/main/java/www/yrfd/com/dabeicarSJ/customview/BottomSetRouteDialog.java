package www.yrfd.com.dabeicarSJ.customview;

import android.content.Context;
import android.view.View;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Bottom sheet with one button per road condition the driver can report, plus 取消.
 * setRouteListener is the first button, setRouteListener1..4 the following ones.
 */
public class BottomSetRouteDialog extends BottomDialog {

    public BottomSetRouteDialog(Context context) {
        super(context, R.layout.dialog_set_route, R.id.dialog_route_cancel);
    }

    public void setRouteListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_route_0).setOnClickListener(listener);
    }

    public void setRouteListener1(View.OnClickListener listener) {
        findViewById(R.id.dialog_route_1).setOnClickListener(listener);
    }

    public void setRouteListener2(View.OnClickListener listener) {
        findViewById(R.id.dialog_route_2).setOnClickListener(listener);
    }

    public void setRouteListener3(View.OnClickListener listener) {
        findViewById(R.id.dialog_route_3).setOnClickListener(listener);
    }

    public void setRouteListener4(View.OnClickListener listener) {
        findViewById(R.id.dialog_route_4).setOnClickListener(listener);
    }
}
