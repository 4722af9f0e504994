// Stand-in for the Android-PickerView library's time picker: the user picks through Android's
// DatePickerDialog, then TimePickerDialog when hours or minutes are asked for.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private String[] mLabels = {"", "", "", "", "", ""};
        private boolean[] mType = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** type: year, month, day, hours, minutes, seconds shown or not. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;
    private final Calendar mCalendar = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mBuilder.mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                mCalendar.set(year, month, day);
                if (mBuilder.mType[3] || mBuilder.mType[4]) {
                    showTime();
                } else {
                    mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    mCalendar.set(Calendar.MINUTE, 0);
                    deliver(view);
                }
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title(0, 3));
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(mBuilder.mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                mCalendar.set(Calendar.MINUTE, mBuilder.mType[4] ? minute : 0);
                deliver(view);
            }
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        dialog.setTitle(title(3, 6));
        dialog.show();
    }

    private void deliver(View v) {
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mBuilder.mListener.onTimeSelect(mCalendar.getTime(), v);
    }

    /** The labels of the fields shown, from index from up to (not including) to. */
    private String title(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to && i < mBuilder.mType.length; i++) {
            if (mBuilder.mType[i]) {
                sb.append(mBuilder.mLabels[i].trim());
            }
        }
        return sb.toString();
    }
}
