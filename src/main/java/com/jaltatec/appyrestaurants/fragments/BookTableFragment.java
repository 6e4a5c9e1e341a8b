/*
 * Lets the user request a table by setting the guest count, date and time through picker dialogs
 * and adding optional notes. The Book button stays disabled until the first three fields hold
 * text. Each picker's listener writes its formatted value into a field and runs
 * toggleBookBtnAvailability again. Booking and calling both find the target restaurant through the
 * database adapter: one restaurant is used directly, and several open a picker dialog that reports
 * back through mRestaurantPickerHandler. processBook sends the form with getAPI, and BookCallback
 * hides the progress and shows a confirmation or an error toast.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.michaelnovakjr.numberpicker.NumberPickerDialog;
import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.dialogs.ConfirmBookTableDialogFragment;
import com.jaltatec.appyrestaurants.dialogs.DatePickerDialogFragment;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.dialogs.TimePickerDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoBookTableResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.InputUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;
import com.jaltatec.appyrestaurants.utils.TelephonyHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookTableFragment extends BaseFragment {
    @InjectView(R.id.guestLbl)
    TextView mGuestLbl;

    @InjectView(R.id.guestVal)
    EditText mGuestVal;

    @InjectView(R.id.dateLbl)
    TextView mDateLbl;

    @InjectView(R.id.dateVal)
    EditText mDateVal;

    @InjectView(R.id.timeVal)
    EditText mTimeVal;

    @InjectView(R.id.notesLbl)
    TextView mNotesLbl;

    @InjectView(R.id.notesVal)
    EditText mNotesVal;

    @InjectView(R.id.callBtn)
    ImageView mButtonCall;

    @InjectView(R.id.bookBtn)
    ImageButton mButtonBook;

    /**
     * The guest field opens a number picker rather than relying on typing. Both bounds come from
     * string resources and must parse as integers, or parseInt throws when the field is tapped.
     */
    private View.OnClickListener mGuestValClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputUtils.hideSoftKeyboard(getActivity());

            int min = Integer.parseInt(getString(R.string.dialog_guest_min));
            int max = Integer.parseInt(getString(R.string.dialog_guest_max));

            NumberPickerDialog dlg = new NumberPickerDialog(
                    getActivity(),
                    -1,
                    min,
                    getString(R.string.dialog_guest_title),
                    getString(R.string.dialog_guest_done),
                    null);

            dlg.getNumberPicker().setRange(min, max);
            dlg.setOnNumberSetListener(mOnNumberSetListener);
            dlg.show();
        }
    };

    /**
     * Writes the count as decimal text, which processBook parses back with Integer.parseInt.
     * Running the button check here is what enables Book once the last required field is set.
     */
    private NumberPickerDialog.OnNumberSetListener mOnNumberSetListener = new NumberPickerDialog.OnNumberSetListener() {
        @Override
        public void onNumberSet(int selectedNumber) {
            mGuestVal.setText(Integer.toString(selectedNumber));
            toggleBookBtnAvailability();
        }
    };

    private View.OnClickListener mDateValClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputUtils.hideSoftKeyboard(getActivity());
            DatePickerDialogFragment dlg = new DatePickerDialogFragment();
            dlg.setOnDateSetListener(mOnDateSetListener);
            dlg.show(getChildFragmentManager(), DatePickerDialogFragment.class.getSimpleName());
        }
    };

    private DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            // Starts from the current instant and overwrites year, zero-based month and day, with
            // hour and minute set to zero. The pattern prints the abbreviated weekday, two-digit
            // day, abbreviated month and four-digit year, and processBook sends that text
            // unchanged.
            calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
            CharSequence dateString = DateFormat.format("EEE dd MMM yyyy", calendar);
            mDateVal.setText(dateString);
            toggleBookBtnAvailability();
        }
    };

    private View.OnClickListener mTimeValClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputUtils.hideSoftKeyboard(getActivity());
            TimePickerDialogFragment dlg = new TimePickerDialogFragment();
            dlg.setOnTimeSetListener(mOnTimeSetListener);
            dlg.show(getChildFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
        }
    };

    private TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute matter here, since the pattern never prints the date part.
            // "hh:mm a" is a 12-hour clock with a marker: for example, hourOfDay 14 and minute 5
            // give 02:05 PM in an English locale.
            calendar.set(0, 0, 0, hourOfDay, minute);
            CharSequence timeString = DateFormat.format("hh:mm a", calendar);
            mTimeVal.setText(timeString);
            toggleBookBtnAvailability();
        }
    };

    /**
     * Notes are optional, so this watcher only runs the button check again, and that check ignores
     * the notes text.
     */
    private TextWatcher mNotesValTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            toggleBookBtnAvailability();
        }
    };

    /**
     * Both the ORDINARY dialog opened by confirmBook and the CALL dialog opened by
     * onCallBtnClicked use this handler. A booking uses the restaurant's email and a call uses its
     * phone number.
     */
    private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler =
            new RestaurantsDialogFragment.RestaurantPickerHandler() {
                @Override
                public void onRestaurantSelected(Restaurant restaurant) {
                    processBook(restaurant.getEmail());
                }

                @Override
                public void onCallRestaurantSelected(Restaurant restaurant) {
                    PhoneUtils.call(getActivity(), restaurant.getPhone());
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_table, container, false);
        // Binds the annotated fields and the two @OnClick methods. Every field used in
        // onActivityCreated depends on this having run first.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle(R.string.book_screen_title);
        setScreenLogo();

        // The final toggle disables Book on a fresh screen, where all three required fields are
        // still empty.
        mGuestVal.setOnClickListener(mGuestValClickListener);
        mDateVal.setOnClickListener(mDateValClickListener);
        mTimeVal.setOnClickListener(mTimeValClickListener);
        mNotesVal.addTextChangedListener(mNotesValTextWatcher);
        toggleBookBtnAvailability();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; they are bound again if the view is
        // recreated.
        ButterKnife.reset(this);

    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, and whitespace counts as content.
     */
    private void toggleBookBtnAvailability() {
        mButtonBook.setEnabled(!TextUtils.isEmpty(mGuestVal.getText()) &&
                !TextUtils.isEmpty(mDateVal.getText()) && !TextUtils.isEmpty(mTimeVal.getText()));
    }

    @OnClick(R.id.bookBtn)
    void onBookBtnClicked() {
        InputUtils.hideSoftKeyboard(getActivity());
        confirmBook();
    }

    /**
     * Does nothing when the adapter returns null or an empty list. One restaurant is booked at
     * once with its email; two or more open a picker whose choice comes back to processBook.
     */
    private void confirmBook() {
        ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();

        if (restaurants != null && restaurants.size() > 0) {
            if (restaurants.size() == 1) {
                processBook(restaurants.get(0).getEmail());
            } else {
                String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
                RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.ORDINARY,
                        dialogTitle, mRestaurantPickerHandler);
                dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
            }
        }
    }

    /**
     * Connectivity is checked before any field is read. The time value joins the two displayed
     * texts: a date text D and the time 02:05 PM give "D at 02:05 PM". The request carries the
     * app-name resource, the notes, the stored user email and the restaurant email.
     */
    private void processBook(String restaurantEmail) {
        if (isOnline()) {
            Integer guests = Integer.parseInt(mGuestVal.getText().toString());
            String time = String.format("%s at %s", mDateVal.getText().toString(), mTimeVal.getText().toString());
            String notes = mNotesVal.getText().toString();

            showProgress(getString(R.string.progressBook));
            getAPI().bookTable(getString(R.string.backend_app_name), notes, Preferences.getUserEmail(getActivity()),
                    restaurantEmail, time, guests, new BookCallback(getMainActivity()));
        } else {
            showToast(R.string.noConnectionOrder);
        }
    }

    /**
     * Follows the same restaurant-count logic as confirmBook for phone calls, but first refuses
     * with a toast on devices without telephony.
     */
    @OnClick(R.id.callBtn)
    void onCallBtnClicked() {
        if (!TelephonyHelper.isTelephonySupported(getActivity())) {
            showToast(R.string.message_no_telephony);
        } else {
            ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();

            if (restaurants != null && restaurants.size() > 0) {
                if (restaurants.size() == 1) {
                    PhoneUtils.call(getActivity(), restaurants.get(0).getPhone());
                } else {
                    String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
                    RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL,
                            dialogTitle, mRestaurantPickerHandler);
                    dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
                }
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending request does not keep it alive. get
     * may return null by the time a response arrives, and that value is passed to hideProgress and
     * showToast as is.
     */
    private class BookCallback implements Callback<PojoBookTableResponse> {
        private WeakReference<MainActivity> activityReference;

        public BookCallback(MainActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void success(PojoBookTableResponse pojoBookTableResponse, Response response) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);

            // A response with isSuccess false shows the same error toast as a network failure. The
            // confirmation belongs to this screen, so none shows once the user has left it.
            if (pojoBookTableResponse.isSuccess()) {
                if (isAdded()) {
                    String title = getString(R.string.dialog_book_confirm_title);
                    ConfirmBookTableDialogFragment dlg = ConfirmBookTableDialogFragment.create(title);
                    dlg.show(getChildFragmentManager(), ConfirmBookTableDialogFragment.class.getSimpleName());
                }
            } else {
                showToast(activity, R.string.errorBook);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Retrofit reports network errors, HTTP errors and response-conversion errors here,
            // and all of them end with the same toast.
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            showToast(activity, R.string.errorBook);
        }
    }
}
