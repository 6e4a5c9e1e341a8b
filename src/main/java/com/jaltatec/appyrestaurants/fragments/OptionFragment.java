/*
 * Runs a form whose description, date and time, duration, incentives, comments and location are
 * sent to the backend in an owner update. The service data passed in the arguments supplies the
 * service type label and values sent with the request. Each change to a watched field reruns
 * toggleSaveBtnAvailability, which caches the trimmed texts and enables Save only when the
 * required ones are filled. Save asks for confirmation, then sends those cached values through
 * getAPI().OwnerUpdate. Date, duration and location come from dialogs opened by clicking or
 * focusing their fields, and the chosen location also sets the e-mail sent with the request.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.dialogs.DateTimePickerFragment;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoOwnerUpdateResponse;
import com.jaltatec.appyrestaurants.model.PojoServiceData;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.InputUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OptionFragment extends BaseFragment {

    @InjectView(R.id.chooseOwner)
    TextView serviceType;
    @InjectView(R.id.servicedescription)
    EditText serviceDescription;
    @InjectView(R.id.datetime)
    EditText datetime;
    @InjectView(R.id.duration)
    EditText duration;
    @InjectView(R.id.incentives)
    EditText incentives;
    @InjectView(R.id.additionalComments)
    EditText additionalComments;
    @InjectView(R.id.location)
    EditText locationOption;
    @InjectView(R.id.buttonSave)
    Button btnSave;

    /**
     * Trimmed field texts cached by toggleSaveBtnAvailability and read when the request is sent;
     * mComments is instead read in onOption, since additionalComments has no text watcher.
     */
    String mDescription, mIncentives, mComments, mDatetime, mDuration,mLocation;

    String[] durationArray;

    /**
     * emaillocation is the e-mail of the chosen location and goes into the update request; it is
     * set only by the location click handler or by mRestaurantPickerHandler.
     */
    String location,emaillocation;

    PojoServiceData pojoServiceData = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "serviceResponse" argument pojoServiceData stays null, while fillData and
        // onOption dereference it, so the fragment must be created with that argument.
        if (getArguments() != null) {
            pojoServiceData = getArguments().getParcelable("serviceResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ownerportaloption, container, false);
        // Binding right after inflating makes the injected fields non-null before
        // onActivityCreated uses them.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenLogo();
        // Watchers are attached before any text is set by code, so later changes, including picker
        // results, keep the Save button state current.
        textWatch();
        fillData();

        // Focusing each picker field runs its click listener, so moving focus into it opens the
        // same picker as a tap.
        duration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    duration.callOnClick();
                }
            }
        });
        datetime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    datetime.callOnClick();
                }
            }
        });
        locationOption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    locationOption.callOnClick();
                }
            }
        });
        locationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // With exactly one location, its name and e-mail are filled in without showing a
              // dialog; otherwise mRestaurantPickerHandler assigns them.
              if(PojoInfoResponse.getInstance().getData().findLocationArray().length==1) {
                  locationOption.setText(PojoInfoResponse.getInstance().getData().getLocations().get(0).getName());
                  emaillocation = PojoInfoResponse.getInstance().getData().findLocationEmailByName(locationOption.getText().toString());
              } else {
                  InputUtils.hideSoftKeyboard(getActivity());
                  RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.ORDINARY, null, mRestaurantPickerHandler);
                  dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
              }
            }
        });
        duration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtils.hideSoftKeyboard(getActivity());
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                // buildDurationArray() is called again on selection. It rebuilds the same list in
                // the same order, so "which" indexes the same entry.
                alertDialog.setItems(buildDurationArray(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        duration.setText(buildDurationArray()[which]);
                    }
                });
                Dialog alert = alertDialog.create();
                alert.show();
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        });
        datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtils.hideSoftKeyboard(getActivity());
                showDateTimePicker();
            }
        });

        // Sets the initial enabled state, since no watcher has fired yet for the texts present
        // when the view is created.
        toggleSaveBtnAvailability();
    }

    private void showDateTimePicker(){
        DateTimePickerFragment dialog = new DateTimePickerFragment(); // For custom date + time picker.
        dialog.setOnDateTimeSetListener(new DateTimePickerFragment.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                // Calendar.getInstance starts from the current time, so set() replaces date, hour
                // and minute while seconds and milliseconds stay those of now; monthOfYear goes
                // straight to Calendar.set, which counts months from 0 for January.
                Calendar selectedCalendarValue = Calendar.getInstance();
                selectedCalendarValue.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
                System.out.println(" time_new => " + selectedCalendarValue.getTime());
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_format_booking), Locale.ENGLISH);
                String timedateValue = sdf.format(selectedCalendarValue.getTime());
                // The English locale fixes the markers to "AM" and "PM", which are then
                // lowercased, so for example "PM" becomes "pm".
                timedateValue = timedateValue.replace("AM", "am");
                timedateValue = timedateValue.replace("PM", "pm");
                System.out.println(" timedatvalue_New => " + timedateValue);
                datetime.setText(timedateValue);
            }

            @Override
            public void onDateTimeSet(long milliseconds) {
                Log.v("time", "" + milliseconds);
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(milliseconds);
                String dateTimeString = DateFormat.format(getString(R.string.date_format_booking), calendar).toString();
                datetime.setText(dateTimeString);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(milliseconds);
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                String time = formatter.format(cal.getTime());
                Log.v("dateTimeString", "" + time);
                datetime.setText(time);
            }
        });
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Builds 48 entries in 5-minute steps: val is 5 for i = 0, giving "5 Minutes", and 5 + 47 × 5
     * = 240 for i = 47, giving "240 Minutes". Each call replaces durationArray with a new array.
     */
    private String[] buildDurationArray(){
        durationArray = new String[48];
        int val = 5;
        for (int i = 0; i < 48; i++ ){
            durationArray[i] = val+" Minutes";
            val+=5;
        }
        return durationArray;
    }

    /**
     * Only these five fields are watched; additionalComments and serviceType are not, so editing
     * them never changes the Save button state.
     */
    private void textWatch(){

        serviceDescription.addTextChangedListener(mUserDataTextWatcher);
        incentives.addTextChangedListener(mUserDataTextWatcher);
        datetime.addTextChangedListener(mUserDataTextWatcher);
        duration.addTextChangedListener(mUserDataTextWatcher);
        locationOption.addTextChangedListener(mUserDataTextWatcher);
    }

    private void fillData(){
        Log.v("fill date", "-------------" + pojoServiceData.getServiceType());
        // Replaces the two known type names, matched without regard to case, with fixed labels;
        // any other type leaves serviceType unchanged.
        if(pojoServiceData.getServiceType().equalsIgnoreCase("Last-minute cancellation")){
            serviceType.setText("Sista minuten-avbokning");
        }
        if(pojoServiceData.getServiceType().equalsIgnoreCase("Empty-seat filler")){
            serviceType.setText("Fyll en ledig tid");
        }
    }

    //call api
    @OnClick(R.id.buttonSave)
    void onOption() {
        // Read here rather than from a cached value, since no watcher tracks the comments field.
        mComments = additionalComments.getText().toString().trim();
        DialogUtils.showConfirmYesNoDialog(getActivity(), null, getString(R.string.dialog_owner_desc),
                getString(R.string.dialog_owner_yes), getString(R.string.dialog_owner_No),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The location name is taken from the field at confirmation time, stored
                        // in preferences and then looked up in PojoInfoResponse to get the
                        // restaurant id sent as rest_id.
                        String locationName=locationOption.getText().toString().trim();
                        Preferences.saveOwnerUserLocationName(getActivity(), locationName);
                        String rest_id= PojoInfoResponse.getInstance().getData().findLocationId(locationName);
                        String email = Preferences.getUserEmail(getActivity().getApplicationContext());
                        String serviceId = "";
                        String form2flag = "1";
                        String isFill = "0";
                        String revenue = "0";
                        // The confirmation dialog is closed before the online check, so both the
                        // request path and the offline toast run with it dismissed.
                        dialog.dismiss();
                        // showProgress is paired with hideProgress in both the success and failure
                        // paths of OwnerUpdateCallback.
                        if (isOnline()) {
                            showProgress(getString(R.string.progressSending));
                            // mDescription, mDatetime, mDuration and mIncentives are the values
                            // cached by the last toggleSaveBtnAvailability() call.
                            getAPI().OwnerUpdate(getString(R.string.backend_app_name), mComments, mDatetime, mDuration, email,
                                    form2flag, pojoServiceData.getGotoForm(), mIncentives, isFill, revenue, mDescription, serviceId,emaillocation,
                                    pojoServiceData.getServiceType(),rest_id,
                                    new OwnerUpdateCallback(getMainActivity()));
                        } else{
                            // When offline nothing is sent and the form keeps its contents.
                            showToast(R.string.dbInfo);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Holds the activity weakly so a pending request does not keep it alive; both outcomes hide
     * the progress indicator through whatever the reference still holds.
     */
    private class OwnerUpdateCallback implements Callback<PojoOwnerUpdateResponse> {
        private WeakReference<MainActivity> activityReference;

        public OwnerUpdateCallback(MainActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void success(PojoOwnerUpdateResponse pojoOwnerUpdateResponse, Response response) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            // Shows a one-button dialog; confirming it returns to the home fragment through the
            // activity's MainHandler interface.
            DialogUtils.showConfirmYesNoDialog(getActivity(), null, getString(R.string.dialog_owner_Yes_after),
                    getString(R.string.dialog_owner_okay), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((MainHandler) getActivity()).restoreHomeFragment();
                        }
                    }, null);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            // The error toast is shown on the activity taken from the weak reference.
            showToast(activity, R.string.errorInfo);
        }
    }

    /**
     * onRestaurantSelected fills the location field, which fires the text watcher, and stores the
     * restaurant's name and e-mail; onCallRestaurantSelected only places a phone call to that
     * restaurant.
     */
    private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {
        @Override
        public void onRestaurantSelected(Restaurant restaurant) {
        locationOption.setText(restaurant.getName());
            location=restaurant.getName();
            emaillocation=restaurant.getEmail();
        }

        @Override
        public void onCallRestaurantSelected(Restaurant restaurant) {
            PhoneUtils.call(getActivity(), restaurant.getPhone());
        }
    };

    private TextWatcher mUserDataTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and
            // left empty.
            toggleSaveBtnAvailability();
        }
    };

    private void toggleSaveBtnAvailability() {
        mDescription = serviceDescription.getText().toString().trim();
        mDatetime = datetime.getText().toString().trim();
        mDuration = duration.getText().toString().trim();
        mIncentives = incentives.getText().toString().trim();
        mLocation= locationOption.getText().toString().trim();
        Log.d("check",""+mLocation);
        // Incentives is cached but not required. For example, with description, date and location
        // filled and duration holding only spaces, mDuration trims to "" and Save stays disabled.
        btnSave.setEnabled(!TextUtils.isEmpty(mDescription) && !TextUtils.isEmpty(mDatetime)
                && !TextUtils.isEmpty(mDuration)  && !TextUtils.isEmpty(mLocation));
    }
}
