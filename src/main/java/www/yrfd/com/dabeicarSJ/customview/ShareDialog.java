/*
 * Shows a title-less dialog of six buttons: five share targets and a cancel. The constructor makes
 * the dialog itself the click listener of every id in one array, and onClick maps each id to
 * exactly one callback of the listener, which must be set before the first tap. The dialog never
 * dismisses itself; each callback decides that.
 */
package www.yrfd.com.dabeicarSJ.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Lets the user choose where to share an invitation; the caller does the sharing of the url.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private ClickListenerInterface listener;

    public ShareDialog(Context context, String url) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // Adding a button means adding its id here and a branch in onClick; an id absent from the
        // layout makes findViewById return null and the constructor fail.
        int[] ids = {R.id.dialog_share_wechat, R.id.dialog_share_wechat_space, R.id.dialog_share_qq,
                R.id.dialog_share_qq_space, R.id.dialog_share_weibo, R.id.dialog_share_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setClickListenerInterface(ClickListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_share_wechat) {
            listener.wechat();
        } else if (id == R.id.dialog_share_wechat_space) {
            listener.wechatSpace();
        } else if (id == R.id.dialog_share_qq) {
            listener.qqShare();
        } else if (id == R.id.dialog_share_qq_space) {
            listener.qqSpace();
        } else if (id == R.id.dialog_share_weibo) {
            listener.weiBo();
        } else {
            listener.doCancel();
        }
    }

    public interface ClickListenerInterface {
        void wechat();

        void wechatSpace();

        void qqShare();

        void qqSpace();

        void weiBo();

        void doCancel();
    }
}
