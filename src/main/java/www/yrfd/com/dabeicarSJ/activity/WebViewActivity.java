package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;

/**
 * Shows the page given in the "url" extra: LoginActivity's link to 法律条款及隐私政策.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("法律条款及隐私政策");
    }

    @Override
    public void doBusiness(Context mContext) {
        WebView webView = (WebView) findViewById(R.id.web_view);
        // The page is a script-built H5 page (its route is after the "#"), so scripts must run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
