/*
 * Shows the owner portal: a list of service options read from a string array, plus an image button
 * shown on demand. onCreate takes an optional waiting-list response from the arguments.
 * onActivityCreated uses it to decide the button's visibility and passes it on when the button is
 * tapped. Picking a list entry sends the user email and a service type to the backend, and
 * ServiceTypeCallback opens one of two follow-up screens based on the gotoForm value in the reply.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.model.PojoGetServiceResponse;
import com.jaltatec.appyrestaurants.model.PojoServiceData;
import com.jaltatec.appyrestaurants.model.PojoWaitingListResponse;
import com.jaltatec.appyrestaurants.preferences.Preferences;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OwnerPortalFragment extends BaseFragment {
    /**
     * Loaded in onCreateView and indexed by list position, so the adapter and the click handler
     * depend on the same array order.
     */
    String[] listOptionArray;
    @InjectView(R.id.listDetail)
    ListView ownerOption;
    @InjectView(R.id.loreal)
    ImageView lorealButton;
    /**
     * Stays null when the fragment has no arguments; lorealVisible then hides the button.
     */
    PojoWaitingListResponse pojoWaitingListResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pojoWaitingListResponse = getArguments().getParcelable("waitingResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ownerportal, container, false);
        ButterKnife.inject(this, view);
        listOptionArray = getActivity().getResources().getStringArray(R.array.listOption);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle(R.string.about_owner_title);
        setScreenLogo();
        lorealVisible();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(), R.layout.ownerlist, listOptionArray);
        ownerOption.setAdapter(listAdapter);
        ownerOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String email = Preferences.getUserEmail(getActivity().getApplicationContext());
                String service = listOptionArray[i];
                // Only two option labels map to service type names; any other entry sends an empty
                // service type.
                String servicetype = "";
                Log.v("service response", "---------" + service);
                if (service.equalsIgnoreCase("Sista minuten-avbokning")) {
                    servicetype = "Last-minute cancellation";
                }
                if (service.equalsIgnoreCase("Tomt sæde udfylder")) {
                    servicetype = "Empty-seat filler";
                }
                // The callback holds the activity weakly, so a pending request does not keep it
                // alive.
                getAPI().getServiceTypeDetails(getString(R.string.backend_app_name), email, servicetype, new
                        ServiceTypeCallback(getMainActivity()));
            }
        });
         lorealButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Bundle bundle = new Bundle();
                 // Puts null when no waiting-list response was passed in.
                 bundle.putParcelable("waiting",pojoWaitingListResponse);
                 ((MainHandler) getActivity()).loadLorealProshop(bundle);
             }
         });
    }

    private void lorealVisible() {
        // The button is visible only when the flag is exactly "1". Any other value, or no
        // response, hides it and frees its space.
        if (pojoWaitingListResponse != null && pojoWaitingListResponse.getLorealProshop().equals("1")) {
            lorealButton.setVisibility(View.VISIBLE);
        } else {
            lorealButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the service type reply, holding the activity through a WeakReference.
     */
    private class ServiceTypeCallback implements Callback<PojoGetServiceResponse> {
        private WeakReference<MainActivity> activityReference;

        public ServiceTypeCallback(MainActivity mainActivity) {
            this.activityReference = new WeakReference<>(mainActivity);
        }

        // Once the user has left the portal, the answer opens no screen.
        @Override
        public void success(PojoGetServiceResponse pojoGetServiceResponse, Response response) {
            if (activityReference.get() != null && isAdded()) {
                // The reply's gotoForm picks the next screen, which receives the data under
                // "serviceResponse".
                PojoServiceData pojoServiceData = pojoGetServiceResponse.getData();
                Bundle bundle = new Bundle();
                bundle.putParcelable("serviceResponse", pojoServiceData);
                switchFragment(pojoServiceData.getGotoForm(), bundle);
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // Unlike success, failure shows its toast without checking isAdded.
            showToast(activityReference.get(), R.string.errorInfo);
        }
    }

    /**
     * Only "1" and "2" lead anywhere; any other value leaves the current screen as it is. A null
     * gotoForm throws, since a switch on a String dereferences it.
     */
    private void switchFragment(String gotoForm, Bundle bundle) {
        switch (gotoForm) {
            case "1":
                loadFragment(new OptionFragment(), bundle, true);
                break;
            case "2":
                loadFragment(new ChechoutFragment(), bundle, true);
                break;
        }
    }

    /**
     * Replaces whatever R.id.container holds and tags the fragment with its class's simple name;
     * when asked, it adds a back stack entry under the same name so Back returns to the portal.
     */
    private void loadFragment(Fragment fragment, Bundle bundle, boolean addToBackStack) {
        if (bundle != null)
            fragment.setArguments(bundle);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack)
            ft.addToBackStack(fragment.getClass().getSimpleName());

        ft.commit();
    }
}
