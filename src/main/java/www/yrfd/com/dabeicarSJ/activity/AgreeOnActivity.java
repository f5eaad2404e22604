/*
 * Static agreement screen: the text comes entirely from the inflated layout, initParms only sets
 * the title, and doBusiness has nothing to do.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;

/**
 * 用户协议: the agreement text is in the layout.
 */
public class AgreeOnActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_agree_on;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("用户协议");
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
