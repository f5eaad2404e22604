package www.yrfd.com.dabeicarSJ.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Bottom sheet offering 拍照 / 从相册选择 / 取消; the caller sets what the first two do.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        this(context, R.layout.dialog_bottom_photo, R.id.dialog_photo_cancel);
    }

    /**
     * A sheet of the given layout at the bottom of the screen, closed by its cancel button.
     */
    protected BottomDialog(Context context, int layout, int cancelId) {
        super(context, R.style.BottomDialog);
        setContentView(layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnTakePhotoListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_photo_take).setOnClickListener(listener);
    }

    public void setOnChoosePhotoListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_photo_choose).setOnClickListener(listener);
    }
}
