// Stand-in for AndroidPicker's confirm-popup base: an AlertDialog with 取消/确定 buttons around the picker's wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class WheelPicker {
    protected final Activity activity;
    private AlertDialog dialog;
    private CharSequence titleText;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    private Integer cancelTextColor;
    private Integer submitTextColor;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (dialog != null) {
            dialog.setTitle(text);
        }
    }

    // Looks of the original wheels, not rebuilt here.
    public void setTopLineColor(int color) {
    }

    public void setDividerColor(int color) {
    }

    public void setTextColor(int color) {
    }

    /** Puts the picker's content (wheels or a list) into the dialog. */
    protected abstract void fill(AlertDialog.Builder builder);

    /** Called when 确定 is pressed. */
    protected abstract void onSubmit();

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onSubmit());
        fill(builder);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (cancelTextColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        }
        if (submitTextColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
    }

    /** A row for wheels, set as the dialog's view. */
    protected LinearLayout wheelRow(AlertDialog.Builder builder) {
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(0, topPadding, 0, 0);
        builder.setView(row);
        return row;
    }

    /** Adds an equally wide wheel to the row. */
    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the names on the wheel (one blank entry when there are none) and selects one. */
    protected static void setItems(NumberPicker wheel, String[] items, int selected) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(selected);
    }
}
