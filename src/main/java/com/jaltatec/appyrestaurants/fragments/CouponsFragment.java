/*
 * Lists coupons and messages for the current user, fetching them from the backend when online and
 * otherwise loading the copy stored in the local database. A successful fetch fills the list,
 * records each item's id and redeemed flag in PojoMessageRead's shared list, clears the coupon
 * badge and syncs the database; a failed fetch retries while still online. Tapping an item marks
 * it read locally, tells the server when it was unread, and opens its details.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.adapters.CouponAdapter;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoCouponsResponse;
import com.jaltatec.appyrestaurants.model.PojoMessageRead;
import com.jaltatec.appyrestaurants.model.PojoMessageUpdateResponse;
import com.jaltatec.appyrestaurants.network.API;
import com.jaltatec.appyrestaurants.preferences.Preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CouponsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  @InjectView(android.R.id.list) ListView mListView;
  @InjectView(android.R.id.empty) TextView mEmptyView;
  private CouponAdapter mAdapter;

  /**
   * With mRetries starting at 0, failures retry at counts 0, 1 and 2 and stop at 3, so one request
   * plus at most three retries; a success resets the count.
   */
  private static final int MAX_RETRIES = 3;
  private int mRetries;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
    final int backgroundColor = getResources().getColor(R.color.coupon_list_background);
    rootView.setBackgroundColor(backgroundColor);
    ButterKnife.inject(this, rootView);

    mListView.setOnItemClickListener(this);
    mListView.setEmptyView(mEmptyView);
    // The root, the list and the empty view all get the coupon background color, and list dividers
    // are removed.
    mListView.setDivider(null);
    mListView.setBackgroundColor(backgroundColor);
    mEmptyView.setBackgroundColor(getResources().getColor(R.color.coupon_list_background));

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setScreenTitle(R.string.coupons_screen_title);
    setScreenLogo();

    if (isOnline()) {
      refreshCoupons();
    } else {
      showToast(R.string.message_data_loaded_from_cache);
      loadCouponsFromCache();
    }
  }

  private void refreshCoupons() {
    showProgress(getString(R.string.message_progress_requesting));
    API api = getAPI();
    final String appName = getString(R.string.backend_app_name);
    final String userEmail = Preferences.getUserEmail(getActivity());
    Callback<PojoCouponsResponse> callback = new GetCouponsCallback(getMainActivity());
    api.getCoupons(appName, userEmail, callback);
  }

  private void loadCouponsFromCache() {
    // Nothing is loaded when the cache is null or empty, so the list keeps the empty view set in
    // onCreateView.
    if (mDBAdapter.getCoupons() != null && mDBAdapter.getCoupons().size() > 0) {

      List<PojoCouponsData> couponsData = mDBAdapter.getCoupons();
      loadCouponsToList(couponsData);

      }
    }

  private void loadCouponsToList(List<PojoCouponsData> coupons) {
    // Guards against a response arriving after onDestroyView, when ButterKnife.reset has nulled
    // mListView.
    if (mListView != null) {
      if (coupons.size() > 0) {
        int fakeviewHeight = 1;
        int fakeItemColor = getResources().getColor(R.color.coupon_list_item_background);
        // The adapter gets the title view's current height, a spacer height of 1 with the item
        // background color, and PojoMessageRead's shared read list.
        mAdapter = new CouponAdapter(coupons, mTitleView.getHeight(), fakeItemColor, fakeviewHeight, PojoMessageRead.getPojoMessageReads());

        mListView.setAdapter(mAdapter);
      } else {
        mListView.setEmptyView(mEmptyView);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
    System.gc();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Clicks at position 0 are ignored.
    if (position != 0) {
      final  PojoCouponsData coupon = (PojoCouponsData) parent.getItemAtPosition(position);
      //set read status
      mDBAdapter.setMessageRead(coupon.getId());

      //notify server that user read this message/coupon
      if (!coupon.isRead()) {
        API api = getAPI();
        Callback<PojoMessageUpdateResponse> callback = new GetMessageCallback(getMainActivity());
        // Messages are identified to the server by id and coupons by unique_id.
        String messageId = coupon.isMessage() ? coupon.getId() : coupon.getUnique_id();
        api.MessageRead(getString(R.string.backend_app_name), messageId, Preferences.getUserEmail(getActivity()), coupon.getIsMessage().toString(), callback);
      }

      showCouponDetails(coupon);

      }
    }

  private class GetMessageCallback implements Callback<PojoMessageUpdateResponse> {
    WeakReference<MainActivity> mActivityRef;

    public GetMessageCallback(MainActivity activity) {
      mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void success(PojoMessageUpdateResponse pojoMessageUpdateResponse, Response response) {
      MainActivity activity = mActivityRef.get();
      // A read-update result only clears the progress indicator; nothing else changes on success
      // or failure.
      hideProgress(activity);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
      hideProgress(mActivityRef.get());
      mActivityRef = null;
    }
  }

  private class GetCouponsCallback implements Callback<PojoCouponsResponse> {

    WeakReference<MainActivity> mActivityRef;

    public GetCouponsCallback(MainActivity activity) {
      mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void failure(RetrofitError error) {
      hideProgress(mActivityRef.get());
      // A failure while online issues a fresh request with a new callback, up to MAX_RETRIES in a
      // row.
      if (isOnline() && mRetries++ < MAX_RETRIES) {
        refreshCoupons();
      }
      mActivityRef = null;
    }

    @Override
    public void success(PojoCouponsResponse couponsResponse, Response response) {
      MainActivity activity = mActivityRef.get();
      hideProgress(activity);
      mRetries = 0;

      List<PojoCouponsData> coupons = couponsResponse.getData();
      // Runs before setPojoMessageReads below, so the adapter gets the read list stored earlier,
      // not the one built from this response.
      loadCouponsToList(coupons);
      ArrayList<PojoMessageRead> messageReads = new ArrayList<PojoMessageRead>();
      messageReads.clear();
      for(int i=0; i < coupons.size(); i++) {
        PojoMessageRead messageRead = new PojoMessageRead();

        messageRead.setId(coupons.get(i).getId());
        messageRead.setRedeem(String.valueOf(coupons.get(i).getRedeemed()));
        messageReads.add(messageRead);
      }
      PojoMessageRead.setPojoMessageReads(messageReads);

      // Without a live activity the list still updates, but the badge clear and the database sync
      // are skipped.
      if (activity != null) {
        activity.clearCouponBadge();
        Preferences.saveBadge(activity,"");
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        // The full downloaded list is written to the database through a DBAdapter opened and
        // closed here.
        db.syncCoupons(coupons);
        db.closeDB();
      }


    }
  }
}
