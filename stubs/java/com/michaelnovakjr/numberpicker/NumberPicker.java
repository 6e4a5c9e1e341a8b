// Stand-in for the numberpicker library's NumberPicker (not served here): the platform's NumberPicker
// with the library's setRange.
package com.michaelnovakjr.numberpicker;

import android.content.Context;

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public void setRange(int start, int end) {
        setMaxValue(end);
        setMinValue(start);
    }
}
