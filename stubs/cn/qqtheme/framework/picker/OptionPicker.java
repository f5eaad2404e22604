// Stand-in for AndroidPicker's OptionPicker: a dialog listing the options, 确定 reports the chosen one.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    // Looks of the original wheel, not rebuilt here.
    public void setDividerRatio(float ratio) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setCycleDisable(boolean disable) {
    }

    public void setTextSize(int sp) {
    }

    @Override
    protected void fill(AlertDialog.Builder builder) {
        // The options appear as a radio-button list in the dialog body, not on a scrolling wheel,
        // and a tap only records the choice until 确定.
        builder.setSingleChoiceItems(items, selectedIndex, (d, which) -> selectedIndex = which);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionPicked(selectedIndex, items[selectedIndex]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
