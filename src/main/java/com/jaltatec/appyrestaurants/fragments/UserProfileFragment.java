/*
 * Lets the user edit age group, salon location and postal code, prefilled from saved preferences,
 * and send them to the backend. After the view is bound, onActivityCreated attaches one text
 * watcher to all three fields and fills them. It also turns focus into clicks: the age field opens
 * a list dialog, and the location field opens a restaurant picker or fills in the only location.
 * Each edit re-evaluates whether the update button is enabled. The update sends the values, with
 * the email matched to the chosen location, through Updatecallback, which saves them and returns
 * home on success. The location name and email are static, so every instance shares them and they
 * outlive the fragment.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.InputUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserProfileFragment extends BaseFragment {

    @InjectView(R.id.ageGroup)
    EditText ageGroup;
    @InjectView(R.id.location)
    EditText salonLocation;
    @InjectView(R.id.postCode)
    EditText postCode;
    @InjectView(R.id.buttonUpdate)
    Button buttonUpdates;

    /**
     * Trimmed field values, captured again on each text change.
     */
    public String age, post, salon;
    /**
     * Static: set by dataput, by the picker and by getLocationFromEmail. It is returned as the
     * fallback when no restaurant email matches.
     */
    public static String location;
    View view;

    /**
     * Values loaded from preferences in dataput.
     */
    public String agecheck, locationCheck, postcheck;
    /**
     * Email of the restaurant last chosen in the picker.
     */
    String emails;

    /**
     * Static email of the location last sent from this screen. getEmailFromLocation returns it
     * unchanged when no restaurant name matches, and dataput compares it with the saved one.
     */
    public static String locationEmail;

    public static Fragment newInstance() {
        return new UserProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the root view in the view field.
        view = inflater.inflate(R.layout.userprofile, container, false);
        // Binds the annotated fields. This must run before onActivityCreated touches any of them.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher goes on before dataput fills the fields, so that its setText calls pass
        // through toggleUpdateBtnAvailability.
        textWatch();
        dataput();
        // Focus on the field triggers its click listener, so moving into it opens the same picker
        // as a tap.
        ageGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ageGroup.callOnClick();
                }
            }
        });
        salonLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    salonLocation.callOnClick();
                }
            }
        });
        ageGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden because the value comes from a list, not from typing.
                InputUtils.hideSoftKeyboard(getActivity());
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setItems(getActivity().getResources().getStringArray(R.array.ageGroup), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The chosen entry goes into the field, which fires the watcher. The
                        // update later sends only the part before the first space.
                        ageGroup.setText(getActivity().getResources().getStringArray(R.array.ageGroup)[which]);

                    }
                });

                alertDialog.show();
            }
        });
        salonLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a single location there is nothing to pick from
                if (PojoInfoResponse.getInstance().getData().findLocationArray().length == 1){
                    salonLocation.setText(PojoInfoResponse.getInstance().getData().getLocations().get(0).getName());
                }else{
                    InputUtils.hideSoftKeyboard(getActivity());
                    // Shown through the child fragment manager so the dialog is tied to this
                    // fragment. The choice comes back through mRestaurantPickerHandler.
                    RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.ORDINARY, null, mRestaurantPickerHandler);
                    dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
                    }
            }
        });
    }

    /**
     * The final setEnabled decides the state: the button is enabled when any of the three trimmed
     * fields is non-empty. For example, "   " in age with empty postal code and salon trims to
     * three empty strings and leaves it disabled.
     */
    private void toggleUpdateBtnAvailability() {

        age = ageGroup.getText().toString().trim();
        post = postCode.getText().toString().trim();
        salon = salonLocation.getText().toString().trim();

        if (age.equals(Preferences.getUserAgeGroup(getActivity().getApplicationContext()))){
            buttonUpdates.setEnabled(false);
        }
        buttonUpdates.setEnabled(!TextUtils.isEmpty(age) || !TextUtils.isEmpty(post) || !TextUtils.isEmpty(salon) ? true : false);

    }
    /**
     * One watcher is shared by all three fields, and only afterTextChanged acts.
     */
    private TextWatcher mUserDataTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            toggleUpdateBtnAvailability();
        }
    };
    private void textWatch() {
        //addTextChangedListner
        ageGroup.addTextChangedListener(mUserDataTextWatcher);
        postCode.addTextChangedListener(mUserDataTextWatcher);
        salonLocation.addTextChangedListener(mUserDataTextWatcher);
    }


    /**
     * Fills the fields from preferences, and the location field gets the restaurant name found for
     * the saved location email. The button is disabled last because the setText calls above ran
     * the watcher and may have enabled it.
     */
    private void dataput() {


        locationCheck = Preferences.getUserlocationMail(getActivity().getApplicationContext());
        agecheck = Preferences.getUserAgeGroup(getActivity().getApplicationContext());
        postcheck = Preferences.getUserpostalCode(getActivity().getApplicationContext());
        ageGroup.setText(agecheck);
        postCode.setText(postcheck);
        Log.d("put",""+ locationCheck);
        Log.d("put1",""+ locationEmail);

        // The name is looked up by the saved mail, or by the last one sent from this screen when
        // the two are equal.
        if (locationCheck.equals(locationEmail)){
            location = getLocationFromEmail(locationEmail);
        }else{
            location = getLocationFromEmail(locationCheck);
        }
        salonLocation.setText(location);
        buttonUpdates.setEnabled(false);
    }


    /**
     * Sends the profile update when online. The age sent is the text up to the first space, so "25
     * - 34" gives "25". The location email is looked up from the field's name and stored in the
     * static locationEmail before the request. The restaurant id comes from the info response by
     * name. Progress is shown before the call and hidden by the callback.
     */
    @OnClick(R.id.buttonUpdate)
    void onUpdateBtnClicked() {

        InputUtils.hideSoftKeyboard(getActivity());
        if (isOnline()) {
            String gender = Preferences.getUserGender(getActivity().getApplicationContext()).trim();
            String agegroups = ageGroup.getText().toString().trim().split(" ")[0];
            String location = salonLocation.getText().toString().trim();
            locationEmail = getEmailFromLocation(location);
            String email = Preferences.getUserEmail(getActivity().getApplicationContext()).trim();
            String postalCode = postCode.getText().toString().trim();
            String rest_id = PojoInfoResponse.getInstance().getData().findLocationId(location);
            showProgress(getString(R.string.progressUpdate));
            // rest_id is already a String, so String.valueOf passes it through; a null id would
            // become "null".
            getAPI().userUpdate(gender,agegroups,postalCode,locationEmail,getString(R.string.backend_app_name),email,String.valueOf(rest_id),new Updatecallback(getMainActivity(),agegroups,postalCode,locationEmail));
        } else {
            showToast(R.string.noConnectionLogin);
        }

    }

    /**
     * Holds the activity weakly so a pending request does not keep it alive. The sent values are
     * kept so they are saved only after the server confirms.
     */
    public class Updatecallback implements Callback<PojoUpdateResponse> {

        private final WeakReference<MainActivity> activityReference;
        private String postalCode;
        private String ageGroup;
        private String locationMail;

        public Updatecallback(MainActivity activity,String ageGroup, String postalCode, String locationMail) {
            activityReference = new WeakReference<>(activity);
            this.locationMail = locationMail;
            this.postalCode = postalCode;
            this.ageGroup = ageGroup;
        }

        @Override
        public void success(final PojoUpdateResponse pojoUpdateResponse, final Response response) {

            final MainActivity activity = activityReference.get();
            // If the activity has already been collected, the response is dropped without saving.
            if (activity != null) {
                hideProgress(activity);
                if (pojoUpdateResponse.isSuccess()) {
                    // Preferences are written only on a successful response, so the next dataput
                    // shows the new values.
                    Preferences.saveUserDataExtra(activity, ageGroup, postalCode, locationMail);
                    DialogUtils.showConfirmYesNoDialog(activity, null, activity.getString(R.string.dialog_Profile_update),
                            activity.getString(R.string.dialog_owner_okay),
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After dismissing, the activity is cast to MainHandler to
                                    // return to the home screen.
                                    dialog.dismiss();
                                    ((MainHandler) activity).restoreHomeFragment();
                                }
                            }, null);
                } else {
                    showToast(activity, R.string.errorLogin);
                }
            }
        }


        @Override
        public void failure(RetrofitError retrofitError) {

            // Any transport or HTTP error lands here and shows the same message as a rejected
            // update.
            final MainActivity activity = activityReference.get();
            hideProgress(activity);
            showToast(activity, R.string.errorLogin);

        }
    }

    /**
     * Reads the whole restaurant table on each call. A substring match on the name is used and the
     * last match wins; with no match or a blank name, the previous static locationEmail is
     * returned.
     */
    public String getEmailFromLocation(String location) {
        // A new adapter is opened and closed on each call, so the list is a snapshot of the table.
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        for(int i =0; i < restaurants.size();i++){
            if (!location.isEmpty() && restaurants.get(i).getName().contains(location)){
                locationEmail = restaurants.get(i).getEmail();
            }
        }
        return locationEmail;
    }
    /**
     * Returns the id of the last restaurant whose name contains the given text, or 0 when none
     * does. An empty string matches every name, so it yields the last restaurant's id.
     */
    public int getRestIdFromLocation(String location) {
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        int rest_ID = 0;
        for(int i =0; i < restaurants.size();i++){
            if (restaurants.get(i).getName().contains(location)){
               rest_ID = restaurants.get(i).getId();
            }
        }
        return rest_ID;
    }
    /**
     * Matches by substring of the email, and the last match wins; with no match or a blank mail,
     * the current static location is returned unchanged.
     */
    public String getLocationFromEmail(String mail) {
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        for(int i =0; i < restaurants.size();i++){
            // The isEmpty check keeps an empty mail from matching every row, since every string
            // contains "".
            if (!mail.isEmpty() && restaurants.get(i).getEmail().contains(mail)){
                location = restaurants.get(i).getName();
            }
        }
        return location;
    }
    /**
     * Receives the picker's choice. The name goes into the field, which runs the watcher, and into
     * the static location; the call action dials the restaurant's phone.
     */
    private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {

        @Override
        public void onRestaurantSelected(Restaurant place) {
            salonLocation.setText(place.getName());
            location = place.getName();
            emails = place.getEmail();
        }

        @Override
        public void onCallRestaurantSelected(Restaurant place) {
            PhoneUtils.call(getActivity(), place.getPhone());
        }

    };


}
