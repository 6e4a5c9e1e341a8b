// Stand-in for the numberpicker library's NumberPickerDialog (not served here): a dialog around the
// platform's NumberPicker that hands the picked number to its listener when its button is pressed.
package com.michaelnovakjr.numberpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NumberPickerDialog extends AlertDialog {

    public interface OnNumberSetListener {
        void onNumberSet(int selectedNumber);
    }

    private final NumberPicker mPicker;
    private OnNumberSetListener mListener;

    /** A theme of -1 (or 0) keeps the default dialog theme. */
    public NumberPickerDialog(Context context, int theme, int initialValue, String title,
                              String buttonText, OnNumberSetListener listener) {
        super(context, theme > 0 ? theme : 0);
        mListener = listener;
        mPicker = new NumberPicker(context);
        mPicker.setMaxValue(initialValue);
        mPicker.setValue(initialValue);
        setTitle(title);
        setView(mPicker);
        setButton(BUTTON_POSITIVE, buttonText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mPicker.clearFocus();
                    mListener.onNumberSet(mPicker.getValue());
                }
            }
        });
    }

    public void setOnNumberSetListener(OnNumberSetListener listener) {
        mListener = listener;
    }

    public NumberPicker getNumberPicker() {
        return mPicker;
    }
}
