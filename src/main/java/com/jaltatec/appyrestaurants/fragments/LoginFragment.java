/*
 * Collects name, phone, email, gender and terms agreement, registers the user with the backend,
 * then either goes home or places a pending take-away order. onActivityCreated attaches listeners
 * so each text edit and each terms click recomputes whether login is enabled. The login click
 * posts registerNew with a RegisterCallback that holds the entered values. On an accepted reply
 * the callback stores profile data in Preferences. When the saved login-booking flag contains
 * "yes", it runs confirmOrder, which picks a restaurant directly or by dialog and sends the order
 * through processOrder and OrderCallback. mContext, set in onCreateView, is the context both
 * callbacks use for the booking flag.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.squareup.picasso.Picasso;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.TourActivity;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.dialogs.ConfirmOrderDialogFragment;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.Beauty;
import com.jaltatec.appyrestaurants.model.Hair;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoRegisterResponse;
import com.jaltatec.appyrestaurants.model.PojoTakeAwayResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.network.OrderSerializer;
import com.jaltatec.appyrestaurants.picasso.RoundedCornersTransformation;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.InputUtils;
import com.jaltatec.appyrestaurants.utils.WebUtils;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginFragment extends BaseFragment {

	private static final String EMAIL_REGEX =
	        "(?im)^[A-Z0-9._%+-]+@(?:[A-Z0-9-]+\\.)+[A-Z]{2,6}$";

	/**
	 * Gender code sent to the backend; it starts as "F" and is replaced by the first character of
	 * the label of whichever radio button was last checked.
	 */
	String mGender = "F";
    Context mContext = null;

	/**
	 * Minimum trimmed phone length for enabling login: "12345" keeps the button disabled, "123456"
	 * allows it.
	 */
	private static final int PHONE_MIN_CHARACTERS = 6;

	@InjectView(R.id.logo)
	ImageView mLogo;
	@InjectView(R.id.editUsername)
	EditText mUserName;
	@InjectView(R.id.editPhone)
	EditText mPhone;
	@InjectView(R.id.editEmail)
	EditText mEmail;
	@InjectView(R.id.lblTOSAgreeStart)
	TextView mTermsAgreeStart;
	@InjectView(R.id.lblTOSAgreeEnd)
	TextView mTermsAgreeLink;
	@InjectView(R.id.checkBoxTOSAgree)
	CheckBox mTermsAgree;
	@InjectView(R.id.buttonLogin)
	Button mButtonLogin;
	@InjectView(R.id.buttonCancel)
	Button mButtonCancel;
	@InjectView(R.id.radioFemale)
	RadioButton mRadioButtonFemale;
	@InjectView(R.id.radioMale)
	RadioButton mRadioButtonMale;

	/**
	 * Shared by the three text fields, so any edit re-evaluates the login button once the new text
	 * is in place.
	 */
	private TextWatcher mUserDataTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Nothing to change. Waiting for after change
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Nothing to change. Waiting for after change
		}

		@Override
		public void afterTextChanged(Editable s) {
			toggleLoginBtnAvailability();
		}
	};

	/**
	 * Set as the checkbox's click listener; the checkbox has already toggled when onClick runs, so
	 * the recomputation sees the new checked state.
	 */
	private View.OnClickListener mTermsAgreeTouchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// hide keyboard and refresh the login button state
			InputUtils.hideSoftKeyboard(getActivity());

			toggleLoginBtnAvailability();
		}
	};

	/**
	 * Passed to the restaurant picker dialog shown from confirmOrder; choosing a restaurant sends
	 * the order to that restaurant's email, while the call option does nothing here.
	 */
	private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {

		@Override
		public void onRestaurantSelected(Restaurant restaurant) {
			processOrder(restaurant.getEmail());

		}

		@Override
		public void onCallRestaurantSelected(Restaurant restaurant) {
			// We don't call. Just ordering!
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_login, container, false);

		// Binding must happen here because onActivityCreated dereferences the bound views;
		// mContext keeps the hosting activity for the network callbacks.
		ButterKnife.inject(this, rootView);
        mContext = getActivity();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setLogo();

		mUserName.addTextChangedListener(mUserDataTextWatcher);
		mPhone.addTextChangedListener(mUserDataTextWatcher);
		mEmail.addTextChangedListener(mUserDataTextWatcher);

		// The OR keeps the existing paint flags and adds underlining; LinkMovementMethod makes
		// links inside the HTML-parsed label text respond to touches.
		mTermsAgreeLink.setPaintFlags(mTermsAgreeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		mTermsAgreeLink.setText(Html.fromHtml(getString(R.string.label_agree_to_tos_end)));
		mTermsAgreeLink.setMovementMethod(LinkMovementMethod.getInstance());

		mTermsAgree.setOnClickListener(mTermsAgreeTouchListener);

		
		// Each listener unchecks the other button when its own becomes checked, which gives
		// exclusive selection in code; that uncheck fires the other listener with isChecked false,
		// which changes nothing, so mGender follows the last button checked.
		mRadioButtonFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				
				if (isChecked) {
					
					mRadioButtonMale.setChecked(false);
					mGender = String.valueOf(mRadioButtonFemale.getText().charAt(0));
				}
			}
		});
		mRadioButtonMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (isChecked) {
					
					mRadioButtonFemale.setChecked(false);
					mGender = String.valueOf(mRadioButtonMale.getText().charAt(0));
				}
			}
		});

		// Runs once after all listeners are attached so the button starts in the right state,
		// which with empty fields is disabled.
		toggleLoginBtnAvailability();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields through the injector's reset; they stay null until the next
		// onCreateView.
		ButterKnife.reset(this);
	}

	protected void setLogo() {
		int logoBorderWidth = getResources().getDimensionPixelSize(R.dimen.login_logo_border_width);
		int logoRoundRadius = getResources().getDimensionPixelSize(R.dimen.login_logo_round_radius);

		// The logo gets a white border of the configured width and corners rounded by the
		// configured radius; the same drawable serves as the placeholder while Picasso loads it.
		RoundedCornersTransformation transformation = new RoundedCornersTransformation(logoBorderWidth,
				Color.WHITE, logoRoundRadius, logoRoundRadius);

		Picasso.with(getActivity()).load(R.drawable.logo).placeholder(R.drawable.logo).transform(transformation)
				.into(mLogo);
	}

	private void toggleLoginBtnAvailability() {
		final String name = mUserName.getText().toString().trim();
		final String phone = mPhone.getText().toString().trim();
		final String email = mEmail.getText().toString().trim();

		// Enabled only when the name is non-empty, the phone has at least PHONE_MIN_CHARACTERS
		// characters, the email passes the regex, the terms box is checked and either gender
		// button is checked; all text is trimmed first, so input of only spaces counts as empty.
		mButtonLogin.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
				&& phone.length() >= PHONE_MIN_CHARACTERS && !TextUtils.isEmpty(email) && isValidEmail(email) 
				&& mTermsAgree.isChecked() && (mRadioButtonMale.isChecked() || mRadioButtonFemale.isChecked()));
	}

	private boolean isValidEmail(String email) { 
		return email.matches(EMAIL_REGEX);
	}

	@OnClick(R.id.lblTOSAgreeEnd)
	void onTermsLblClicked() {
		InputUtils.hideSoftKeyboard(getActivity());

		WebUtils.load(getActivity(), getString(R.string.terms_url));
	}

	@OnClick(R.id.buttonCancel)
	void onCancelBtnClicked() {
		InputUtils.hideSoftKeyboard(getActivity());

		goBack();
	}

	@OnClick(R.id.buttonLogin)
	void onLoginBtnClicked() {
		InputUtils.hideSoftKeyboard(getActivity());

		// When offline, only a toast is shown and no request is made.
		if (isOnline()) {

			PackageInfo info = null;

			try {
				// The app's version name is read from the installed package info and sent with the
				// registration.
				info = UAirship.getPackageManager().getPackageInfo(UAirship.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			String version = info.versionName;

			final String name = mUserName.getText().toString().trim();
			final String phone = mPhone.getText().toString().trim();
			final String email = mEmail.getText().toString().trim();
			final String gender = mGender.trim();
			
			String type = getString(R.string.deviceType);

			showProgress(getString(R.string.progressLogin));

			// The callback gets the submitted values because they are saved to Preferences only
			// after the server accepts the registration.
			getAPI().registerNew(getString(R.string.backend_app_name), name, phone, email, gender, version, type,
					new RegisterCallback(getMainActivity(), name, phone, email, gender, version, type));
		} else {
			showToast(R.string.noConnectionLogin);
		}
	}

	private void goBack() {
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	private void goBack(MainActivity activity) {
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * With no stored restaurants nothing happens; with exactly one, the order goes straight to its
	 * email; with two or more, a picker dialog lets the user choose, and its handler calls
	 * processOrder.
	 */
	private void confirmOrder() {
		ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();

		if (restaurants != null && restaurants.size() > 0) {

			if (restaurants.size() == 1) {

				processOrder(restaurants.get(0).getEmail());
			} else {
				final String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);

				final RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.ORDINARY,
						dialogTitle, mRestaurantPickerHandler);
				dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
			}
		}
	}

	private void processOrder(String restaurantEmail) {
		if (isOnline()) {
			showProgress(getString(R.string.progressOrder));

			// The current order is read from the database adapter, serialized to a string and sent
			// together with the user's email from Preferences and the chosen restaurant's email.
			getAPI().takeAway(getString(R.string.backend_app_name), Preferences.getUserEmail(getActivity()), restaurantEmail,
					new OrderSerializer().serialize(mDBAdapter.getOrder()).toString(), 
					new OrderCallback(getMainActivity()));
		} else {
			showToast(R.string.noConnectionOrder);
		}
	}

	/**
	 * Holds the activity through a WeakReference, so it does not keep the activity reachable; if
	 * the activity is gone when the reply arrives, success does nothing.
	 */
	private class RegisterCallback implements Callback<PojoRegisterResponse> {

		private WeakReference<MainActivity> activityReference;

		private String name;
		private String phone;
		private String email;
		private String gender;
		private String versionName;
		private String deviceType;

		public RegisterCallback(MainActivity a, String name, String phone, String email, String gender, String versionName, String deviceType) {
			activityReference = new WeakReference<MainActivity>(a);

			this.name = name;
			this.phone = phone;
			this.email = email;
			this.gender = gender;
			this.versionName = versionName;
			this.deviceType = deviceType;
		}

		@Override
		public void success(PojoRegisterResponse registerResponse, Response response) {
			MainActivity a = activityReference.get();

			if (a != null) {
				hideProgress(a);

				// A reply counts as accepted if isSuccess is true or the message, trimmed and
				// lowercased, is anything other than "error"; for example, a message of " Error "
				// with isSuccess false shows the login error toast.
				if (registerResponse.isSuccess() || !registerResponse.getMessage().trim().toLowerCase(Locale.ENGLISH).equals("error")) {
					// The login-booking flag decides below whether registration continues into
					// placing an order.
					final String strLoginBooking = Preferences.getLoginBooking(mContext);
                    String location = registerResponse.getData().getPreferred_location();
                    Preferences.saveUserLocationName(a, location);

                    String age = registerResponse.getData().getAgegroup();
                    String postcode = registerResponse.getData().getPostalcode();

                    Hair hair = registerResponse.getData().getHair();
                    String hairone = hair.getQstn1();
                    String hairtwo = hair.getQstn2();
                    String hairthree = hair.getQstn3();
                    String hairfour = hair.getQstn4();
                    String hairfive = hair.getQstn5();
                    String hairsix = hair.getQstn6();

                    Beauty beauty = registerResponse.getData().getBeauty();
                    String beautyone = beauty.getQstn1();
                    String beautytwo = beauty.getQstn2();
                    String beautythree = beauty.getQstn3();
                    String beautyfour = beauty.getQstn4();
                    String beautyfive = beauty.getQstn5();
                    String beautysix = beauty.getQstn6();
                    String beautyseven = beauty.getQstn7();
                    String beautyeight = beauty.getQstn8();

					// Profile extras, hair answers and beauty answers returned by the server are
					// saved to Preferences before any navigation.
					Preferences.saveUserDataExtra(a,age,postcode,location);
					Preferences.saveUserHairDataExtra(a,hairone,hairtwo,hairthree,hairfour,hairfive,hairsix);
					Preferences.saveUserBeautyDataExtra(a,beautyone,beautytwo,beautythree,beautyfour,beautyfive,beautysix,beautyseven,beautyeight);

                    // The tour activity is launched only when the shared info response lists at
                    // least one welcome image.
                    if (PojoInfoResponse.getInstance().getData().getWelcomeimages() != null && PojoInfoResponse.getInstance().getData().getWelcomeimages().length > 0) {
					a.startActivity(new Intent(a, TourActivity.class));
                    }

					// Both branches save the user data, set the push alias to the email and clear
					// the login flag; a flag containing "yes" places the pending order through
					// confirmOrder, otherwise the home fragment is loaded through MainHandler.
					if (strLoginBooking != null && strLoginBooking.contains("yes")) {
						Preferences.saveUserData(a, name, phone, email, gender);
						PushManager.shared().setAlias(email);
						confirmOrder();
						Preferences.clearUserLogin(mContext);
					} else {
						Preferences.saveUserData(a, name, phone, email, gender);
						PushManager.shared().setAlias(email);
						Preferences.clearUserLogin(mContext);
						((MainHandler) a).loadHomeFragment();
					}


				} else {
					showToast(a, R.string.errorLogin);
				}
			}
		}

		@Override
		public void failure(RetrofitError retrofitError) {
			MainActivity a = activityReference.get();

			hideProgress(a);

			showToast(a, R.string.errorLogin);
		}

	}

	/**
	 * Reports the result of a take-away request; success with a live activity and failure both set
	 * the login-booking flag to null.
	 */
	private class OrderCallback implements Callback<PojoTakeAwayResponse> {

		private WeakReference<MainActivity> activityReference;

		public OrderCallback(MainActivity a) {
			activityReference = new WeakReference<MainActivity>(a);
		}

		@Override
		public void success(PojoTakeAwayResponse takeAwayResponse, Response response) {
			MainActivity a = activityReference.get();

			if (a != null) {
				hideProgress(a);

				Preferences.saveLoginBooking(mContext, null);

				if (takeAwayResponse.isSuccess()) {
					// cleaning up order
					DBAdapter dbAdapter = new DBAdapter(a);

					dbAdapter.openDB();

					dbAdapter.clearOrder();

					dbAdapter.closeDB();

					Preferences.saveLoginBooking(mContext, null);

					final ConfirmOrderDialogFragment dlg = ConfirmOrderDialogFragment
							.create(getString(R.string.dialog_order_confirm_title));
					dlg.show(getChildFragmentManager(), ConfirmOrderDialogFragment.class.getSimpleName());
				} else {
					Preferences.saveLoginBooking(mContext, null);
					showToast(a, R.string.errorOrder);
				}
			}
		}

		@Override
		public void failure(RetrofitError retrofitError) {
            // On failure the flag is reset first, then the progress is hidden and the order error
            // toast is shown.
            Preferences.saveLoginBooking(mContext, null);
			MainActivity a = activityReference.get();

			hideProgress(a);

			showToast(a, R.string.errorOrder);
		}
	}
}
