package com.jaltatec.appyrestaurants.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zenretro.tipptopp.R;

/**
 * Tells that the meal went into the basket.
 */
public class OrderDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";

    public static OrderDialogFragment create(String title) {
        OrderDialogFragment fragment = new OrderDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setPositiveButton(R.string.dialog_order_close, null)
                .create();
    }
}
