// Stands in for DateTimePickerView (top.defaults.view): three wheels (day from the start date on, hour, minute
// in steps of the minutes interval) built from Android's NumberPicker; type 0 shows the day wheel alone.
package top.defaults.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePickerView extends LinearLayout {
    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private static final int DAYS = 366;

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private Calendar startDate = Calendar.getInstance();
    private Calendar selectedDate = Calendar.getInstance();
    private int minutesInterval = 1;
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = add(context, 2f);
        hourPicker = add(context, 1f);
        minutePicker = add(context, 1f);
        refresh();
    }

    private NumberPicker add(Context context, float weight) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    public void setType(int type) {
        int visibility = type == 0 ? GONE : VISIBLE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = (Calendar) startDate.clone();
        refresh();
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = (Calendar) selectedDate.clone();
        refresh();
    }

    public void setMinutesInterval(int minutesInterval) {
        this.minutesInterval = Math.max(1, minutesInterval);
        refresh();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    private Calendar dayStart(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private void refresh() {
        Calendar first = dayStart(startDate);
        String[] days = new String[DAYS];
        Calendar day = (Calendar) first.clone();
        for (int i = 0; i < DAYS; i++) {
            days[i] = DateFormat.format("yyyy-MM-dd E", day).toString();
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(DAYS - 1);
        dayPicker.setDisplayedValues(days);
        long diff = dayStart(selectedDate).getTimeInMillis() - first.getTimeInMillis();
        dayPicker.setValue((int) Math.max(0, Math.min(DAYS - 1, Math.round(diff / 86400000.0))));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(selectedDate.get(Calendar.HOUR_OF_DAY));
        int steps = 60 / minutesInterval;
        String[] minutes = new String[steps];
        for (int i = 0; i < steps; i++) minutes[i] = String.format("%02d", i * minutesInterval);
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(steps - 1);
        minutePicker.setDisplayedValues(minutes);
        minutePicker.setValue(Math.min(steps - 1, selectedDate.get(Calendar.MINUTE) / minutesInterval));
    }

    private void onWheelChanged() {
        Calendar date = dayStart(startDate);
        date.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        date.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        date.set(Calendar.MINUTE, minutePicker.getValue() * minutesInterval);
        selectedDate = date;
        if (listener != null) listener.onSelectedDateChanged((Calendar) date.clone());
    }
}
