/*
 * Shows the driver's current address and, on a button press, reports an alarm to the server and
 * opens the phone dialer with 110 filled in. initParms reads the last location held by
 * MyApplication and the task ID from the launching intent. doBusiness puts the address on screen
 * and wires the button, so it relies on initParms having run first. callPolice sends the token,
 * address, coordinates and task ID through HttpUsage.smsContact, and the server's reply comes back
 * through result as a toast.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.xingkong.xinkong_library.util.XKToast;

import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.application.MyApplication;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

public class CallPolicActivity extends BaseActivity implements HttpUsage.ForResult{


    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.call_polic)
    Button callPlice;

    /**
     * Used both for the address label and for the coordinates sent in callPolice; it is read once,
     * so the report carries the position from when the screen opened, not from the button press.
     */
    private AMapLocation location;
    private String taskId;
    private String address;
    private HttpUsage httpUsage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("启动报警", R.color.black);
        httpUsage = new HttpUsage(this);
        location = MyApplication.getInstense().getLocation();
        address = location.getAddress();
        taskId = getIntent().getStringExtra("taskId ");
    }


    @Override
    public void doBusiness(Context mContext) {
        locationTv.setText(address);
        callPlice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is requested before the dialer opens, so it is sent even if the user
                // never places the call.
                callPolice();
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "110"));
                startActivity(intent);
            }
        });
    }

    private void callPolice() {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", HttpService.accessToken);
        map.put("address", address);
        // Longitude comes first, so 116.4 and 39.9 give "116.4,39.9".
        map.put("locations", location.getLongitude() + "," + location.getLatitude());
        map.put("taskId",taskId);
        httpUsage.smsContact(map,this);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_call_police;
    }

    @Override
    public void result(Object o) {
        // Expects the reply to be a String; any other type fails this cast.
        XKToast.showToastSafe((String) o);
    }
}
