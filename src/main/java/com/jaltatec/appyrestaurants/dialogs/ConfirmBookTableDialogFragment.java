package com.jaltatec.appyrestaurants.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainHandler;

/**
 * Tells that the booking was sent. Closing it returns to the home screen.
 */
public class ConfirmBookTableDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";

    public static ConfirmBookTableDialogFragment create(String title) {
        ConfirmBookTableDialogFragment fragment = new ConfirmBookTableDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setPositiveButton(R.string.dialog_book_confirm_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainHandler) getActivity()).restoreHomeFragment();
                    }
                })
                .create();
    }
}
