// Stand-in for AndroidPicker's DatePicker: year, month and day wheels; 确定 reports zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends WheelPicker {
    // Only the years of the range bound the wheels; months are 1-12 and days follow the month.
    private int startYear = 1970;
    private int endYear = 2050;
    private int year = startYear;
    private int month = 1;
    private int day = 1;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    /**
     * Month and day are ignored here.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Changing the year or month never resets the other wheels here. */
    public void setResetWhileWheel(boolean reset) {
    }

    // Looks of the original wheels, not rebuilt here.
    public void setUseWeight(boolean useWeight) {
    }

    public void setLabelTextColor(int color) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return pad(month);
    }

    public String getSelectedDay() {
        return pad(day);
    }

    @Override
    public void show() {
        setTitleText(getSelectedYear() + "-" + getSelectedMonth() + "-" + getSelectedDay());
        super.show();
    }

    @Override
    protected void fill(AlertDialog.Builder builder) {
        // The wheels are bare numbers, without the 年, 月 and 日 labels that AndroidPicker's
        // DatePicker shows beside them.
        LinearLayout row = wheelRow(builder);
        NumberPicker years = addWheel(row);
        NumberPicker months = addWheel(row);
        NumberPicker days = addWheel(row);
        years.setMinValue(startYear);
        years.setMaxValue(endYear);
        years.setValue(year);
        months.setMinValue(1);
        months.setMaxValue(12);
        months.setValue(month);
        days.setMinValue(1);
        days.setMaxValue(daysInMonth());
        days.setValue(day);
        year = years.getValue();
        month = months.getValue();
        day = days.getValue();
        years.setOnValueChangedListener((p, old, v) -> {
            year = v;
            updateDays(days);
            if (wheelListener != null) {
                wheelListener.onYearWheeled(v - startYear, getSelectedYear());
            }
        });
        months.setOnValueChangedListener((p, old, v) -> {
            month = v;
            updateDays(days);
            if (wheelListener != null) {
                wheelListener.onMonthWheeled(v - 1, getSelectedMonth());
            }
        });
        days.setOnValueChangedListener((p, old, v) -> {
            day = v;
            if (wheelListener != null) {
                wheelListener.onDayWheeled(v - 1, getSelectedDay());
            }
        });
    }

    private int daysInMonth() {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateDays(NumberPicker days) {
        days.setMaxValue(daysInMonth());
        day = days.getValue();
    }

    @Override
    protected void onSubmit() {
        if (pickListener != null) {
            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private static String pad(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
