package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * 系统设置: feedback, change phone, set password and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The SPUtils keys a login fills (LoginActivity and HttpUsage.myInfo), and the certification
     * photo addresses that CertificationActivity keeps. "regId" belongs to the device, not the
     * user, and is kept.
     */
    private static final String[] USER_KEYS = {"phone", "pushalias", "nickName", "id", "url", "age",
            "recharge_status", "sex", "certificationState", "state", "orderNum",
            "identify", "unIdentify", "driving", "undriving", "vehicle", "unVehicle"};

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("系统设置", R.color.black);
    }

    @Override
    public void doBusiness(Context mContext) {
        findViewById(R.id.feedback_tv).setOnClickListener(this);
        findViewById(R.id.modify_phone_tv).setOnClickListener(this);
        findViewById(R.id.set_passward_tv).setOnClickListener(this);
        findViewById(R.id.logout_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_tv:
                startActivity(new Intent(this, ComplainActivity.class));
                break;
            case R.id.modify_phone_tv:
                startActivity(new Intent(this, ModifiPhoneActivity.class));
                break;
            case R.id.set_passward_tv:
                startActivity(new Intent(this, SetPasswardActivity.class));
                break;
            case R.id.logout_tv:
                logout();
                break;
        }
    }

    /**
     * An empty "phone" in "UserInfo" is what LoginActivity and MainActivity take as logged out.
     */
    private void logout() {
        getSharedPreferences("UserInfo", MODE_PRIVATE).edit().clear().commit();
        for (String key : USER_KEYS) {
            SPUtils.getInstance().remove(key);
        }
        HttpService.accessToken = "";
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
