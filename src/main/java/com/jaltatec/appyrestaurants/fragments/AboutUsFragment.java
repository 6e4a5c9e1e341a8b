/*
 * Shows a list of about-us records, fetched from the backend when online or read from the local
 * database otherwise, and opens a detail screen for tapped rows. onCreateView binds the views and
 * wires the listeners. onActivityCreated then sets the header and starts either the request or the
 * cache load, relying on the base class having opened mDBAdapter. A successful response refreshes
 * the list and replaces the cached records through a separate database connection, so later
 * offline visits show that data.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.adapters.AboutUsAdapter;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.PojoAboutUs;
import com.jaltatec.appyrestaurants.model.PojoAboutUsResponse;
import com.jaltatec.appyrestaurants.network.API;
import com.jaltatec.appyrestaurants.utils.WebUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutUsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    private static final String TAG = AboutUsFragment.class.getSimpleName();

    @InjectView(android.R.id.list)
    ListView mListView;

    @InjectView(android.R.id.empty)
    TextView mEmptyView;

    @InjectView(R.id.stubFragmentList)
    ViewStub mStub;

    private AboutUsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aboutus_list, container, false);
        ButterKnife.inject(this, view);

        mListView.setOnItemClickListener(this);
        mListView.setEmptyView(mEmptyView);

        // A ViewStub can be inflated only once; that holds because onCreateView inflates a fresh
        // layout each time.
        mStub.inflate();

        View footer = view.findViewById(R.id.textTermsAndConditions);
        footer.setOnClickListener(this);

        View imageFooter = view.findViewById(R.id.imagePoweredBy);
        imageFooter.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle(R.string.about_screen_title);
        setScreenLogo();

        // The super call above must run first, because the offline branch reads from the
        // mDBAdapter that BaseFragment opens there.
        if (isOnline()) {
            API api = getAPI();
            showProgress(getString(R.string.message_progress_requesting));
            // The callback holds the activity only weakly, so a pending request does not keep a
            // closed activity alive.
            api.aboutUs(getString(R.string.backend_app_name), new AboutUsCallback(getMainActivity()));
        } else {
            showToast("Data from cache");
            loadAboutUsFromCache();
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
        // Taps on row 0 are ignored. Every other row's item is cast to PojoAboutUs and handed to
        // the host, which must implement MainHandler.
        if (position != 0) {
            PojoAboutUs data = (PojoAboutUs) parent.getItemAtPosition(position);
            ((MainHandler) getActivity()).loadAboutUsDetails(data);
        }

    }

    /**
     * Builds a new adapter on every load. When mListView is null, because the views were reset in
     * onDestroyView before a late network reply, nothing happens.
     */
    private void refreshListAdapter(List<PojoAboutUs> aboutUs) {
        if (mListView != null) {
            int fakeviewHeight = 0;
            int fakeItemColor = getResources().getColor(android.R.color.white);
            // The title view's height is read at this moment, and a view that has not been laid
            // out yet reports 0.
            mAdapter = new AboutUsAdapter(aboutUs, mTitleView.getHeight(), fakeItemColor, fakeviewHeight);
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * An inner class, so it can still call the fragment's helpers; only the activity reference is
     * weak.
     */
    private class AboutUsCallback implements Callback<PojoAboutUsResponse> {
        WeakReference<MainActivity> mActivityRef;

        public AboutUsCallback(MainActivity activity) {
            mActivityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void success(PojoAboutUsResponse aboutUsResponse, Response response) {
            // May be null if the activity has been collected. Both hideProgress(activity) and the
            // cache write below skip that case.
            MainActivity activity = mActivityRef.get();

            hideProgress(activity);
            List<PojoAboutUs> aboutUsRecords = aboutUsResponse.getData();
            refreshListAdapter(aboutUsRecords);

            if (activity != null) {
                DBAdapter db = new DBAdapter(activity);
                db.openDB();
                // Clearing before saving replaces the cached set instead of adding a second copy
                // of each record.
                db.clearAboutUs();
                db.saveAllAboutUs(aboutUsRecords);
                db.closeDB();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Log.e(TAG, String.valueOf(error.getMessage()));
            // On failure the progress is hidden but the list is left as it was, and no cache
            // fallback runs.
            hideProgress();
        }
    }

    private void loadAboutUsFromCache() {
        List<PojoAboutUs> aboutUs = mDBAdapter.getAllAboutUs();
        refreshListAdapter(aboutUs);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textTermsAndConditions: {
                WebUtils.load(getActivity(), getString(R.string.terms_url));
                break;
            }
        }
    }
}
