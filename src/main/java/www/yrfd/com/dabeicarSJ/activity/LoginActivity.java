/*
 * Runs the driver login screen, offering SMS-code login or password login, switched by the
 * isCodeLogin flag. Each request goes through HttpUsage with this activity as callback, and every
 * response comes back through result(Object), which branches on its type. A successful login saves
 * the token and phone, then asks for the user's profile and binds the push alias. The profile
 * response stores the profile fields, sets the JPush alias and opens MainActivity. The phone
 * number saved by that chain is what onCreate checks later to skip this screen.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xingkong.xinkong_library.util.XKToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.bean.BackInfoResult;
import www.yrfd.com.dabeicarSJ.bean.MessageResult;
import www.yrfd.com.dabeicarSJ.bean.MyInfoResult;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.RegexUtils;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

public class LoginActivity extends Activity implements HttpUsage.ForResult {

    /**
     * Request inputs, refilled from the visible fields on each click so result() saves the number
     * that was actually submitted.
     */
    private String phoneNumber_str, validateCode_str;
    private Button btnRegisterPhone, btn_dx;
    private EditText phoneNumber, validateCode;
    private MyCountDownTimer myCountDownTimer;
    private HttpUsage httpUsage;
    private ImageLoader imageLoader;
    /**
     * Filled from a MessageResult whose code is "1"; nothing in this class reads it.
     */
    private ArrayList<MessageResult.Message> messages;
    private CheckBox cb_register_agree;
    private TextView mProtocol;
    /**
     * Static, so it can be read without an instance; onCreate sets it true and nothing here sets
     * it back.
     */
    public static boolean isLogin;

    @BindView(R.id.set_passward_tv)
    TextView setPasswardTv;
    @BindView(R.id.login_code)
    TextView codeLoginTv;
    @BindView(R.id.login_passward)
    TextView passwardLoginTv;
    @BindView(R.id.code_layout)
    View codeLayout;
    @BindView(R.id.number_layout)
    View numberLayout;
    @BindView(R.id.phoneNumber1)
    EditText phoneEt;
    @BindView(R.id.passward_et)
    EditText passwardEt;
    @BindView(R.id.title_bar_left_menu)
    Button backBtn;

    /**
     * Chooses which handler the login button runs; code login is the starting mode until the user
     * taps the password tab.
     */
    private boolean isCodeLogin = true;

    /**
     * One handler for the five views bound in LoginActivity_ViewBinding; the two tab cases must
     * stay mirror images so exactly one input layout is visible.
     */
    @OnClick({R.id.set_passward_tv, R.id.login_code, R.id.login_passward, R.id.title_bar_left_menu, R.id.protocol_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.set_passward_tv:
                startActivity(new Intent(LoginActivity.this, SetPasswardActivity.class));
                break;
            case R.id.login_code:
                isCodeLogin = true;
                codeLoginTv.setTextColor(getResources().getColor(R.color.bigorange));
                passwardLoginTv.setTextColor(getResources().getColor(R.color.gray));
                codeLayout.setVisibility(View.VISIBLE);
                numberLayout.setVisibility(View.GONE);
                // The set-password link only makes sense in password mode, so it is hidden here
                // and shown in the next case.
                setPasswardTv.setVisibility(View.GONE);
                break;
            case R.id.login_passward:
                isCodeLogin = false;
                codeLoginTv.setTextColor(getResources().getColor(R.color.gray));
                passwardLoginTv.setTextColor(getResources().getColor(R.color.bigorange));
                codeLayout.setVisibility(View.GONE);
                numberLayout.setVisibility(View.VISIBLE);
                setPasswardTv.setVisibility(View.VISIBLE);
                break;
            case R.id.title_bar_left_menu:
                //返回MainActivity界面
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.protocol_tv:
                // The intent variable declared in the back-button case is reused, since switch
                // cases share one scope.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.server_url) + "h5-share/#/protocol");
                startActivity(intent);
                break;
        }
    }

    /**
     * 第一步获取元素
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLogin = true;
        setContentView(R.layout.activity_login_new);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String phone = sp.getString("phone", "");
        //如果有上一次登录的手机号就直接进入下一ui
        if (!phone.equals("") && !phone.equals(null)) {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        httpUsage = new HttpUsage(this);
        imageLoader = ImageLoader.getInstance();
        init();
    }

    /**
     * @explain 对所有组件实例化
     */
    private void init() {
        // 60,000 ms total with 1,000 ms ticks gives the resend button a one-minute lock.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        validateCode = (EditText) findViewById(R.id.validateCode);
        cb_register_agree = (CheckBox) findViewById(R.id.cb_register_agree);
        mProtocol = (TextView) findViewById(R.id.tv_main_protocol);
        mProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), AgreeOnActivity.class);
                startActivity(intent);
            }
        });
        // Must run after mProtocol is assigned on the line above it.
        toProtocol();
        btnRegisterPhone = (Button) findViewById(R.id.btnRegisterPhone);
        btn_dx = (Button) findViewById(R.id.btnValidatecode);
        //获取短信验证码监听
        btn_dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber_str = phoneNumber.getText().toString();
                validateCode_str = validateCode.getText().toString();
                hqdx();
            }
        });

        btnRegisterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code mode reads from the phoneNumber and validateCode fields, found by id in
                // init; password mode reads from the bound phoneEt and passwardEt inside
                // loginPassward.
                if (isCodeLogin) {
                    phoneNumber_str = phoneNumber.getText().toString();
                    validateCode_str = validateCode.getText().toString();
                    loginUser();
                } else {
                    loginPassward();
                }
            }
        });
    }

    /**
     * 密码登录
     */
    public void loginPassward() {
        // Copied into phoneNumber_str so that result() stores this number after a successful
        // password login.
        phoneNumber_str = phoneEt.getText().toString();
        String passward = passwardEt.getText().toString();
        // The phone format is checked before the password, so an empty form reports only the phone
        // error.
        if (!RegexUtils.isMobile(phoneNumber_str)) {
            XKToast.showToastSafe("电话号码格式不正确");
        } else if (TextUtils.isEmpty(passward)) {
            XKToast.showToastSafe("请输入密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phoneNumber_str);
            map.put("password", passward);
            map.put("type", "driver");
            httpUsage.loginPassward(map, this);
        }
    }

    /**
     * After the default back handling, MainActivity is started explicitly, the same as the
     * title-bar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent;//返回MainActivity界面
        intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    //转化协议标签颜色
    private void toProtocol() {
        SpannableStringBuilder spannableBuilper = new SpannableStringBuilder(mProtocol.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Characters 8 up to 16 (exclusive), eight in all, are underlined and coloured blue; the
        // label text must be at least 16 characters long or setSpan rejects the range.
        spannableBuilper.setSpan(underlineSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilper.setSpan(colorSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocol.setText(spannableBuilper);
    }

    /**
     * @param accessToken
     * @explain 获取登录后用户信息
     */
    public void myInfo(String accessToken) {
        Map<String, String> parmes = new HashMap<>();
        parmes.put("accessToken", accessToken);
        httpUsage.myInfo(parmes, this);
    }

    /**
     * JPush bind user id
     */
    private void setPushId(String accessToken) {
        Map<String, String> parmes = new HashMap<>();
        parmes.put("accessToken", accessToken);
        // The registration id is read from SPUtils under "regId", so it must have been stored
        // there before login for the alias to be sent.
        parmes.put("pushalias", SPUtils.getInstance().getString("regId"));
        httpUsage.bindingPush(parmes, this);
    }

    /**
     * @explain 请求登录
     * 登入请求的方法
     */
    private void loginUser() {
        // Same check order as password login: phone format first, then a non-empty code; a failed
        // check sends nothing.
        if (!RegexUtils.isMobile(phoneNumber_str)) {
            XKToast.showToastSafe("电话号码格式不正确");
        } else if (TextUtils.isEmpty(validateCode_str)) {
            XKToast.showToastSafe("请输入验证码");
        } else {
            Map<String, String> parmes = new HashMap<>();
            parmes.put("phone", phoneNumber_str);
            parmes.put("smscode", validateCode_str);
            parmes.put("type", "driver");
            httpUsage.login(parmes, this);
        }
    }

    /**
     * @explain 获取验证码-请求接口
     */
    private void hqdx() {
        if (!RegexUtils.isMobile(phoneNumber_str)) {
            XKToast.showToastSafe("电话号码格式不正确");
        } else {
            // The countdown starts before the request is sent, so the button locks for 60 s even
            // if the request fails.
            myCountDownTimer.start();
            Map<String, String> parmes = new HashMap<>();
            parmes.put("phone", phoneNumber_str);
            httpUsage.getPhoneYZ(parmes, this);
        }
    }

    @Override
    public void result(Object result) {
        // No else between the type checks; each one tests the result independently.
        if (result instanceof MessageResult) {
            MessageResult data = (MessageResult) result;
            if (data.getCode().equals("1")) {
                messages = data.getData();
            } else {
                Toast.makeText(LoginActivity.this, "获取短信验证码成功，请耐心等待！", Toast.LENGTH_SHORT).show();
            }
        }
        if (result instanceof BackInfoResult) {
            BackInfoResult data = (BackInfoResult) result;
            // "0" is the success code for this branch; any other code shows the server's message
            // and saves nothing.
            if (data.getCode().equals("0")) {
                myInfo(data.getAccessToken());
                SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                //用户令牌存储到SharedPreferences中
                editor.putString("accessToken", data.getAccessToken());
                // Saving the phone in "UserInfo" makes onCreate skip this screen on the next
                // launch; SPUtils gets its own copy on the next line.
                editor.putString("phone", phoneNumber_str);
                SPUtils.getInstance().put("phone", phoneNumber_str);
                setPushId(data.getAccessToken());
                // commit() writes synchronously, so both values are on disk once this returns.
                editor.commit();
            } else {
                Toast.makeText(LoginActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (result instanceof MyInfoResult) {
            MyInfoResult data = (MyInfoResult) result;
            SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            //用户头像地址和当前认证级别存储到SharedPreferences中
            editor.putString("usericon", data.getData().getHeadimageurl());
            editor.putString("certificationState", data.getData().getCertificationState());
            SPUtils.getInstance().put("pushalias", data.getData().getPushalias());
            SPUtils.getInstance().put("nickName", data.getData().getNickname());
            // The same alias is stored in SPUtils just above, so the stored value and the JPush
            // registration match.
            JPushInterface.setAlias(this, 0, data.getData().getPushalias());
            editor.commit();
            //登录成功后跳转到MainActivity界面
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            // finish() removes the login screen so Back from MainActivity does not return to it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from touching btn_dx after the activity is gone.
        myCountDownTimer.cancel();
    }

    /**
     * 获取验证码按钮的倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick and re-enabled only in onFinish; e.g. 59,400 ms left shows
            // "59s" because the division truncates.
            btn_dx.setClickable(false);
            btn_dx.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btn_dx.setText("获取验证码");
            btn_dx.setClickable(true);
        }
    }
}
