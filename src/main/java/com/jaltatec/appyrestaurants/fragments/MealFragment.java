/*
 * Shows the meals of one menu category in a list and turns a tap on a meal into a phone call, an
 * order screen or a web page. onCreateView reads the category from the fragment arguments, and
 * onActivityCreated then loads its meals from the local database, so these two steps must run in
 * that order. onItemClick chooses a path from the meal's takeaway flag, the stored booking
 * preference and the shared service links.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.adapters.MealAdapter;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoInfoServiceLinks;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.EmailUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;
import com.jaltatec.appyrestaurants.utils.TelephonyHelper;

import java.util.ArrayList;

public class MealFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key under which the caller must put a PojoMenuCategory; onCreateView casts the value
     * without a type check.
     */
    public static final String MENU_ARG = "menuArg";

    @InjectView(android.R.id.list)
    ListView mList;
    @InjectView(android.R.id.empty)
    TextView mEmptyView;

    private MealAdapter mAdapter;
    private PojoMenuCategory mMenu;
    /**
     * Holds the take-confirmation dialog built in showTakeConfirmationDialog so that its button
     * listeners can dismiss it; each call replaces it with a new dialog.
     */
    Dialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        mMenu = (PojoMenuCategory) arguments.get(MENU_ARG);

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle(mMenu.getName());
        setScreenLogo();

        final int fakeItemColor = getResources().getColor(android.R.color.white);
        // The category id is stored as text and parsed to an int, so an id of "12" reaches getMeal
        // as 12, while a non-numeric id throws NumberFormatException here.
        mAdapter = new MealAdapter(mDBAdapter.getMeal(Integer.parseInt(mMenu.getId())), fakeItemColor, getActivity());

        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        mList.setEmptyView(mEmptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is ignored, so a tap on the first adapter row does nothing.
        if (position != 0) {
            // The tapped row's adapter item must be a PojoMenuItem, and the host activity must
            // implement MainHandler, because every navigation path below casts getActivity to it.
            final PojoMenuItem meal = (PojoMenuItem) mList.getAdapter().getItem(position);

            // Meals not flagged as takeaway always go to the take-confirmation dialog; only
            // takeaway meals consult the booking preference and the service links.
            if (!meal.isTakeaway()) {
                showTakeConfirmationDialog();
            } else {
                final String book  = Preferences.getBookTable(getActivity());
                Preferences.getUrlWebsite(getActivity());

                // Any booking value containing the character 1, such as "1" or "10", enables the
                // service-link paths; any other value shows the take dialog, just as for a meal
                // that is not takeaway.
                if (book.contains("1")) {
                    Log.d(" FRagment", "meal===" + book);
                    Log.d(" Pojo", "servixcce===" + PojoInfoResponse.getInstance().getData().getServicelinks().size());
                    // With zero service links the tap has no effect; a single link is opened
                    // directly, and two or more links are offered in a chooser.
                    if (PojoInfoResponse.getInstance().getData().getServicelinks().size() > 0) {
                        if (PojoInfoResponse.getInstance().getData().getServicelinks().size() == 1) {
                            // A non-empty single link opens in the web view with the meal name as
                            // its title; an empty link falls back to the order screen for this
                            // meal.
                            if(PojoInfoResponse.getInstance().getData().getServicelinks().get(0).getLink().length()>0){
                                Bundle bundle=new Bundle();
                                bundle.putString("url", PojoInfoResponse.getInstance().getData().getServicelinks().get(0).getLink());
                                bundle.putString("title", meal.getName());
                                ((MainHandler) getActivity()).loadWebViewFragment(bundle);
                            }else {
                                ((MainHandler) getActivity()).loadOrderFragment(meal);
                            }

                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(),
                                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                            alertDialog.setNeutralButton(R.string.dialog_order_confirm_close,null);
                            // Entry i of the chooser is looked up at index i of getServicelinks,
                            // so findServiceLinksArray must list the names in that same order.
                            alertDialog.setItems(PojoInfoResponse.getInstance().getData().findServiceLinksArray(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Unlike the single-link case, a link that contains the text
                                    // null also falls back to the order screen, for example a link
                                    // stored as "null".
                                    if(!PojoInfoResponse.getInstance().getData().getServicelinks().get(i).getLink().isEmpty() &&
                                            !PojoInfoResponse.getInstance().getData().getServicelinks().get(i).getLink().contains("null")){
                                        Bundle bundle=new Bundle();
                                        bundle.putString("url",PojoInfoResponse.getInstance().getData().getServicelinks().get(i).getLink());
                                        bundle.putString("title", meal.getName());
                                        ((MainHandler) getActivity()).loadWebViewFragment(bundle);
                                    }else {
                                        ((MainHandler) getActivity()).loadOrderFragment(meal);
                                    }

                                }
                            });
                            Dialog dialog = alertDialog.create();
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                    }
                } else {
                    showTakeConfirmationDialog();
                }
            }
        }
    }

    private void showTakeConfirmationDialog() {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.tackcustomdialogbox);
        dialog.setTitle(getString(R.string.dialog_take_title));
        TextView textDescription=(TextView)dialog.findViewById(R.id.txt_dec);
        textDescription.setText(getString(R.string.dialog_take_desc));
        final  Button buttonCancel=(Button)dialog.findViewById(R.id.txt_cancel);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without telephony support only a toast is shown; otherwise the restaurants
                // stored in the database decide how the call is made.
                if (!TelephonyHelper.isTelephonySupported(getActivity())) {
                    showToast(R.string.message_no_telephony);
                } else {

                    final ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();

                    // A null or empty list does nothing; exactly one restaurant is called at once,
                    // and two or more open a CALL picker whose choice returns through
                    // mRestaurantPickerHandler.
                    if (restaurants != null && restaurants.size() > 0) {
                        if (restaurants.size() == 1) {
                            PhoneUtils.call(getActivity(), restaurants.get(0).getPhone());
                        } else {
                            final String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
                            RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL, dialogTitle, mRestaurantPickerHandler);

                            dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
                        }
                    }
                }

            }
        });
        dialog.show();
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to log in; yes dismisses the dialog and opens the login screen through the
     * host MainHandler, and no only dismisses it.
     */
    private void showLoginConfirmationDialog() {
        DialogUtils.showConfirmYesNoDialog(getActivity(),
                getString(R.string.dialog_login_title),
                getString(R.string.dialog_login_desc),
                getString(R.string.dialog_login_yes),
                getString(R.string.dialog_login_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((MainHandler) getActivity()).loadLoginFragment();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Receives the picker's choice: a plain selection starts an email to the restaurant with two
     * empty strings as the further arguments, and a call selection dials the restaurant's phone
     * number.
     */
    private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {
        @Override
        public void onRestaurantSelected(Restaurant restaurant) {
            EmailUtils.send(getActivity(), restaurant.getEmail(), "", "");
        }

        @Override
        public void onCallRestaurantSelected(Restaurant restaurant) {
            PhoneUtils.call(getActivity(), restaurant.getPhone());
        }
    };
}
