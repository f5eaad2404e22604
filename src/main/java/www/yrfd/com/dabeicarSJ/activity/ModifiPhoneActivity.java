/*
 * Lets the user change the account phone number with an SMS code. initParms finds the two inputs
 * and reads accessToken from the private UserInfo preferences, and doBusiness then wires the code
 * button and the right-hand title text. The code button checks the number, starts a 60-second
 * countdown that locks it and calls getPhoneYZ. The title text checks the number and the code,
 * then sends both with the token to alterPhone. Both requests report back through result.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.xingkong.xinkong_library.util.XKToast;

import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.MessageResult;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.RegexUtils;

public class ModifiPhoneActivity extends BaseActivity implements HttpUsage.ForResult {
    private EditText phoneNumber,validateCode;
    private HttpUsage httpUsage;
    /**
     * The input text is copied into these fields on each click, so they always hold the text as it
     * was at the last click.
     */
    private String accessToken, phoneNumber_str, validateCode_str ;
    private  MyCountDownTimer myCountDownTimer ;
    private Button btn_dx ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modifi_phone;
    }

    @Override
    public void initParms(Bundle parms) {
        phoneNumber = findViewById(R.id.phoneNumber) ;
        validateCode = findViewById(R.id.validateCode) ;

        httpUsage = new HttpUsage(this) ;
        setTopTitle("修改电话号码", R.color.black);
        setRightContent("完成", R.color.gray);
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // An empty string is stored when no token was saved, and the change request still goes out
        // with it.
        accessToken = sharedPreferences.getString("accessToken", "");
    }

    @Override
    public void doBusiness(Context mContext) {
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        btn_dx = (Button) findViewById(R.id.btnValidatecode);
        btn_dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read here because hqdx checks the field, not the EditText.
                phoneNumber_str = phoneNumber.getText().toString();
                hqdx();
            }
        });
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber_str = phoneNumber.getText().toString() ;
                validateCode_str = validateCode.getText().toString() ;
                // The number is checked first, so a bad number with an empty code reports only the
                // number.
                if (!RegexUtils.isMobile(phoneNumber_str)) {
                    XKToast.showToastSafe("电话号码格式不正确");
                } else {
                    if (TextUtils.isEmpty(validateCode_str)) {
                        XKToast.showToastSafe("请输入验证码");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phoneNumber_str) ;
                        map.put("smscode", validateCode_str) ;
                        map.put("accessToken", accessToken) ;
                        httpUsage.alterPhone(map, ModifiPhoneActivity.this);
                    }
                }
            }
        });
    }


    /**
     * A malformed number never starts the timer. Otherwise the timer starts before the request, so
     * the button stays locked whatever the request's outcome.
     */
    private void hqdx() {
        if (!RegexUtils.isMobile(phoneNumber_str)) {
            XKToast.showToastSafe("手机号码格式不正确");
        } else {
            myCountDownTimer.start();
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phoneNumber_str);
            httpUsage.getPhoneYZ(map, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myCountDownTimer.cancel();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick, which keeps the button locked for the whole
            // countdown.
            btn_dx.setClickable(false); // 设置不可点击
            // Integer division truncates, so 45800 ms left shows "45s".
            btn_dx.setText(millisUntilFinished / 1000 + "s"); // 设置倒计时时间
        }

        @Override
        public void onFinish() {
            btn_dx.setText("获取验证码");
            btn_dx.setClickable(true); // 设置可点击
        }

    }

    @Override
    public void result(Object result) {
        if (result instanceof MessageResult) {
            MessageResult messageResult = (MessageResult) result;
        } else {
            finish();
        }
    }
}
