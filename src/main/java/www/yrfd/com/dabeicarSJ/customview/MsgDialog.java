/*
 * Shows a title-less dialog with the given message text and two buttons, both routed to onClick.
 * The listener must be set through setClickListenerInterface before either button is tapped, as
 * onClick calls it directly.
 */
package www.yrfd.com.dabeicarSJ.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Asks the driver to confirm a message. 确定 hands over to the listener (which dismisses);
 * 取消 closes the dialog and tells the listener.
 */
public class MsgDialog extends Dialog implements View.OnClickListener {
    private ClickListenerInterface listener;

    public MsgDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_msg);
        ((TextView) findViewById(R.id.dialog_msg_text)).setText(msg);
        findViewById(R.id.dialog_msg_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_msg_cancel).setOnClickListener(this);
    }

    public void setClickListenerInterface(ClickListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_msg_confirm) {
            // The dialog stays open here; closing it is left to doConfirm.
            listener.doConfirm();
        } else {
            // Dismissing first means doCancel runs with the dialog already closed.
            dismiss();
            listener.doCancel();
        }
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
