/*
 * Shows one menu item and lets the user pick a date and time, add notes and save an order for it.
 * The item arrives in the arguments under MEAL_ARG and is read in onCreateView. onActivityCreated
 * then fills the name, description and formatted price, and disables the add button until
 * date/time text is present. Picking a date writes formatted text into mTextDateTime and re-checks
 * the button. Tapping add builds an Order from the item id, that text and the notes, stores it
 * through mDBAdapter, then shows the order dialog when a user email is stored, or asks the user to
 * register otherwise.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.dialogs.DateTimePickerFragment;
import com.jaltatec.appyrestaurants.dialogs.OrderDialogFragment;
import com.jaltatec.appyrestaurants.model.Order;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.InputUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OrderFragment extends BaseFragment {

    /**
     * Callers must put a PojoMenuItem under this key; onCreateView reads the arguments without a
     * null check, so a fragment created without arguments fails there.
     */
    public static final String MEAL_ARG = "mealArg";

    private PojoMenuItem mMeal;
    Context mContext;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.desc)
    TextView mDesc;
    @InjectView(R.id.price)
    TextView mPrice;
    @InjectView(R.id.notes)
    TextView mNotes;
    @InjectView(R.id.addBtn)
    ImageView mButtonAdd;

    @InjectView(R.id.editDateTime)
    TextView mTextDateTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMeal = (PojoMenuItem) getArguments().get(MEAL_ARG);

        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding has to happen here, before onActivityCreated writes to mName and the other
        // views.
        ButterKnife.inject(this, rootView);
        // mContext is the hosting activity, used later for price preferences and the login flag.
        mContext = getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle(R.string.order_screen_title);
        setScreenLogo();
        mName.setText(mMeal.getName());
        mDesc.setText(mMeal.getDescription());
        mPrice.setText(getMealPrice(mContext, mMeal.getNumeric_price()));

        // On first display the date/time field is normally empty, so the add button starts
        // disabled.
        updateButtonOrderAvailability();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so nothing points at the old views until the next
        // onCreateView binds them again.
        ButterKnife.reset(this);
    }

    private String getMealPrice(Context ctx, String price) {
        String currency = Preferences.getCurrency(ctx);
        return Preferences.getCurrencyPosition(ctx).equals("before")
                ? String.format(Locale.ENGLISH, "%s %s", currency, price)
                : String.format(Locale.ENGLISH, "%s %s", price, currency);
    }

    /**
     * Only the exact stored value "before" puts the currency first. The price has two decimals and
     * no space: with currency "€" and 12.5f the result is "€12.50", or "12.50€" for any other
     * position value.
     */
    private String getMealPrice(Context ctx, float price) {
        String currency = Preferences.getCurrency(ctx);
        return Preferences.getCurrencyPosition(ctx).equals("before")
                ? String.format(Locale.ENGLISH, "%s%.2f", currency, price)
                : String.format(Locale.ENGLISH, "%.2f%s", price, currency);
    }

    @OnClick(R.id.addBtn)
    void onAddBtnClicked() {
        InputUtils.hideSoftKeyboard(getActivity());

        // The order is saved locally before the email check, so it is stored whether or not the
        // user goes on to register.
        mDBAdapter.saveOrder(makeOrder());

        // A non-empty stored email counts as registered; an empty or missing one leads to the
        // register prompt.
        if (!TextUtils.isEmpty(Preferences.getUserEmail(getActivity()))) {
            OrderDialogFragment dlg = OrderDialogFragment.create(getString(R.string.dialog_order_title));
            dlg.show(getChildFragmentManager(), OrderDialogFragment.class.getSimpleName());

        } else {
            showLoginConfirmationDialog();
        }
    }

    /**
     * Yes records the booking-login flag and asks the activity to show the login screen; no only
     * closes the dialog.
     */
    private void showLoginConfirmationDialog() {
        DialogUtils.showConfirmYesNoDialog(
                getActivity(),
                getString(R.string.dialog_register_title),
                getString(R.string.dialog_register_desc),
                getString(R.string.dialog_register_yes),
                getString(R.string.dialog_register_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The flag is saved before the screen switch; the hosting activity must
                        // implement MainHandler or the cast throws.
                        Preferences.saveLoginBooking(mContext, "yes");
                        ((MainHandler) getActivity()).loadLoginFragment();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * mMeal's id must be a decimal integer string, otherwise parseInt throws. The date/time is
     * stored as the displayed text, not as a timestamp, and blank or whitespace-only notes become
     * the localized no-special-instructions label.
     */
    private Order makeOrder() {
        Order order = new Order();

        order.setMealID(Integer.parseInt(mMeal.getId()));
        order.setDateTime(mTextDateTime.getText().toString());
        String notes = mNotes.getText().toString().trim();

        if (notes.isEmpty())
            notes = getString(R.string.label_no_special_instructions);

        order.setNotes(notes);

        return order;
    }

    /**
     * Enabled only while the date/time text has non-whitespace content; called at start and after
     * each picker result.
     */
    public void updateButtonOrderAvailability() {
        mButtonAdd.setEnabled(!mTextDateTime.getText().toString().trim().isEmpty());
    }

    @OnClick(R.id.editDateTime)
    void onDateTimeFieldClicked() {
        InputUtils.hideSoftKeyboard(getActivity());

        // A fresh picker is made on each click; its listener fills the field in one of two forms,
        // depending on which callback the picker invokes.
        DateTimePickerFragment dialog = new DateTimePickerFragment();
        dialog.setOnDateTimeSetListener(new DateTimePickerFragment.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(int dpYear, int dpMonth, int dpDay, int tpHour, int tpMinutes) {
                // Calendar.set treats the month as zero-based (0 is January), so dpMonth must come
                // in that form; seconds and milliseconds keep their current values.
                Calendar time_new = Calendar.getInstance();
                time_new.set(dpYear, dpMonth, dpDay, tpHour, tpMinutes);
                System.out.println(" time_new => " + time_new.getTime());
                SimpleDateFormat timedat_new = new SimpleDateFormat(getString(R.string.date_format_booking),Locale.ENGLISH);
                // Formatting with Locale.ENGLISH gives English AM/PM markers, which are then
                // lowercased, e.g. "PM" becomes "pm".
                String timedatvalue_new = timedat_new.format(time_new.getTime()).replace("AM", "am").replace("PM", "pm");
                System.out.println(" timedatvalue_New => " + timedatvalue_new);
                mTextDateTime.setText(timedatvalue_new);
                updateButtonOrderAvailability();
            }

            @Override
            public void onDateTimeSet(long timeDate) {
                Log.v("time", "" + timeDate);
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                cal.setTimeInMillis(timeDate);
                String date = DateFormat.format(getString(R.string.date_format_booking), cal).toString();
                mTextDateTime.setText(date);
                updateButtonOrderAvailability();
                final Calendar time = Calendar.getInstance();
                time.setTimeInMillis(timeDate);
                final SimpleDateFormat timedat = new SimpleDateFormat(getString(R.string.date_format_booking),Locale.ENGLISH);
                final String timedatvalue = timedat.format(time.getTime());
                Log.v("dateTimeString", "" + timedatvalue);
                mTextDateTime.setText(timedatvalue);
                updateButtonOrderAvailability();

            }
        });
        // Shown through the child fragment manager, so the picker is tied to this fragment.
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }
}
