/*
 * Shows a title-less dialog with a group of reason radio buttons, a free-text field and confirm
 * and cancel buttons. Both buttons route to onClick, which reports to the listener given to
 * setClickListenerInterface. The dialog never dismisses itself, so the listener has to, and the
 * listener must be set before either button is tapped.
 */
package www.yrfd.com.dabeicarSJ.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Lets the driver pick a reason for cancelling the order, or type one; a typed reason wins.
 */
public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    private ClickListenerInterface listener;
    private RadioGroup reasons;
    private EditText other;

    public CancelOrderDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_order);
        reasons = (RadioGroup) findViewById(R.id.dialog_cancel_reasons);
        other = (EditText) findViewById(R.id.dialog_cancel_other);
        findViewById(R.id.dialog_cancel_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_cancel_cancel).setOnClickListener(this);
    }

    public void setClickListenerInterface(ClickListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_cancel_confirm) {
            // Trimmed, so a reason made only of spaces counts as empty and the radio choice is
            // used instead.
            String reason = other.getText().toString().trim();
            if (reason.isEmpty()) {
                // The fallback relies on a radio button being checked, since
                // getCheckedRadioButtonId returns -1 when none is.
                reason = ((RadioButton) findViewById(reasons.getCheckedRadioButtonId())).getText().toString();
            }
            listener.doConfirm(reason);
        } else {
            // Any other click, which here is the cancel button, reports cancel without a reason.
            listener.doCancel();
        }
    }

    public interface ClickListenerInterface {
        void doConfirm(String reason);

        void doCancel();
    }
}
