/*
 * Shows a coupon's in-app survey in a WebView and reports its completion. The coupon arrives as a
 * serializable argument; its survey link is loaded with JavaScript enabled, and EventCheck watches
 * the loaded resources. When a formResponse resource appears, the survey is marked completed on
 * the backend. surveyUpdateCallback then shows a message and, on OK, asks the backend to delete
 * the coupon. DeleteCouponCallback removes the coupon from the local database and restores the
 * coupon screen on success, or shows the error and goes back otherwise.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoDeleteCouponResponse;
import com.jaltatec.appyrestaurants.model.PojoSurveyUpdateResponse;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SurveyLinkFragment extends BaseFragment {

    /**
     * Callers must store a PojoCouponsData under this key as a Serializable.
     */
    private static final String ARG_COUPON = "coupon";
    FrameLayout customViewContainer;

    Activity thisActivity;
    String url = null;
    /**
     * Set in onActivityCreated and read later by all three callbacks for the coupon id and the
     * redeem message.
     */
    private PojoCouponsData mCouponSurvey;
    @InjectView(R.id.textAboutUsDescription)
    WebView mTextDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisActivity = getActivity();
        View view = inflater.inflate(R.layout.detail_about_us, container, false);
        customViewContainer = (FrameLayout) view.findViewById(R.id.customView_Container);
        ButterKnife.inject(this, view);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setScreenTitle("Survey");
        setScreenLogo();

        Bundle args = getArguments();

        // Arguments are mandatory; without them the fragment throws rather than loading an empty
        // page.
        if (args == null) {
            throw new IllegalStateException("No data passed to fragment!");

        } else {
            mCouponSurvey = (PojoCouponsData) args.getSerializable(ARG_COUPON);
            url = mCouponSurvey.getIn_app_survey_link();
            // The client is set before loadUrl, so resource loads are watched from the first page
            // onward.
            mTextDetails.setWebViewClient(new EventCheck());
            mTextDetails.getSettings().setJavaScriptEnabled(true);
            mTextDetails.loadUrl(url);

        }

    }

    private class DeleteCouponCallback implements retrofit.Callback<PojoDeleteCouponResponse> {

        private WeakReference<MainActivity> mActivityRef;

        private DeleteCouponCallback(MainActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void failure(RetrofitError error) {
            hideProgress(mActivityRef.get());
            showToast(mActivityRef.get(), error.getMessage());
            // The reference is cleared once the reply is handled.
            mActivityRef = null;
        }

        @Override
        public void success(PojoDeleteCouponResponse result, Response response) {
            MainActivity activity = mActivityRef.get();
            hideProgress(activity);

            // On success the local row is deleted first, then the coupon screen is restored; both
            // steps need the activity, so neither runs once it is gone.
            if (result.isSucceeded()) {
                removeCouponFromDatabase(activity);
                if (activity != null) {
                    activity.restoreCouponFragment();
                }

            } else {
                showToast(activity, result.getMessage());
            }

            // When deletion failed, leaves the survey screen as long as the activity still exists;
            // on success restoreCouponFragment has already returned to the list.
            if (activity != null && !result.isSucceeded()) {
                activity.onBackPressed();
            }

            mActivityRef = null;
        }

        /**
         * Opens the database for a single delete by coupon id and closes it again; nothing happens
         * without an activity to use as context.
         */
        private void removeCouponFromDatabase(Activity activity) {
            if (activity != null) {
                DBAdapter db = new DBAdapter(activity);
                db.openDB();
                db.deleteCoupon(mCouponSurvey.getId());
                db.closeDB();
            }
        }

    }

    private class surveyUpdateCallback implements retrofit.Callback<PojoSurveyUpdateResponse> {

        private WeakReference<MainActivity> activityReference;

        public surveyUpdateCallback(MainActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void success(PojoSurveyUpdateResponse pojoSurveyUpdateResponse, Response response) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            // An empty custom redeem message falls back to the default survey-link string; a null
            // one throws on equals.
            String message = mCouponSurvey.getCustom_redeem_message().equals("") ? getString(R.string.dialog_survey_link) : mCouponSurvey.getCustom_redeem_message();
            // Only a positive button is given; its click starts the coupon deletion behind a
            // progress indicator.
            DialogUtils.showConfirmYesNoDialog(
                    getActivity(),
                    null,
                    message,
                    getString(R.string.dialog_owner_okay),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showProgress(getString(R.string.message_progress_requesting));
                            // Uses the activity current at click time, not the one held by this
                            // callback.
                            Callback<PojoDeleteCouponResponse> callback = new DeleteCouponCallback(getMainActivity());
                            getAPI().deleteCoupon(
                                    getString(R.string.backend_app_name),
                                    Preferences.getUserEmail(getActivity()),
                                    mCouponSurvey.getId(),
                                    callback
                            );
                        }

                    },
                    null
            );
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            showToast(activity, R.string.errorInfo);
        }
    }

    /**
     * onLoadResource fires for every resource the page loads, not only for page navigations, so
     * sub-requests are checked too.
     */
    private class EventCheck extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            // A loaded "formResponse" resource means the survey form has been submitted
            if (url.endsWith("formResponse")) {
                // Completion is always reported as "1".
                String completed = "1";
                String couponId = mCouponSurvey.getId();
                String email = Preferences.getUserEmail(getActivity().getApplicationContext());
                // When offline, only a toast is shown; this code does not send the completion
                // later.
                if (isOnline()) {
                    showProgress(getString(R.string.progressSending));
                    getAPI().SurveyUpdate(getString(R.string.backend_app_name), couponId, email, completed, new surveyUpdateCallback(getMainActivity()));
                } else {
                    showToast(R.string.dbInfo);
                }
            }
        }
    }

}
