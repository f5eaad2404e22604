/*
 * Activity that acts as a WeChat SDK event handler; both callback methods have empty bodies, so
 * incoming requests and responses are dropped.
 */
package www.yrfd.com.dabeicarSJ.wxapi;

import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    /**
     * Called for requests that WeChat sends to this app.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信回调方法
     */
    @Override
    public void onResp(BaseResp baseResp) {
    }
}
