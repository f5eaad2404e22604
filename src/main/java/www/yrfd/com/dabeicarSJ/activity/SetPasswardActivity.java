/*
 * Lets a user set a password by phone. One tap requests an SMS code through HttpUsage and starts a
 * 60-second countdown that locks that label. The other tap checks the three fields and sends
 * phone, code and password. HttpUsage reports back through result(), which tells the two replies
 * apart by their class. The click handlers rely on doBusiness having already created httpUsage and
 * the timer.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.xingkong.xinkong_library.util.XKToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.MessageResult;
import www.yrfd.com.dabeicarSJ.bean.SetPasswardResult;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

public class SetPasswardActivity extends BaseActivity implements HttpUsage.ForResult {
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.TvValidatecode)
    TextView TvValidatecode;
    @BindView(R.id.validateCode)
    EditText validateCode;
    @BindView(R.id.passward_et)
    EditText passward_et;

    private HttpUsage httpUsage;
    private MyCountDownTimer myCountDownTimer;

    /**
     * Hold the text last read from the inputs; hqdx refreshes only phoneNumber_str, while
     * setPassword rereads all three.
     */
    private String phoneNumber_str, validateCode_str, passward_str;

    /**
     * 消息
     */
    private ArrayList<MessageResult.Message> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {
        setRootLayoutBackgruand(R.color.white);
        setTopTitle("设置密码", R.color.black);
    }

    @Override
    public void doBusiness(Context mContext) {
        httpUsage = new HttpUsage(this);
        // 60000 ms total with a 1000 ms interval gives about one onTick per second for a minute,
        // then onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @OnClick({R.id.TvValidatecode, R.id.btnRegisterPhone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.TvValidatecode:
                hqdx();
                // The countdown starts as soon as getPhoneYZ returns, whatever reply result()
                // later receives.
                myCountDownTimer.start();
                break;
            // 设置密码
            case R.id.btnRegisterPhone:
                setPassword();
                break;
        }

    }

    /**
     * 获取电话验证码
     */
    private void hqdx() {
        // The phone is read fresh on each tap and sent as typed, without the empty check that
        // setPassword makes.
        phoneNumber_str = phoneNumber.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber_str);
        httpUsage.getPhoneYZ(params, this);
    }

    /**
     * 设置密码
     */
    private void setPassword() {
        phoneNumber_str = phoneNumber.getText().toString();
        validateCode_str = validateCode.getText().toString();
        passward_str = passward_et.getText().toString();

        // Checks run in the order phone, code, password, and the first empty field shows its toast
        // and stops, so only one message appears per tap; TextUtils.isEmpty is true for null or
        // length 0, so a lone space passes.
        if (TextUtils.isEmpty(phoneNumber_str)) {
            XKToast.showToastSafe("请输入电话号码");
            return;
        }

        if (TextUtils.isEmpty(validateCode_str)) {
            XKToast.showToastSafe("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(passward_str)) {
            XKToast.showToastSafe("请输入密码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber_str);
        params.put("smscode", validateCode_str);
        params.put("password", passward_str);
        // The server receives the keys phone, smscode and password.
        httpUsage.setPassword(params, this);
    }


    @Override
    public void result(Object data) {
        //短信验证码
        if (data instanceof MessageResult) {
            // MessageResult's code is compared as the string "1", and on a match its list is kept
            // in messages; any other code shows a toast.
            MessageResult messageResult = (MessageResult) data;
            if (messageResult.getCode().equals("1")) {
                messages = messageResult.getData();
            } else {
                Toast.makeText(this, "获取短信验证码成功，请耐心等待！", Toast.LENGTH_SHORT).show();
            }

        } else if (data instanceof SetPasswardResult) {
            SetPasswardResult result = (SetPasswardResult) data;
            // Only a numeric code of 0 shows the success toast and closes the screen; any other
            // code leaves the screen open with no message.
            if (result.getCode()==0) {
                Toast.makeText(this, "设置密码成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_set_passward;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep touching
        // TvValidatecode after the activity is gone.
        myCountDownTimer.cancel();
    }

    /**
     * 倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick and only restored in onFinish, so a
            // cancelled timer leaves the label unclickable.
            TvValidatecode.setClickable(false);
            // Integer division drops the remainder, e.g. 59999 ms left shows "59s".
            TvValidatecode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            TvValidatecode.setText("获取验证码");
            TvValidatecode.setClickable(true);
        }
    }

}
