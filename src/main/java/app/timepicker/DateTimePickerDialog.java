/*
 * A bottom-anchored dialog lets the user pick a date and time with a DateTimePickerView, and
 * reports the chosen moment to a listener. Builder copies its title, start date, selected date,
 * type and minute step into a new dialog through the setters, and onCreate applies them to the
 * picker, so they must be set before the dialog is first shown. The picker's change callback
 * replaces selectedDate; confirm dismisses and then reports it, and cancel only dismisses.
 */
package app.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

import app.quiz.HomeWorkUtils;
import app.res3.LayoutIds;
import app.res3.StyleIds;
import app.res3.ViewIds;

import top.defaults.view.DateTimePickerView;

public class DateTimePickerDialog extends Dialog implements View.OnClickListener {
    private OnDateSelectedListener listener;
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * The Calendar given to setStartDate is stored as is, so moving it back five minutes in
     * onCreate changes the caller's object too.
     */
    private Calendar startDate = Calendar.getInstance();
    /**
     * true gives the picker one-minute steps and false gives five-minute steps.
     */
    private boolean fineMinutes;
    private String title;
    /**
     * Passed to the picker unchanged; it is 0 unless set, while Builder defaults it to 1.
     */
    private int type;

    public DateTimePickerDialog(@NonNull Context context) {
        super(context, StyleIds.ActionSheetDialogStyle);
    }

    /**
     * Swaps in the picker's latest Calendar, so a later confirm reports the last value the user
     * scrolled to.
     */
    private void applySelectedDate(Calendar calendar) {
        selectedDate = calendar;
    }

    public void setFineMinutes(boolean fineMinutes) {
        this.fineMinutes = fineMinutes;
    }

    public void setListener(OnDateSelectedListener onDateSelectedListener) {
        listener = onDateSelectedListener;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.iv_cancel) {
            dismiss();
        } else if (id == ViewIds.tv_confirm) {
            // Dismisses before notifying, and the listener gets null as the view, since no view is
            // passed here.
            dismiss();
            OnDateSelectedListener onDateSelectedListener = listener;
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(selectedDate.getTime(), null);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.dialog_time_select);
        ((TextView) findViewById(ViewIds.tv_title)).setText(title);
        // The picker's lower bound becomes five minutes before the start date, for example 10:00
        // becomes 09:55.
        startDate.add(Calendar.MINUTE, -5);
        DateTimePickerView dateTimePickerView = (DateTimePickerView) findViewById(ViewIds.datePickerView);
        // The minute step is fixed here, so changing fineMinutes after creation has no effect on
        // the picker.
        if (fineMinutes) {
            dateTimePickerView.setMinutesInterval(1);
        } else {
            dateTimePickerView.setMinutesInterval(5);
        }
        dateTimePickerView.setStartDate(startDate);
        dateTimePickerView.setSelectedDate(selectedDate);
        dateTimePickerView.setBackgroundColor(Color.WHITE);
        dateTimePickerView.setType(type);
        // Without this listener, confirm would report the initial selected date no matter what the
        // user picked.
        dateTimePickerView.setOnSelectedDateChangedListener(calendar -> applySelectedDate(calendar));
        findViewById(ViewIds.iv_cancel).setOnClickListener(this);
        findViewById(ViewIds.tv_confirm).setOnClickListener(this);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View from);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the dialog's window already exists when HomeWorkUtils works on
        // it.
        HomeWorkUtils.setDialogBottom(this);
    }

    /**
     * Each build creates a new dialog but hands it the same Calendar objects, so dialogs built
     * from one Builder share them.
     */
    public static class Builder {
        private Context context;
        private boolean fineMinutes = false;
        /**
         * Both dates default to the moment the Builder was created, not the moment the dialog is
         * shown.
         */
        private Calendar selectedDate = Calendar.getInstance();
        private String title;
        private int type = 1;
        private Calendar startDate = Calendar.getInstance();
        private DateTimePickerDialog dialog;

        public Builder(Context context2) {
            context = context2;
        }

        public DateTimePickerDialog build() {
            dialog = new DateTimePickerDialog(context);
            dialog.setSelectedDate(selectedDate);
            dialog.setDialogTitle(title);
            dialog.setStartDate(startDate);
            dialog.setType(type);
            dialog.setFineMinutes(fineMinutes);
            return dialog;
        }

        public Builder setFineMinutes(boolean z) {
            fineMinutes = z;
            return this;
        }

        public Builder setSelectedDate(Calendar calendar) {
            selectedDate = calendar;
            return this;
        }

        public Builder setStartDate(Calendar calendar) {
            startDate = calendar;
            return this;
        }

        public Builder setTitle(String str) {
            title = str;
            return this;
        }

        public Builder setType(int i) {
            type = i;
            return this;
        }
    }
}
