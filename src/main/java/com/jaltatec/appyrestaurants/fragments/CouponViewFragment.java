/*
 * Shows one coupon or message passed in as a serialized argument, lets the user act on it (redeem,
 * book, call, take a survey, share, open a more-info link, delete) and reflects a redemption in
 * the UI. onCreateView inflates the layout and binds two sets of widgets, one through ButterKnife
 * and one through findViewById. onActivityCreated then reads the coupon, and fillViews picks the
 * visible action buttons from the coupon's call-to-action text. Clicks funnel through share,
 * deleteItem, redeemCoupon and onClick(View) into onRedeemAccepted, onRingOSS or the delete flows,
 * which call the backend API with Retrofit callbacks. The callbacks hold the activity weakly,
 * update the local database and read the shared fields strBooking and _imgDesignStyle to choose
 * what to show.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.squareup.picasso.Picasso;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoCouponsResponse;
import com.jaltatec.appyrestaurants.model.PojoDeleteCouponResponse;
import com.jaltatec.appyrestaurants.model.PojoDeleteMessageResponse;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoMessageRead;
import com.jaltatec.appyrestaurants.model.PojoUpdateAppVersionResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.network.API;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DateHelper;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;
import com.jaltatec.appyrestaurants.utils.SMSUtils;
import com.jaltatec.appyrestaurants.utils.TelephonyHelper;
import com.jaltatec.appyrestaurants.utils.WebUtils;
import com.jaltatec.appyrestaurants.widgets.StampLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CouponViewFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener {
    private static final String tag = CouponViewFragment.class.getSimpleName();

    /**
     * Bundle key under which create() stores the coupon and onActivityCreated reads it back.
     */
    private static final String ARG_COUPON = "coupon";
    Dialog dialog = null;
    AlertDialog.Builder dialogBuilder;
    /**
     * Widgets found by findViewById rather than ButterKnife. fillViews drives button_ring and
     * mBtnSurveyCoupon together with the injected standard buttons. fillViewsAsCoupon's full-image
     * branch drives buttonring and mBtnRedeemCoupon together with the injected mButtonBooking and
     * mButtonSurveyCoupon.
     */
    Button mBtnRedeemCoupon, mBtnSurveyCoupon, button_ring, buttonring;
    ImageView mBtnDeleteCoupon, mBtnShareFacebook, mBtnShareTwitter, mBtnShareSms, mArrowDown, mArrowGray, mImgBanner;
    Button mMoreInfo = null;
    /**
     * More-info link of a coupon. Only fillViewsAsCoupon sets it, so it stays "" for messages; it
     * is also appended to the SMS share text.
     */
    String _titMoreInfoLink = "";
    RelativeLayout mRlyScreen;
    ScrollView tails;
    Bundle args;
    /**
     * Action mode set just before onRedeemAccepted runs: "redeem" from the redeem buttons,
     * "Booking" from the booking buttons. It is compared with "booking" ignoring case. The value
     * stays set after the request, so the redeem callbacks read the mode of the last tap to decide
     * whether to show the redeem alert.
     */
    String strBooking;

    /**
     * Design style from fillViewsAsCoupon. A value containing "full_image" selects the full-screen
     * layout, both here and in the redeem callbacks. It stays "" for messages, so they always take
     * the standard redeemed-view update.
     */
    String _imgDesignStyle = "";
    /**
     * Call-to-action text of the shown item; fillViews and fillViewsAsCoupon match substrings of
     * it to choose the action button.
     */
    String _callAction = "";

    Animation startAnimation;
    Animation clearAnimation;
    /**
     * Bottom scroll offset of tails, measured once after layout by the runnable posted in
     * onCreateView. It is 0 until that runnable runs.
     */
    private int scrollViewPos;

    boolean isHandler = false;
    Handler mHandler = null;
    Runnable mUpdateResults = null;

    /**
     * The coupon travels as a serializable argument, so onActivityCreated can read it from
     * getArguments(), and the framework can hand it back when it recreates the fragment.
     */
    public static CouponViewFragment create(PojoCouponsData coupon) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_COUPON, coupon);

        CouponViewFragment fragment = new CouponViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by ButterKnife.inject in onCreateView and set to null again by ButterKnife.reset in
     * onDestroyView. Code that may run after the view is gone, such as the API callbacks, must
     * check these for null.
     */
    @InjectView(R.id.textCouponTitle)
    TextView mTextCouponTitle;

    @InjectView(R.id.textCouponDetails)
    TextView mTextCouponDetails;

    @InjectView(R.id.textCouponExpiration)
    TextView mTextCouponExpiration;

    @InjectView(R.id.buttonRedeemCoupon)
    Button mButtonRedeemCoupon;

    @InjectView(R.id.buttonSurvey)
    Button mButtonSurveyCoupon;

    @InjectView(R.id.button_booking)
    Button mButton_Booking;

    @InjectView(R.id.buttonbooking)
    Button mButtonBooking;

    @InjectView(R.id.buttonDeleteCoupon)
    ImageView mButtonDeleteCoupon;

    @InjectView(R.id.buttonShareFacebook)
    ImageView mButtonShareFacebook;

    @InjectView(R.id.buttonShareTwitter)
    ImageView mButtonShareTwitter;

    @InjectView(R.id.buttonShareSms)
    ImageView mButtonShareSms;

    @InjectView(R.id.imageRestaurantLogo)
    ImageView mImageBanner;

    @InjectView(R.id.stampLayout)
    StampLayout mStampLayout;

    Button mCouponBack = null;
    boolean is_full_img = false;
    // full
    Button mFullMoreInfo = null;
    Button mFullCouponBack = null;
    RelativeLayout mRlyFullScreen = null;

    /**
     * Coupon or message being shown. It is set in onActivityCreated and read by the action
     * handlers and callbacks, so none of them may run before that.
     */
    private PojoCouponsData mCoupon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_coupon, container, false);
        // Injection has to come before the setOnClickListener calls below, because
        // mButton_Booking, mButtonBooking and mButtonSurveyCoupon are injected fields.
        ButterKnife.inject(this, view);

        // These ids differ from the injected ones (for example button_RedeemCoupon versus
        // buttonRedeemCoupon), so each of these fields is a separate view.
        mMoreInfo = (Button) view.findViewById(R.id.buttonMoreInfo);
        mCouponBack = (Button) view.findViewById(R.id.buttonCouponBack);

        button_ring = (Button) view.findViewById(R.id.button_ring);
        buttonring = (Button) view.findViewById(R.id.buttonring);
        mBtnRedeemCoupon = (Button) view.findViewById(R.id.button_RedeemCoupon);
        mBtnSurveyCoupon = (Button) view.findViewById(R.id.button_Survey);

        mBtnDeleteCoupon = (ImageView) view.findViewById(R.id.button_DeleteCoupon);
        mBtnShareFacebook = (ImageView) view.findViewById(R.id.button_ShareFacebook);
        mBtnShareTwitter = (ImageView) view.findViewById(R.id.button_ShareTwitter);
        mArrowDown = (ImageView) view.findViewById(R.id.arrow_down);
        mBtnShareSms = (ImageView) view.findViewById(R.id.button_ShareSms);
        mImgBanner = (ImageView) view.findViewById(R.id.image_RestaurantLogo);

        mFullMoreInfo = (Button) view.findViewById(R.id.button_MoreInfo);
        mFullCouponBack = (Button) view.findViewById(R.id.button_CouponBack);

        mRlyFullScreen = (RelativeLayout) view.findViewById(R.id.imgfullscreen);
        mRlyScreen = (RelativeLayout) view.findViewById(R.id.imgscreen);
        tails = (ScrollView) view.findViewById(R.id.tails);


        // Blink and not-blink animations for the scroll-hint arrow mArrowDown.
        startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        clearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.notblink);

        // onClick(View) dispatches all of these by id. The injected booking and survey buttons get
        // their listener here, because the ButterKnife injector only binds listeners for redeem,
        // delete and the three share buttons.
        button_ring.setOnClickListener(this);
        buttonring.setOnClickListener(this);
        mButton_Booking.setOnClickListener(this);
        mButtonBooking.setOnClickListener(this);
        mBtnShareSms.setOnClickListener(this);
        mBtnShareTwitter.setOnClickListener(this);
        mBtnShareFacebook.setOnClickListener(this);
        mBtnDeleteCoupon.setOnClickListener(this);
        mBtnRedeemCoupon.setOnClickListener(this);
        mBtnSurveyCoupon.setOnClickListener(this);
        mButtonSurveyCoupon.setOnClickListener(this);
        mMoreInfo.setOnClickListener(this);
        mCouponBack.setOnClickListener(this);

        mFullMoreInfo.setOnClickListener(this);
        mFullCouponBack.setOnClickListener(this);


        // Shows the blinking down arrow while the view is anywhere above the bottom offset
        // measured below, and hides it at the bottom. For example, 1500 px of content in a 1000 px
        // viewport gives scrollViewPos 500: the arrow shows at scrollY 200 and hides at 500.
        tails.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                int scrollY = tails.getScrollY();
                Log.d(" new ", "scroll view " + scrollY);

                if (scrollViewPos != scrollY) {
                    mArrowDown.startAnimation(startAnimation);
                    mArrowDown.setVisibility(View.VISIBLE);
                }
                if (scrollViewPos == scrollY) {
                    mArrowDown.startAnimation(clearAnimation);
                    mArrowDown.setVisibility(View.GONE);

                }

            }


        });

        // Posted so that it runs after layout, when tails has a measured height. It scrolls to the
        // bottom to read the largest scroll offset into scrollViewPos, then returns to the top;
        // both scrolls fire the observer above.
        tails.post(new Runnable() {
            @Override
            public void run() {
                tails.fullScroll(ScrollView.FOCUS_DOWN);
                tails.fullScroll(ScrollView.FOCUS_DOWN);

                scrollViewPos = tails.getScrollY();
                Log.d(" final ", "scrollViewPos" + scrollViewPos);
                tails.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle("");
        setScreenLogo();
        // Throws when the arguments are missing, since every later step needs the coupon.
        args = getArguments();
        if (args == null) {
            throw new IllegalStateException("No data passed to fragment!");
        }
        mCoupon = (PojoCouponsData) args.getSerializable(ARG_COUPON);
        // The item is marked read in the local database as soon as it is opened, before the id
        // check. The views are filled only when the coupon has an id.
        mDBAdapter.setMessageRead(mCoupon.getId());
        if (mCoupon.getId() != null) {
            fillViews(mCoupon);

        }
    }

    /**
     * Chooses the standard set's action button by matching substrings of the call-to-action, in
     * the order call, booking, redeem, then takesurvey for coupons. The first match wins and the
     * other buttons are hidden. For example, "booking_call" contains "call" and shows only the
     * ring button; text with none of these words hides them all. The message branch leaves the
     * survey button untouched.
     */
    private void fillViews(PojoCouponsData coupon) {


        _callAction = coupon.getCall_to_action();

        if (coupon.isMessage()) { // if message
            if (_callAction.contains("call")) {
                button_ring.setVisibility(View.VISIBLE);
                mButton_Booking.setVisibility(View.GONE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("booking")) {
                mButton_Booking.setVisibility(View.VISIBLE);
                button_ring.setVisibility(View.GONE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("redeem")) {
                mButtonRedeemCoupon.setVisibility(View.VISIBLE);
                mButton_Booking.setVisibility(View.GONE);
                button_ring.setVisibility(View.GONE);
            } else {
                mButton_Booking.setVisibility(View.GONE);
                button_ring.setVisibility(View.GONE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
            }
            fillViewsAsMessage(coupon);

        } else { //if coupon
            if (_callAction.contains("call")) {
                button_ring.setVisibility(View.VISIBLE);
                mButton_Booking.setVisibility(View.GONE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
                mBtnSurveyCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("booking")) {
                mButton_Booking.setVisibility(View.VISIBLE);
                button_ring.setVisibility(View.GONE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
                mBtnSurveyCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("redeem")) {
                mButtonRedeemCoupon.setVisibility(View.VISIBLE);
                mButton_Booking.setVisibility(View.GONE);
                button_ring.setVisibility(View.GONE);
                mBtnSurveyCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("takesurvey")) {
                mBtnSurveyCoupon.setVisibility(View.VISIBLE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
                mButton_Booking.setVisibility(View.GONE);
                button_ring.setVisibility(View.GONE);
            } else {
                mButton_Booking.setVisibility(View.GONE);
                button_ring.setVisibility(View.GONE);
                mButtonRedeemCoupon.setVisibility(View.GONE);
                mBtnSurveyCoupon.setVisibility(View.GONE);
            }
            fillViewsAsCoupon(coupon);
        }
    }

    /**
     * Messages show their body and sent time, and hide the share and more-info buttons.
     */
    private void fillViewsAsMessage(PojoCouponsData coupon) {

        if (coupon.getBody().length() > 250) {
        }
        mTextCouponDetails.setText(coupon.getBody());

        // DateHelper formats the sent-at timestamp, and the result is inserted into the
        // message-sent string template.
        CharSequence messageSentAt = DateHelper.convertTimestampToString(coupon.getSent_at());
        messageSentAt = getString(R.string.label_template_message_sent, messageSentAt);
        mTextCouponExpiration.setText(messageSentAt);

        // INVISIBLE keeps the buttons' space in the layout. Clearing the listeners also removes
        // the share handlers that ButterKnife attached.
        mButtonShareFacebook.setVisibility(View.INVISIBLE);
        mButtonShareFacebook.setOnClickListener(null);
        mButtonShareTwitter.setVisibility(View.INVISIBLE);
        mButtonShareTwitter.setOnClickListener(null);
        mButtonShareSms.setVisibility(View.INVISIBLE);
        mButtonShareSms.setOnClickListener(null);
        mMoreInfo.setVisibility(View.INVISIBLE);

        // if redeemed before
        if (coupon.isRedeemed() || PojoMessageRead.messageRead(coupon.getId()).contains("1")) {
            updateViewsForRedeemedCoupon();
        }
    }

    //for coupons
    private void fillViewsAsCoupon(PojoCouponsData coupon) {

        String _titName = coupon.getName();
        String _titNameColor = coupon.getFont_color();
        _imgDesignStyle = coupon.getDesign_style();
        _titMoreInfoLink = coupon.getMore_info_link();

        Log.v("Color", "" + _titNameColor);
        Log.v("DesignStyle", "" + _imgDesignStyle);
        Log.v("MoreInfoLink", "" + _titMoreInfoLink);


        // Both SMS share buttons are shown, so whichever layout ends up visible has one.
        mButtonShareSms.setVisibility(View.VISIBLE);
        mBtnShareSms.setVisibility(View.VISIBLE);

        if (_imgDesignStyle.contains("full_image")) {
            mRlyFullScreen.setVisibility(View.VISIBLE);
            mRlyScreen.setVisibility(View.GONE);

            if (_callAction.contains("call")) {
                buttonring.setVisibility(View.VISIBLE);
                mBtnRedeemCoupon.setVisibility(View.GONE);
                mButtonBooking.setVisibility(View.GONE);
                mButtonSurveyCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("booking")) {
                mButtonBooking.setVisibility(View.VISIBLE);
                buttonring.setVisibility(View.GONE);
                mBtnRedeemCoupon.setVisibility(View.GONE);
                mButtonSurveyCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("redeem")) {
                mBtnRedeemCoupon.setVisibility(View.VISIBLE);
                buttonring.setVisibility(View.GONE);
                mButtonBooking.setVisibility(View.GONE);
                mButtonSurveyCoupon.setVisibility(View.GONE);
            } else if (_callAction.contains("takesurvey")) {
                mButtonSurveyCoupon.setVisibility(View.VISIBLE);
                mBtnRedeemCoupon.setVisibility(View.GONE);
                mButtonBooking.setVisibility(View.GONE);
                buttonring.setVisibility(View.GONE);
            } else {
                mButtonSurveyCoupon.setVisibility(View.GONE);
                buttonring.setVisibility(View.GONE);
                mBtnRedeemCoupon.setVisibility(View.GONE);
                mButtonBooking.setVisibility(View.GONE);
            }

            // A non-empty link shows the more-info button of both layouts; an empty link hides
            // both.
            if (_titMoreInfoLink.length() > 0) {
                mMoreInfo.setVisibility(View.VISIBLE);
                mFullMoreInfo.setVisibility(View.VISIBLE);
            } else {
                mMoreInfo.setVisibility(View.GONE);
                mFullMoreInfo.setVisibility(View.GONE);
            }


            String _imgFullView = coupon.getFull();
            Log.v("FullView", "" + _imgFullView);

            // Without a full-image URL, the bundled banner drawable is loaded instead. With a URL,
            // the same drawable serves as placeholder while Picasso loads it.
            if (_imgFullView != null && !_imgFullView.isEmpty()) {
                Picasso.with(getActivity())
                        .load(_imgFullView)
                        .placeholder(R.drawable.banner)
                        .fit()
                        .into(mImgBanner);
            } else {
                Picasso.with(getActivity())
                        .load(R.drawable.banner)
                        .fit()
                        .into(mImgBanner);
            }
            // The redeemed, expired and survey-taken states are applied after visibility is set,
            // so they only disable buttons and never hide them.
            if (coupon.isRedeemed()) {
                updateViewsForRedeemedCouponFull();
            }
            if (coupon.isExpired()) {
                mBtnRedeemCoupon.setEnabled(false);
            }
            if (coupon.isSurveyTaken() && mButtonSurveyCoupon != null && mRlyFullScreen != null) {

                mRlyFullScreen.invalidate();
                mButtonSurveyCoupon.setEnabled(false);
                mButtonSurveyCoupon.invalidate();

            }
        } else {
            mRlyFullScreen.setVisibility(View.GONE);
            mRlyScreen.setVisibility(View.VISIBLE);
            if (_titMoreInfoLink.length() > 0) {
                mMoreInfo.setVisibility(View.VISIBLE);
                mFullMoreInfo.setVisibility(View.VISIBLE);
            } else {
                mMoreInfo.setVisibility(View.GONE);
                mFullMoreInfo.setVisibility(View.GONE);
            }

            if (coupon.getLong_desc().length() > 250) {
            }

            mTextCouponTitle.setText(_titName);
            mTextCouponDetails.setText(coupon.getLong_desc());

            String bannerUrl = coupon.getBanner();

            // Without a banner URL, mImageBanner keeps whatever image the layout gives it.
            if (bannerUrl != null && !bannerUrl.isEmpty()) {
                Picasso.with(getActivity())
                        .load(bannerUrl)
                        .placeholder(R.drawable.banner)
                        .fit()
                        .into(mImageBanner);
            }

            // The expiry value is inserted into the template exactly as the coupon holds it.
            String couponExpiresAt = getString(R.string.label_template_expiry_date, coupon.getExpiry());
            mTextCouponExpiration.setText(couponExpiresAt);

            // if redeemed before
            if (coupon.isRedeemed()) {
                updateViewsForRedeemedCoupon();
            }
            // An expired coupon keeps its redeem button visible but disabled.
            if (coupon.isExpired()) {
                mButtonRedeemCoupon.setEnabled(false);
            }
            if (coupon.isSurveyTaken()) {
                mBtnSurveyCoupon.setEnabled(false);
                mBtnSurveyCoupon.invalidate();
            }
        }
    }

    /**
     * Called from fillViews and from the redeem callbacks, which can arrive after onDestroyView
     * has nulled the injected fields; the null check then skips the update. The stamp's redeemed
     * stripe is shown for coupons only. Redeem is disabled, while booking and calling stay
     * enabled.
     */
    private void updateViewsForRedeemedCoupon() {

        if (mButton_Booking != null && button_ring != null && mButtonRedeemCoupon != null && mStampLayout != null) {
            if (mCoupon.isMessage()) {
                mStampLayout.setShowRedeemedStripe(false);
            } else {
                mStampLayout.setShowRedeemedStripe(true);
            }
            mStampLayout.invalidate();

            mButtonRedeemCoupon.setEnabled(false);
            mButtonRedeemCoupon.invalidate();
            mButton_Booking.setEnabled(true);
            mButtonBooking.invalidate();
            button_ring.setEnabled(true);
            button_ring.invalidate();
        }
    }

    //for redeemed coupon
    private void updateViewsForRedeemedCouponFull() {
        // Full-image counterpart of updateViewsForRedeemedCoupon. These fields come from
        // findViewById, so the check skips the update when a view is absent from the layout.
        if (buttonring != null && mButtonBooking != null && mBtnRedeemCoupon != null && mRlyFullScreen != null) {
            mRlyFullScreen.invalidate();
            mBtnRedeemCoupon.setEnabled(false);
            mBtnRedeemCoupon.invalidate();
            buttonring.setEnabled(true);
            buttonring.invalidate();
            mButtonBooking.setEnabled(true);
            mButtonBooking.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, which is what the null checks in the view update methods
        // detect.
        ButterKnife.reset(this);
        System.gc();
    }

    /**
     * Handles the standard layout's share buttons, bound by the ButterKnife injector. The
     * full-image ones reach the same three outcomes through onClick(View). The host activity must
     * be a MainActivity, since it is cast without a check. The SMS case only starts a contact pick
     * when the device supports telephony.
     */
    @OnClick({R.id.buttonShareFacebook, R.id.buttonShareTwitter, R.id.buttonShareSms})
    void share(View view) {
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.buttonShareFacebook:
                activity.postToFacebook(mCoupon);
                break;

            case R.id.buttonShareTwitter:
                activity.tweet(mCoupon);
                break;

            case R.id.buttonShareSms:
                if (TelephonyHelper.isTelephonySupported(getActivity())) {
                    activity.pickupContact();
                } else {
                    showToast(R.string.message_no_telephony);
                }
                break;
        }
    }

    /**
     * Turns a picked contact into its name and phone numbers, then opens the number chooser. It
     * succeeds only when the URI is non-null, its first row has a DISPLAY_NAME column and the
     * contact has at least one phone. Every other case logs and shows the same error toast.
     */
    public void onContactPickedUp(Uri contactUri) {
        String contactName = null;
        final List<String> contactPhones = new ArrayList<>();

        boolean requestSucceeded = false;

        if (contactUri != null) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor contactDataCursor = contentResolver.query(contactUri, null, null, null, null);

            if (contactDataCursor.moveToFirst()) {
                int displayNameIndex = contactDataCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                if (displayNameIndex >= 0) {
                    contactName = contactDataCursor.getString(displayNameIndex);

                    // The contact id is the URI's last path segment; a URI ending in /42 gives
                    // "42".
                    contactPhones.addAll(getPhonesForContact(contactUri.getLastPathSegment()));
                    if (contactPhones.size() > 0) {
                        requestSucceeded = true;
                    } else {
                        requestSucceeded = false;
                    }
                }
            }
            contactDataCursor.close();
        }
        if (requestSucceeded) {
            showPhoneDialog(contactName, contactPhones);
        } else {
            Log.e(tag, getString(R.string.message_error_requesting_contact));
            showToast(R.string.message_error_requesting_contact);
        }
    }

    /**
     * Returns one entry per phone row whose CONTACT_ID matches, in cursor order, with duplicates
     * kept. It returns an empty list when the contact has no phones, which onContactPickedUp
     * treats as failure.
     */
    private List<String> getPhonesForContact(String contactId) {
        List<String> result = new ArrayList<>();

        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ?", new String[]{contactId}, null);

        if (phoneCursor.moveToFirst()) {
            while (!phoneCursor.isAfterLast()) {
                String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                result.add(phone);
                phoneCursor.moveToNext();
            }
        }
        phoneCursor.close();
        return result;
    }

    /**
     * Lists the numbers under the contact's name; tapping one sends the share SMS to that number.
     * The text is the share strings with the app name twice and the more-info link at the end,
     * which is empty when the coupon has none.
     */
    private void showPhoneDialog(String contactName, final List<String> phones) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        builder.setTitle(contactName);
        builder.setItems(phones.toArray(new String[phones.size()]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(tag, phones.get(which));
                        Log.v("click sms", "" + _titMoreInfoLink);

                        SMSUtils.send(getActivity(), phones.get(which), (getString(R.string.Share_message)) +

                                " " +
                                (getString(R.string.app_name)) +

                                (getString(R.string.Share_message_center)) +

                                " " +

                                (getString(R.string.app_name)) +

                                " " +

                                (getString(R.string.Share_message_back)) +

                                (_titMoreInfoLink));
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Deleting needs a connection, and messages and coupons use different endpoints and
     * confirmation texts. onClick(View) repeats this logic for the full-image delete button.
     */
    @OnClick(R.id.buttonDeleteCoupon)
    void deleteItem() {
        if (isOnline()) {
            if (mCoupon.isMessage()) {
                deleteMessage();
            } else {
                deleteCoupon();
            }
        } else {
            showToast(R.string.message_no_internet_connection);
        }
    }

    /**
     * Nothing is sent until the user confirms. The progress indicator starts only then, and
     * DeleteCouponCallback handles the reply.
     */
    private void deleteCoupon() {
        DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress(getString(R.string.message_progress_requesting));
                API api = getAPI();
                Callback<PojoDeleteCouponResponse> callback = new DeleteCouponCallback(getMainActivity());
                api.deleteCoupon(getString(R.string.backend_app_name), Preferences.getUserEmail(getActivity()), mCoupon.getId(), callback);
            }
        };

        showConfirmDialog(R.string.message_title_confirm_delete, R.string.message_confirm_delete, onConfirmListener);
    }

    /**
     * Same flow as deleteCoupon, but it uses the message endpoint, message texts and
     * DeleteMessageCallback.
     */
    private void deleteMessage() {
        DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress(getString(R.string.message_progress_requesting));
                API api = getAPI();
                Callback<PojoDeleteMessageResponse> callback = new DeleteMessageCallback(getMainActivity());
                api.deleteMess(getString(R.string.backend_app_name), Preferences.getUserEmail(getActivity()), mCoupon.getId(), callback);
            }
        };

        showConfirmDialog(R.string.message_title_confirm_delete_message, R.string.message_confirm_delete_message, onConfirmListener);
    }

    // Redeem Coupons start
    @OnClick(R.id.buttonRedeemCoupon)
    void redeemCoupon() {
        // The "redeem" mode sends onRedeemAccepted down its redeemCouponNew path.
        strBooking = "redeem";
        onRedeemAccepted();

    }

    /**
     * Yes runs onConfirmClickListener; No gets no listener.
     */
    private void showConfirmDialog(int titleId, int messageId, DialogInterface.OnClickListener onConfirmClickListener) {
        String title = getString(titleId);
        String message = getString(messageId);
        String yes = getResources().getString(R.string.delete_coupon_yes);
        String no = getResources().getString(R.string.delete_coupon_no);

        DialogUtils.showConfirmYesNoDialog(getActivity(), title, message, yes, no, onConfirmClickListener, null);
    }

    /**
     * Does nothing without a cached restaurant. The email comes from the restaurant, or else from
     * a lookup by name. With several restaurants the choice is left to the picker, which calls
     * onRestaurantSelected() with the same rules.
     */
    void onRedeemAccepted() {
        API api = getAPI();

        ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();
        if (restaurants == null) {
            return;
        }

        Log.v("Name", "" + restaurants.get(0).getName());

        Callback<PojoCouponsResponse> callback = new RedeemCouponsCallback(getMainActivity());
        String restaurant_name = restaurants.get(0).getName();

        // rest_id is the location id that the info response maps to the first restaurant's name;
        // the check below repeats the same lookup.
        String rest_id = PojoInfoResponse.getInstance().getData().findLocationId(restaurant_name);
        String email = "";
        // When the restaurant has no email, it is looked up by name in the info response.
        if (restaurants.get(0).getEmail() != null && !restaurants.get(0).getEmail().isEmpty()) {
            email = restaurants.get(0).getEmail();
        } else {
            email = PojoInfoResponse.getInstance().getData().findLocationEmailByName(restaurants.get(0).getName());
            Log.v("Email search", "----------" + email);
        }

        if (PojoInfoResponse.getInstance().getData().findLocationId(restaurants.get(0).getName()).length() >= 1) {
            Log.v("rest_id", "----------" + PojoInfoResponse.getInstance().getData().findLocationId(restaurants.get(0).getName()));
            rest_id = PojoInfoResponse.getInstance().getData().findLocationId(restaurants.get(0).getName());
        }
        if (restaurants != null && restaurants.size() > 0) {
            if (restaurants.size() == 1) {
                Log.v("booking link ", "----------" + PojoInfoResponse.getInstance().getData().getServiceLink(restaurant_name));
                PojoInfoResponse.getInstance().getData().getServiceLink(restaurant_name);

                // Booking path. A message is redeemed by unique id with flag "1", then the app
                // opens the restaurant's service link in a web view, or restores the menu when
                // that link is empty or contains "null". A coupon is redeemed by id with flag "0",
                // and this screen is replaced by MenuFragment. The request goes out before
                // navigating, so its callback may run after this fragment is gone.
                if (strBooking != null && strBooking.equalsIgnoreCase("booking")) {

                    if (mCoupon.isMessage()) {
                        Log.v("if search booking ", "----------");
                        Log.v("booking link ", "----------" + PojoInfoResponse.getInstance().getData().getServiceLink(restaurant_name));
                        String url = PojoInfoResponse.getInstance().getData().getServiceLink(restaurant_name);
                        if (url.isEmpty() || url.contains("null")) {
                            ((MainHandler) getActivity()).restoreMenuFragment();

                            api.redeemCoupon(getString(R.string.backend_app_name),
                                    Preferences.getUserEmail(getActivity()),
                                    mCoupon.getUnique_id(), "1", rest_id, callback);

                        } else {
                            api.redeemCoupon(getString(R.string.backend_app_name),
                                    Preferences.getUserEmail(getActivity()),
                                    mCoupon.getUnique_id(), "1", rest_id, callback);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", getString(R.string.tit_coupon));
                            ((MainHandler) getActivity()).loadWebViewFragment(bundle);

                        }
                    } else {
                        Log.v("else booking ", "----------");
                        api.redeemCoupon(getString(R.string.backend_app_name),
                                Preferences.getUserEmail(getActivity()),
                                mCoupon.getId(), "0", rest_id, callback);
                        loadFragment(new MenuFragment(), null, false);
                    }
                } else {
                    // Any other mode, as set by the redeem buttons, uses redeemCouponNew, which
                    // also sends the restaurant email and the coupon's message flag as text.
                    Log.v("redeemCouponNew --email", "----------" + email);
                    Log.v("redeemCouponNew rest_id", "------" + rest_id);
                    api.redeemCouponNew(getString(R.string.backend_app_name),
                            Preferences.getUserEmail(getActivity()),
                            mCoupon.getId(), email, mCoupon.getIsMessage().toString(), rest_id, callback);

                }
            } else {
                // With several restaurants, nothing is sent here; the picker passes the choice to
                // mRestaurantPickerHandler.
                RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.ORDINARY, null, mRestaurantPickerHandler);
                dlg.show(getChildFragmentManager(), CouponViewFragment.class.getSimpleName());
            }

        }
    }


    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) getActivity();

        switch (v.getId()) {
            case R.id.button_ring:
                onRingOSS();
                break;

            case R.id.button_booking:
                strBooking = "Booking";
                onRedeemAccepted();
                break;

            case R.id.button_Survey:
                onTakeSurvey();
                break;

            case R.id.button_CouponBack:
                // getActivity() is null once the fragment is detached, and the back press is
                // skipped then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

                break;

            case R.id.button_DeleteCoupon:
                if (isOnline()) {
                    if (mCoupon.isMessage()) {
                        deleteMessage();
                    } else {
                        deleteCoupon();
                    }
                } else {
                    showToast(R.string.message_no_internet_connection);
                }
                break;

            case R.id.button_ShareFacebook:
                activity.postToFacebook(mCoupon);
                break;

            case R.id.button_ShareTwitter:
                activity.tweet(mCoupon);
                break;

            case R.id.button_ShareSms:
                if (TelephonyHelper.isTelephonySupported(getActivity())) {
                    activity.pickupContact();
                } else {
                    showToast(R.string.message_no_telephony);
                }
                break;

            // Opens the link unless it is empty or contains "null", but reports the tap to the
            // backend with UpdateMoreInfo in either case.
            case R.id.buttonMoreInfo:
                String url = _titMoreInfoLink;

                Log.v("Click_MoreInfoLink", "" + url);
                if (url.isEmpty() || url.contains("null")) {
                    Log.v("if_MoreInfoLink", "" + url);
                } else {
                    WebUtils.load(getActivity(), url);
                }
                String userEmail = Preferences.getUserEmail(getContext());

                getAPI().UpdateMoreInfo(getString(R.string.backend_app_name), mCoupon.getId(), userEmail,
                        new UpdateMoreInfoCallback(getMainActivity(), mCoupon.getId(), userEmail));
                break;

            case R.id.button_RedeemCoupon:
                strBooking = "redeem";
                onRedeemAccepted();
                break;

            case R.id.buttonring:
                onRingOSS();
                break;

            case R.id.buttonbooking:
                strBooking = "Booking";
                onRedeemAccepted();
                break;

            case R.id.buttonSurvey:
                onTakeSurvey();
                break;

            case R.id.button_MoreInfo:
                String _url = _titMoreInfoLink;

                Log.v("Click_MoreInfoLink", "" + _url);
                if (_url.isEmpty() || _url.contains("null")) {
                    Log.v("if_MoreInfoLink", "" + _url);
                } else {
                    WebUtils.load(getActivity(), _url);
                }


                String user_Email = Preferences.getUserEmail(getContext());

                getAPI().UpdateMoreInfo(getString(R.string.backend_app_name), mCoupon.getId(), user_Email,
                        new UpdateMoreInfoCallback(getMainActivity(), mCoupon.getId(), user_Email));
                break;

            case R.id.buttonCouponBack:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

                break;

        }
    }

// Redeem Coupons end

    private void redeemCall() {
        showProgress(getString(R.string.message_progress_requesting));
        API api = getAPI();
        Callback<PojoCouponsResponse> callback = new RedeemCouponsCallback(getMainActivity());


        if (mCoupon.isMessage()) {
            Log.v("if search", "----------");
        } else {
            Log.v("else", "----------");
        }
    }

    /**
     * Receives the picker's choice and mirrors onRedeemAccepted for that restaurant, with two
     * differences: it starts the progress indicator first, and it uses RedeemCouponCallback, which
     * also shows a redeemed toast.
     */
    private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {
        @Override
        public void onRestaurantSelected(Restaurant restaurant) {
            showProgress(getString(R.string.message_progress_requesting));

            API api = getAPI();
            // Stays "" when the info response has no location id for the restaurant's name.
            String rest_id = "";
            Callback<PojoCouponsResponse> callback = new RedeemCouponCallback(getMainActivity());

            Log.v("Id", "-----------" + restaurant.getId());
            Log.v("Name", "-----------" + restaurant.getName());
            Log.v("Email", "----------" + restaurant.getEmail());
            String email = "";

            if (restaurant.getEmail() != null && !restaurant.getEmail().isEmpty()) {
                email = restaurant.getEmail();
            } else {
                email = PojoInfoResponse.getInstance().getData().findLocationEmailByName(restaurant.getName());
                Log.v("Email search", "----------" + email);
            }

            if (PojoInfoResponse.getInstance().getData().findLocationId(restaurant.getName()).length() >= 1) {
                rest_id = PojoInfoResponse.getInstance().getData().findLocationId(restaurant.getName());
            }


            // Same branches as in onRedeemAccepted. For a message, the flag "1" goes with the
            // unique id; for a coupon, "0" goes with the id, followed by a switch to MenuFragment.
            if (strBooking != null && strBooking.equalsIgnoreCase("booking")) {
                if (mCoupon.isMessage()) {
                    Log.v("if search booking ", "----------");
                    Log.v("booking link ", "----------" + PojoInfoResponse.getInstance().getData().getServiceLink(restaurant.getName()));
                    String url = PojoInfoResponse.getInstance().getData().getServiceLink(restaurant.getName());
                    if (url.isEmpty() || url.contains("null")) {

                        ((MainHandler) getActivity()).restoreMenuFragment();


                        api.redeemCoupon(getString(R.string.backend_app_name),
                                Preferences.getUserEmail(getActivity()),
                                mCoupon.getUnique_id(), "1", rest_id, callback);
                    } else {
                        api.redeemCoupon(getString(R.string.backend_app_name),
                                Preferences.getUserEmail(getActivity()),
                                mCoupon.getUnique_id(), "1", rest_id, callback);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", getString(R.string.tit_coupon));
                        ((MainHandler) getActivity()).loadWebViewFragment(bundle);
                    }
                } else {
                    Log.v("else booking ", "----------");
                    api.redeemCoupon(getString(R.string.backend_app_name),
                            Preferences.getUserEmail(getActivity()),
                            mCoupon.getId(), "0", rest_id, callback);
                    loadFragment(new MenuFragment(), null, false);
                }

            } else {

                api.redeemCouponNew(getString(R.string.backend_app_name),
                        Preferences.getUserEmail(getActivity()),
                        mCoupon.getId(), email, mCoupon.getIsMessage().toString(), rest_id, callback);
            }
        }

        // Dials the chosen restaurant, then records the call as a redemption: messages by unique
        // id with flag "1", coupons by id with flag "0".
        @Override
        public void onCallRestaurantSelected(Restaurant restaurant) {
            showProgress(getString(R.string.message_progress_requesting));

            API api = getAPI();
            PhoneUtils.call(getActivity(), restaurant.getPhone());
            Callback<PojoCouponsResponse> callback = new RedeemCouponCallback(getMainActivity());
            String rest_id = PojoInfoResponse.getInstance().getData().findLocationId(restaurant.getName());

            if (mCoupon.isMessage()) {
                Log.v("call location ", "----------" + PojoInfoResponse.getInstance().getData().findLocationId(restaurant.getName()));
                api.redeemCoupon(getString(R.string.backend_app_name),
                        Preferences.getUserEmail(getActivity()),
                        mCoupon.getUnique_id(), "1", rest_id, callback);
            } else {
                api.redeemCoupon(getString(R.string.backend_app_name),
                        Preferences.getUserEmail(getActivity()),
                        mCoupon.getId(), "0", rest_id, callback);
            }
        }
    };

    /**
     * Reply to redeem requests from the restaurant picker. The activity is held weakly, so a slow
     * response does not keep it in memory. The reference is dropped after use, so each instance
     * handles one reply.
     */
    private class RedeemCouponCallback implements Callback<PojoCouponsResponse> {
        private WeakReference<MainActivity> mActivityRef;

        private RedeemCouponCallback(MainActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void failure(RetrofitError error) {
            MainActivity activity = mActivityRef.get();
            hideProgress(activity);
            showToast(activity, error.getMessage());
            mActivityRef = null;
        }

        @Override
        public void success(PojoCouponsResponse couponsResponse, Response response) {
            MainActivity activity = mActivityRef.get();
            if (activity != null) {
                hideProgress(activity);
                showToast(activity, R.string.message_coupon_redeemed);
                // updateDatabaseCache reads mActivityRef, so it has to run before the reference is
                // cleared below.
                updateDatabaseCache(couponsResponse);


                // Bookings, which have already navigated away from this screen, get no alert.
                // Otherwise the alert shows the coupon's custom redeem message, or the default
                // message when that is empty.
                if (strBooking == null || !strBooking.equalsIgnoreCase("Booking")) {
                    Log.v("failed ", "----------");


                    DialogUtils.alertDialog(activity, null, mCoupon.getCustom_redeem_message().equals("") ? activity.getString(R.string.message_coupon_redeemed) : mCoupon.getCustom_redeem_message(), activity.getString(R.string.Redeem_close));
                }
            }
            mActivityRef = null;


            // The redeemed views are updated whether or not the activity is still there, and
            // _imgDesignStyle picks which set to update.
            if (_imgDesignStyle.contains("full_image")) {
                updateViewsForRedeemedCouponFull();
            } else {
                updateViewsForRedeemedCoupon();
            }

        }

        /**
         * Passes the response's coupon data to syncCoupons through a DBAdapter opened and closed
         * here. It is skipped when the activity is gone.
         */
        private void updateDatabaseCache(PojoCouponsResponse couponsResponse) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                DBAdapter db = new DBAdapter(activity);
                db.openDB();
                db.syncCoupons(couponsResponse.getData());
                db.closeDB();
            }
        }
    }


    /**
     * Calls the only cached restaurant directly, or lets the user pick one in the CALL picker.
     * Does nothing without a cached restaurant.
     */
    private void onRingOSS() {
        if (!TelephonyHelper.isTelephonySupported(getActivity())) {
            showToast(R.string.message_no_telephony);
        } else {
            ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();
            if (restaurants == null) {
                return;
            }
            Log.v("PhoneNumber", "" + restaurants.get(0).getPhone());
            String phone = restaurants.get(0).getPhone();

            if (restaurants != null && restaurants.size() > 0) {
                if (restaurants.size() == 1) {
                    // A single restaurant is dialled directly, and no backend request is sent.
                    PhoneUtils.call(getActivity(), restaurants.get(0).getPhone());
                } else {
                    String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
                    RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL, dialogTitle, mRestaurantPickerHandler);
                    dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
                }

            }

        }
    }

    private void onTakeSurvey() {
        // Hands over this fragment's own argument bundle, so the survey screen receives the same
        // coupon.
        loadFragment(new SurveyLinkFragment(), args, false);
    }

    /**
     * Replaces whatever is in R.id.container and tags the new fragment with its class name. Every
     * call in this class passes false, so the replaced screen leaves no back-stack entry.
     */
    private void loadFragment(Fragment fragment, Bundle args, boolean addToBackStack) {
        if (args != null) {

            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * When the book-table preference contains "1", it opens the website preference, or restores
     * the menu when that URL is empty or contains "null". Otherwise it asks for confirmation
     * before calling.
     */
    public void onTakeAway() {
        String book = Preferences.getBookTable(getActivity());
        String url = Preferences.getUrlWebsite(getActivity());
        Log.v("New", "" + url);

        if (book.contains("1")) {
            if (url.isEmpty() || url.contains("null")) {
                ((MainHandler) getActivity()).restoreMenuFragment();
            } else {
                WebUtils.load(getActivity(), url);
            }

        } else {
            showTakeConfirmationDialog();
        }
    }

    /**
     * Custom dialog. OK calls the restaurant the way onRingOSS does, directly for one and through
     * the CALL picker for several; Cancel dismisses the dialog.
     */
    private void showTakeConfirmationDialog() {
        dialogBuilder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.tackcustomdialogbox, null);
        dialogBuilder.setView(dialogView);
        TextView textDescription = (TextView) dialogView.findViewById(R.id.txt_dec);
        textDescription.setText(getString(R.string.dialog_take_desc_new));

        Button buttonCancel = (Button) dialogView.findViewById(R.id.txt_cancel);
        Button dialogButton = (Button) dialogView.findViewById(R.id.dialogButtonOK);
        // Created before the listeners are set, so that Cancel's handler can capture it.
        final AlertDialog alertDialog = dialogBuilder.create();
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TelephonyHelper.isTelephonySupported(getActivity())) {
                    showToast(R.string.message_no_telephony);
                } else {
                    ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();

                    if (restaurants != null && restaurants.size() > 0) {
                        if (restaurants.size() == 1) {
                            PhoneUtils.call(getActivity(), restaurants.get(0).getPhone());
                        } else {
                            String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
                            RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL, dialogTitle, mRestaurantPickerHandler);
                            dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
                        }
                    }
                }
            }

        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Empty body required by DialogInterface.OnClickListener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any progress indicator when the screen pauses.
        dismissProgress();
    }

    /**
     * On success, the server's flag decides between removing the local row with a deleted toast
     * and showing the server's own message; either way the activity then goes back. Failure only
     * shows the error text.
     */
    private class DeleteCouponCallback implements Callback<PojoDeleteCouponResponse> {
        private WeakReference<MainActivity> mActivityRef;

        private DeleteCouponCallback(MainActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void failure(RetrofitError error) {
            showToast(mActivityRef.get(), error.getMessage());
            mActivityRef = null;
        }

        @Override
        public void success(PojoDeleteCouponResponse deleteResponse, Response response) {
            MainActivity activity = mActivityRef.get();
            if (deleteResponse.isSucceeded()) {
                showToast(activity, R.string.message_coupon_deleted);
                removeCouponFromDatabase(activity);
            } else {
                showToast(activity, deleteResponse.getMessage());
            }

            if (activity != null) {
                activity.onBackPressed();
            }
            mActivityRef = null;
        }

        /**
         * Removes the row by mCoupon's id. It is skipped when the activity is gone.
         */
        private void removeCouponFromDatabase(Activity activity) {
            if (activity != null) {
                DBAdapter db = new DBAdapter(activity);
                db.openDB();
                db.deleteCoupon(mCoupon.getId());
                db.closeDB();
            }
        }

    }

    /**
     * Unlike the coupon variant, success always toasts and removes the local row, without checking
     * a response flag. The row is removed by id through the same deleteCoupon call.
     */
    private class DeleteMessageCallback implements Callback<PojoDeleteMessageResponse> {
        private WeakReference<MainActivity> mActivityRef;

        private DeleteMessageCallback(MainActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void failure(RetrofitError error) {
            MainActivity activity = mActivityRef.get();
            showToast(activity, error.getMessage());
            mActivityRef = null;
        }

        @Override
        public void success(PojoDeleteMessageResponse deleteResponse, Response response) {
            MainActivity activity = mActivityRef.get();
            showToast(activity, R.string.message_message_deleted);
            removeMessageFromDatabase(activity);
            // Clearing the reference before going back is fine, because the local variable still
            // holds the activity.
            mActivityRef = null;

            if (activity != null) {
                activity.onBackPressed();
            }

        }

        private void removeMessageFromDatabase(Activity activity) {
            if (activity != null) {
                DBAdapter db = new DBAdapter(activity);
                db.openDB();
                db.deleteCoupon(mCoupon.getId());
                db.closeDB();
            }
        }
    }

    /**
     * Reply to the redeem requests sent from onRedeemAccepted. It works like RedeemCouponCallback,
     * except that success shows no toast, only the alert.
     */
    private class RedeemCouponsCallback implements Callback<PojoCouponsResponse> {
        private WeakReference<MainActivity> mActivityRef;

        public RedeemCouponsCallback(MainActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void failure(RetrofitError error) {
            MainActivity activity = mActivityRef.get();
            hideProgress(activity);
            showToast(activity, error.getMessage());
            mActivityRef = null;
        }

        @Override
        public void success(PojoCouponsResponse couponsResponse, Response response) {
            MainActivity activity = mActivityRef.get();
            if (activity != null) {
                hideProgress(activity);
                updateDatabaseCache(couponsResponse);
                // The comparison ignores case, so the "Booking" value set by the booking buttons
                // matches "booking".
                if (strBooking == null || !strBooking.equalsIgnoreCase("booking")) {
                    Log.v("failed ", "----------");
                    DialogUtils.alertDialog(activity, null, mCoupon.getCustom_redeem_message().equals("") ? activity.getString(R.string.message_coupon_redeemed) : mCoupon.getCustom_redeem_message(), activity.getString(R.string.Redeem_close));

                }
            }
            mActivityRef = null;

            if (_imgDesignStyle.contains("full_image")) {
                updateViewsForRedeemedCouponFull();
            } else {
                updateViewsForRedeemedCoupon();
            }
        }

        private void updateDatabaseCache(PojoCouponsResponse couponsResponse) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                DBAdapter db = new DBAdapter(activity);
                db.openDB();
                db.syncCoupons(couponsResponse.getData());
                db.closeDB();
            }
        }
    }

    /**
     * Receives the more-info report. Both outcomes are ignored, so a failed report has no visible
     * effect.
     */
    private class UpdateMoreInfoCallback implements Callback<PojoUpdateAppVersionResponse> {
        public UpdateMoreInfoCallback(MainActivity mainActivity, String couponId, String userEmail) {
        }

        @Override
        public void success(PojoUpdateAppVersionResponse pojoUpdateAppVersionResponse, Response response) {

        }

        @Override
        public void failure(RetrofitError retrofitError) {

        }
    }
}
