package www.yrfd.com.dabeicarSJ.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Bottom sheet with one button per road condition the driver can report, plus 取消.
 * setRouteListener is the first button, setRouteListener1..4 the following ones.
 */
public class BottomSetRouteDialog extends Dialog {

    public BottomSetRouteDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_set_route);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        findViewById(R.id.dialog_route_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
