/*
 * Shows an owner checkout form for one service record taken from the fragment's arguments and
 * posts it to the backend with a revenue amount and a fill flag. onCreate reads the record and
 * onCreateView looks up the views by id. onActivityCreated then fills the labels from the record
 * and the stored currency settings and wires the send button. onOption gathers the record's
 * fields, the trimmed revenue text and the switch label, then calls OwnerUpdate through getAPI.
 * OwnerUpdate2Callback hides the progress and shows either a confirmation that returns to the home
 * screen or an error toast.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.model.PojoOwnerUpdateResponse;
import com.jaltatec.appyrestaurants.model.PojoServiceData;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChechoutFragment extends BaseFragment{
    SwitchCompat switchCompatvalue;
    TextView serviceType,currency,currencyLeft,details;
    EditText revenueValue;
    Button send;
    /**
     * Stays null unless the arguments hold a "serviceResponse" parcelable. onActivityCreated,
     * filldata and onOption dereference it without a check, so the fragment must be created with
     * that argument.
     */
    PojoServiceData pojoServiceData=null;

    /**
     * onOption sets these from the switch, the revenue field and the record just before each
     * request.
     */
    String isFill;
    String revenu;
    String mComments, mDatetime, mDuration, mIncentives, mDescription;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pojoServiceData = getArguments().getParcelable("serviceResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ownerportalcheckout, container, false);

        switchCompatvalue= (SwitchCompat)view.findViewById(R.id.fillSwitch);
        serviceType=(TextView)view.findViewById(R.id.chooseOwner);
        details=(TextView)view.findViewById(R.id.detailsOwner);
        revenueValue=(EditText)view.findViewById(R.id.revenue);
        currency=(TextView)view.findViewById(R.id.currency);
        currencyLeft=(TextView)view.findViewById(R.id.currenc);
        send=(Button)view.findViewById(R.id.buttonsend);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenLogo();
        filldata();
        switchCompatvalue.setOnCheckedChangeListener(onCheckedChangeListener());
        revenueValue.addTextChangedListener(mRevenueTextWatcher);
        // Joins description, date and duration with single spaces; string concatenation prints
        // "null" for any missing value.
        details.setText(pojoServiceData.getServiceDescription()+" "+pojoServiceData.getDate()+" "+pojoServiceData.getDuration());
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is made unclickable before the request so repeated taps do not post
                // twice. Offline or on a failed request it is made clickable again for a retry;
                // success leaves the screen through restoreHomeFragment.
                send.setClickable(false);
                onOption();
            }
        });

    }
    private TextWatcher mRevenueTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private void toggleSendBtnAvailability(){
        revenu = revenueValue.getText().toString().trim();
        send.setEnabled(!TextUtils.isEmpty(revenu));
    }


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switch (compoundButton.getId()){
                    case R.id.fillSwitch:
                        switchCompatvalue.setEnabled(true);
                        break;
                }
            }
        };
    }

    /**
     * Reads every value at send time, so revenue edits made after the screen opened are included.
     * form2flag is always "0", the location, type and goto-form values come straight from the
     * record, and the argument after the service type is a single space.
     */
    void onOption(){


        mComments = pojoServiceData.getComments();
        mDescription = pojoServiceData.getServiceDescription();
        mDatetime = pojoServiceData.getDate();
        mDuration = pojoServiceData.getDuration();
        mIncentives = pojoServiceData.getIncentive();
        revenu = revenueValue.getText().toString().trim();

        String email= Preferences.getUserEmail(getActivity().getApplicationContext());
        String serviceID=pojoServiceData.getServiceId();
        String form2flag="0";
        // The fill flag is sent as the switch's displayed on or off text, so relabelling the
        // switch changes what the backend receives.
        if (switchCompatvalue.isChecked()){
            isFill=switchCompatvalue.getTextOn().toString();
        }
        else {
            isFill=switchCompatvalue.getTextOff().toString();
        }

        // When offline, no request is queued: a toast is shown and the button becomes clickable
        // again.
        if (isOnline()) {
            showProgress(getString(R.string.progressSending));
       getAPI().OwnerUpdate(getString(R.string.backend_app_name),mComments, mDatetime,mDuration,email,form2flag,pojoServiceData.getGotoForm(),
                mIncentives,isFill,revenu,mDescription,serviceID,pojoServiceData.getPreferred_location(),
               pojoServiceData.getServiceType()," ",
                new OwnerUpdate2Callback(getMainActivity()));
        } else {
            showToast(R.string.dbInfo);
            send.setClickable(true);
        }
    }


    /**
     * Only the two service type names checked here, compared ignoring case, get a fixed label; any
     * other type keeps the label the layout defines. A null service type throws here.
     */
    private void filldata(){
        Log.v("fill date","-------------"+pojoServiceData.getServiceType());

        if (pojoServiceData.getServiceType().equalsIgnoreCase("Last-minute cancellation")){
            serviceType.setText("Sista minuten-avbokning");
        }
        if (pojoServiceData.getServiceType().equalsIgnoreCase("Empty-seat filler")){
            serviceType.setText("Fyll en ledig tid");
        }



        // The stored position decides which side of the amount shows the currency symbol. "before"
        // puts it in the left view and blanks the right one, and any other value does the reverse.
        if (Preferences.getCurrencyPosition(getActivity().getApplicationContext()).equals("before")) {
       currency.setText("");
      currencyLeft.setText(Preferences.getCurrency(getActivity().getApplicationContext()));
}else{
  currency.setText(Preferences.getCurrency(getActivity().getApplicationContext()));
 currencyLeft.setText("");
   }
    }
    /**
     * Holds the activity weakly, and the possibly-null result of get goes straight to hideProgress
     * and showToast.
     */
    private class OwnerUpdate2Callback implements Callback<PojoOwnerUpdateResponse> {
        private WeakReference<MainActivity> activityReference;

        public OwnerUpdate2Callback(MainActivity activity) {
            activityReference = new WeakReference<>(activity);
        }
        @Override
        public void success(PojoOwnerUpdateResponse pojoOwnerUpdateResponse, Response response) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);


            // The dialog's positive action dismisses it and asks the host activity, cast to
            // MainHandler, to restore the home fragment. A host that does not implement
            // MainHandler makes that cast throw ClassCastException.
            DialogUtils.showConfirmYesNoDialog(getActivity(), null, getString(R.string.dialog_owner_send), getString(R.string.dialog_owner_okay), null, new DialogInterface.OnClickListener() {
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
            showToast(activity, R.string.errorInfo);
            send.setClickable(true);
        }
    }
}
