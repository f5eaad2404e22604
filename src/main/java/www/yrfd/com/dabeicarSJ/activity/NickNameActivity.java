/*
 * Lets the driver change one profile value, nickname or age, chosen by the "type" extra. save
 * trims the input, rejects an empty value and sends it under the matching request key. result
 * stores the same text locally and closes only when the reply's code is the string "0". Otherwise
 * it shows the server message, or a generic failure when there is no reply object.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.BackInfoResult;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * Edits the nickname (extra "type" "0") or the age ("1"). The value is sent through sjUpdate and,
 * once the server accepts it, kept in SPUtils, where MyInfoActivity reads it on resume.
 */
public class NickNameActivity extends BaseActivity implements HttpUsage.ForResult {

    private EditText inputEt;
    private boolean isAge;
    /**
     * The trimmed text last sent, so result can store exactly what the server accepted.
     */
    private String value;

    @Override
    public int bindLayout() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initParms(Bundle parms) {
        // Only the exact string "1" selects age; a missing or any other value edits the nickname.
        isAge = "1".equals(getIntent().getStringExtra("type"));
        setTopTitle(isAge ? "修改年龄" : "修改昵称", R.color.black);
    }

    @Override
    public void doBusiness(Context mContext) {
        inputEt = (EditText) findViewById(R.id.input_et);
        if (isAge) {
            // Number-only keyboard for age; the value is still sent and stored as a string.
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEt.setHint("请输入年龄");
        }
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        value = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            showToast(isAge ? "请输入年龄" : "请输入昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", HttpService.accessToken);
        map.put(isAge ? "age" : "nickname", value);
        new HttpUsage(this).sjUpdate(map, this);
    }

    @Override
    public void result(Object result) {
        // sjUpdate hands back a BackInfoResult, or null when the request failed.
        if (result instanceof BackInfoResult && "0".equals(((BackInfoResult) result).getCode())) {
            // The local key is "nickName", unlike the request key "nickname".
            SPUtils.getInstance().put(isAge ? "age" : "nickName", value);
            finish();
        } else {
            showToast(result instanceof BackInfoResult ? ((BackInfoResult) result).getMessage() : "保存失败");
        }
    }
}
