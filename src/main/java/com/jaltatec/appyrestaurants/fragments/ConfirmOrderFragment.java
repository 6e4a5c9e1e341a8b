/*
 * Shows the stored order as a list whose footer holds the total price and a confirm button, and
 * sends that order to the backend. A row removed through a yes/no dialog is deleted from the
 * database and from the adapter, then the total is recomputed and the screen closes once only the
 * spacer row remains. Confirming collects the non-null service names, picks one directly or
 * through a chooser dialog, maps it to a restaurant email and posts the serialized order.
 * onCreateView must run before onActivityCreated, because the footer holder it creates is what
 * updateTotalPrice writes into.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.adapters.OrderAdapter;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.dialogs.ConfirmOrderDialogFragment;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoInfoServiceLinks;
import com.jaltatec.appyrestaurants.model.PojoTakeAwayResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.network.OrderSerializer;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConfirmOrderFragment extends BaseFragment {
  @InjectView(android.R.id.list) ListView mList;
  @InjectView(android.R.id.empty) TextView mEmptyView;
  private OrderAdapter mListAdapter;
  private ListFooterViewHolder mHolderFooter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_list, container, false);
    ButterKnife.inject(this, rootView);

    //Add footer
    View footerView = inflater.inflate(R.layout.fragment_order_confirm_footer, null);
    mHolderFooter = new ListFooterViewHolder(footerView);
    // The footer is added before setAdapter is called in onActivityCreated, which ListView
    // requires on older Android versions.
    mList.addFooterView(footerView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setScreenTitle(R.string.confirm_order_screen_title);
    setScreenLogo();

    int fakeItemColor = getResources().getColor(android.R.color.white);
    // The adapter reads the order through the inherited mDBAdapter and is handed
    // mOrderRemoveHandler, which expects a Pair tag on the clicked view.
    mListAdapter = new OrderAdapter(mDBAdapter.getOrder(), mOrderRemoveHandler, fakeItemColor);

    mList.setAdapter(mListAdapter);
    mList.setEmptyView(mEmptyView);

    updateTotalPrice();
    
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The footer bindings are released alongside the fragment's own, since the holder was injected
    // separately.
    mHolderFooter.onDestroy();
    ButterKnife.reset(this);
  }

  private void updateTotalPrice() {
    // The adapter supplies the total as a ready string, which the String overload of getTotalPrice
    // wraps with the currency.
    String totalPrice = mListAdapter.getTotalPrice();

    mHolderFooter.mPrice.setText(getTotalPrice(getActivity(), totalPrice));

  }


  private String getTotalPrice(Context ctx, String price) {
    final String currencySymbol = Preferences.getCurrency(ctx);
    final String currencyPosition = Preferences.getCurrencyPosition(ctx);
    // Any position value other than "before" puts the symbol after the price: with "$" and
    // "12.50", "before" gives "Total: $12.50" and anything else gives "Total: 12.50$", with no
    // space between.
    return currencyPosition.equals("before") ?
            String.format(Locale.ENGLISH, "Total: %s%s", currencySymbol, price) :
            String.format(Locale.ENGLISH, "Total: %s%s", price, currencySymbol);
  }


  private String getTotalPrice(Context ctx, float price) {
    final String currencySymbol = Preferences.getCurrency(ctx);
    final String currencyPosition = Preferences.getCurrencyPosition(ctx);
    // Same layout as the String overload, but the price is rounded to two decimals: 3.5f with "$"
    // before gives "Total: $3.50".
    return currencyPosition.equals("before") ?
            String.format(Locale.ENGLISH, "Total: %s%.2f", currencySymbol, price) :
            String.format(Locale.ENGLISH, "Total: %.2f%s", price, currencySymbol);
  }

  class ListFooterViewHolder {
    @InjectView(R.id.total) TextView mPrice;
    @InjectView(R.id.confirmBtn) ImageView mButtonConfirm;

    @OnClick(R.id.confirmBtn)
    void onConfirmBtnClicked() {

      // A click goes on to confirmOrder only when the stored order has at least one item; a null
      // or empty order makes the button unclickable instead.
      if(mDBAdapter.getOrder() != null && mDBAdapter.getOrder().size() > 0) {
        mButtonConfirm.setClickable(true);
        confirmOrder();
      } else {
        mButtonConfirm.setClickable(false);
      }

    }

    public ListFooterViewHolder(View view) {
      ButterKnife.inject(this, view);
    }

    public void onDestroy() {
      ButterKnife.reset(this);
    }
  }

  private View.OnClickListener mOrderRemoveHandler = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The clicked view's tag is read as a Pair of list position (first) and order id (second),
      // matching the parameters of refreshOrder.
      final Pair<Integer, Integer> info = (Pair<Integer, Integer>) v.getTag();
      DialogUtils.showConfirmYesNoDialog(getActivity(),
              getString(R.string.dialog_remove_order_confirm_title),
              getString(R.string.dialog_remove_order_confirm_desc),
              getString(R.string.dialog_remove_order_confirm_delete),
              getString(R.string.dialog_remove_order_confirm_cancel),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
                  // Removal happens only from the positive button; the other listener just closes
                  // the dialog.
                  refreshOrder(info.first, info.second);
                }
              },
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
                }
              }
      );
    }
  };

  private void refreshOrder(int position, int orderID) {
    // Deletes by order id from the database, then by position from the adapter, so the two stay in
    // step before the total is recomputed from the adapter.
    mDBAdapter.removeOrder(orderID);
    mListAdapter.removeItem(position);
    mListAdapter.notifyDataSetChanged();

    updateTotalPrice();

    // Removing the last item leaves the screen (the spacer row counts one).
    if(mListAdapter.getCount() <= 1)
      goBack();
  }

  private void confirmOrder() {

    /**
     *  dialog shows for selection the service / email name;
     *  Features are on processOrder(str);
     *  take name and compare it with list of email;
     *  if email was found we send this email for validate
     * */

    int count = 0;
    // Two passes over the service list: the first counts non-null names, the second copies them in
    // order into an array of exactly that size, so {"A", null, "B"} gives count 2 and ["A", "B"].
    for(int i=0;i< PojoInfoResponse.getInstance().getData().getServiceNotList().length; i++) {

      if(PojoInfoResponse.getInstance().getData().getServiceNotList()[i] != null) {
         Log.d(" asd "," name :  " +  PojoInfoResponse.getInstance().getData().getServiceNotList()[i]);
        count++;
      }
    }
    String[] serviceNotLinks;
    serviceNotLinks = new String[count];
    int count2 = 0;


    for(int i=0;i< PojoInfoResponse.getInstance().getData().getServiceNotList().length; i++) {

      if(PojoInfoResponse.getInstance().getData().getServiceNotList()[i] != null) {
        serviceNotLinks[count2] = PojoInfoResponse.getInstance().getData().getServiceNotList()[i];
        Log.d(" test "," name :  " +  count2 + " :" + serviceNotLinks[count2]);
        count2++;
      }

    }

     // With one service, that service's name is used.
     if(serviceNotLinks.length == 1) {

       String serviceName = serviceNotLinks[0];
       Log.d("serviceLinks", "str .... " + serviceName);
       String restaurantEmail = getOrderEmail(serviceName);
       Log.d("resEmail", "res .... " + restaurantEmail);
       processOrder(restaurantEmail);

     } else {

    // Reached with zero or several names; the chooser lists them and its neutral button closes it
    // without a selection.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
    alertDialog.setNeutralButton(R.string.dialog_order_confirm_close, null);
    alertDialog.setItems(serviceNotLinks,  new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        // The chosen row's name, as the list shows it.
        String serviceName = serviceNotLinks[which];
        Log.d("serviceLinks", "str .... " + serviceName);
        String restaurantEmail = getOrderEmail(serviceName);
        Log.d("resEmail", "res .... " + restaurantEmail);
        processOrder(restaurantEmail);
      }
    });
    alertDialog.show();

  }

  }

  /**
   * Returns the email of the last restaurant whose name equals name exactly, because the loop
   * never stops early. An empty restaurant list throws IndexOutOfBoundsException.
   */
  public String getOrderEmail(String name) {

    String email;
    // Restaurants come from the local database, and the equals check needs every stored restaurant
    // to have a non-null name.
    ArrayList<Restaurant> restaurantArrayList = mDBAdapter.getRestaurants();
    // falls back to the first restaurant when no name matches
       email = restaurantArrayList.get(0).getEmail();

      for(int i=0; i < restaurantArrayList.size(); i++) {
      if(restaurantArrayList.get(i).getName().equals(name)) {
           email =  restaurantArrayList.get(i).getEmail();
  }

    }
    return email;
  }

  private void processOrder(final String restaurantEmail) {
    // When offline, nothing is sent and the order stays stored; only a toast is shown.
    if(isOnline()) {
      showProgress(getString(R.string.progressOrder));

      getAPI().takeAway(
              getString(R.string.backend_app_name),
              Preferences.getUserEmail(getActivity()),
              restaurantEmail,
              new OrderSerializer().serialize(mDBAdapter.getOrder()).toString(),
              new OrderCallback(getMainActivity()));
    } else {
      showToast(R.string.noConnectionOrder);
    }
  }

  private class OrderCallback implements Callback<PojoTakeAwayResponse> {

    /**
     * Held weakly so a pending request does not keep the activity alive; success checks it before
     * touching the UI.
     */
    private WeakReference<MainActivity> activityReference;

    public OrderCallback(MainActivity activity) {
      this.activityReference = new WeakReference<>(activity);
    }

    @Override
    public void success(PojoTakeAwayResponse result, Response response) {
      MainActivity activity = activityReference.get();
      if(activity != null) {
        hideProgress(activity);
        if(result.isSuccess()) {
          // The stored order is cleared through a DBAdapter opened and closed here on the
          // activity, not through the fragment's mDBAdapter.
          DBAdapter dbAdapter = new DBAdapter(activity);
          dbAdapter.openDB();
          dbAdapter.clearOrder();
          dbAdapter.closeDB();
          // The confirmation belongs to this screen, so none shows once the user has left it.
          if (isAdded()) {
            ConfirmOrderDialogFragment dlg = ConfirmOrderDialogFragment.create(
                    getString(R.string.dialog_order_confirm_title));
            dlg.show(getChildFragmentManager(), ConfirmOrderDialogFragment.class.getSimpleName());
          }
        } else {
          // A response that reports no success keeps the stored order and shows an error toast.
          showToast(activity, R.string.errorOrder);
        }
      }
    }

    @Override
    public void failure(RetrofitError error) {
      MainActivity activity = activityReference.get();
      // On failure the progress indicator is hidden and the error toast shown, and the stored
      // order is kept.
      hideProgress(activity);
      showToast(activity, R.string.errorOrder);
    }
  }

  private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {

    @Override
    public void onRestaurantSelected(Restaurant restaurant) {
      // Picking a restaurant sends the order straight to that restaurant's email, without the
      // service lookup in confirmOrder.
      processOrder(restaurant.getEmail());
    }

    @Override
    public void onCallRestaurantSelected(Restaurant restaurant) {
      //do nothing
    }
  };

  private void goBack() {
    // Pops the activity's back stack, returning to the screen shown before this one.
    getActivity().getSupportFragmentManager().popBackStack();
  }
}
