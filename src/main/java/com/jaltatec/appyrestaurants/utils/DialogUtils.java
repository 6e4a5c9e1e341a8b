/*
 * Wraps AlertDialog.Builder for one- and two-button dialogs that are shown at once and never
 * returned, so callers cannot dismiss them later; alertDialog routes to showInfoDialog.
 */
package com.jaltatec.appyrestaurants.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs. A null title shows none, and a null listener lets the button just close
 * the dialog.
 */
public class DialogUtils {

    public static void showInfoDialog(Context context, String title, String message, String close,
                                      DialogInterface.OnClickListener onCloseListener) {
        // Each call builds and shows a new dialog, with close as the only button's text.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(close, onCloseListener)
                .show();
    }

    /**
     * A null "no" text leaves out the second button, so the dialog only confirms.
     */
    public static void showConfirmYesNoDialog(Context context, String title, String message, String yes, String no,
                                              DialogInterface.OnClickListener onYesListener,
                                              DialogInterface.OnClickListener onNoListener) {
        // The positive button is always set, so even the one-button form carries yes as its label.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, onYesListener);
        // When no is null, onNoListener is never used, even if one is given.
        if (no != null) {
            builder.setNegativeButton(no, onNoListener);
        }
        builder.show();
    }

    public static void alertDialog(Context context, String title, String message, String close) {
        showInfoDialog(context, title, message, close, null);
    }
}
