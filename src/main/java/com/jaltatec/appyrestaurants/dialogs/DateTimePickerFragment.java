package com.jaltatec.appyrestaurants.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zenretro.tipptopp.R;

import java.util.Calendar;

/**
 * Picks a date and a time in one dialog, starting at now. The listener gets the pick first as
 * milliseconds, then as its fields (month zero-based, as Calendar counts it).
 */
public class DateTimePickerFragment extends DialogFragment {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute);

        void onDateTimeSet(long milliseconds);
    }

    private OnDateTimeSetListener mOnDateTimeSetListener;

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        mOnDateTimeSetListener = onDateTimeSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date_time_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.dialog_date_time_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth();
                        int day = datePicker.getDayOfMonth();
                        int hour = timePicker.getCurrentHour();
                        int minute = timePicker.getCurrentMinute();

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day, hour, minute, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        mOnDateTimeSetListener.onDateTimeSet(calendar.getTimeInMillis());
                        mOnDateTimeSetListener.onDateTimeSet(year, month, day, hour, minute);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
