package com.jaltatec.appyrestaurants.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.MainHandler;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoInfoData;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoInfoTakeAwayOptions;
import com.jaltatec.appyrestaurants.model.PojoProximityResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateAppVersionResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateWaitingListResponse;
import com.jaltatec.appyrestaurants.model.PojoWaitingListResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.network.API;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.EmailUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;
import com.jaltatec.appyrestaurants.utils.TelephonyHelper;
import com.jaltatec.appyrestaurants.utils.TemplateHelper;
import com.jaltatec.appyrestaurants.utils.WebUtils;
import com.jaltatec.appyrestaurants.widgets.BadgeRadioButton;
import com.urbanairship.UAirship;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * The home screen: a full-screen background slideshow, action buttons driven by cached business
 * info and the local restaurant table, waiting-list toggles, and location updates that trigger
 * proximity requests for logged-in users.
 */
@SuppressLint({ "Recycle", "NewApi" })
public class HomeFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		LocationListener {
	int		PicPosition		= 0;
	Handler			mHandler			= null;
	Runnable		mUpdateResults		= null;
	Timer			slideShowTimer			= null;
	@InjectView(R.id.navi)
	ImageView		nav_button;
	private String[]	navLogoTitles;
	private TypedArray	navLogos;
	Gallery				gallery;
	@InjectView(R.id.status)
	View				mStatus;
	@InjectView(R.id.buttonBookTable)
	View				mButtonBookView;
	@InjectView(R.id.buttonTakeAway)
	View				mButtonTakeAway;
	@InjectView(R.id.buttonCall)
	View				mButtonCall;
	@InjectView(R.id.buttonMap)
	View				mButtonMap;
	@InjectView(R.id.buttonEmail)
	View				mButtonEmail;
	@InjectView(R.id.buttonTwitter)
	View				mButtonTwitter;
	@InjectView(R.id.buttonFacebook)
	View				mButtonFacebook;
	@InjectView(R.id.buttonCoupon)
	BadgeRadioButton	mButtonCoupon;
	ImageView			mButtonInstagram;
	ImageButton			mButtonOwner;
	TextView			ticktv;
	ImageButton			mButtonProfileView;
	ImageView			tick, notick;
	LinearLayout		lty_waiting;
	PojoWaitingListResponse pojoWaitingListResponse;
	Animation				fadeIn;
	Activity				thisActivity;
	int						screen_height, screen_width;
	// Used both as the smallest displacement between location updates and as the proximity radius
	// in onLocationChanged, so changing it changes both.
	private final static float		METERS_200		= 200;
	Dialog					dialog			= null;
	android.app.AlertDialog.Builder		dialogBuilder	= null;
	Callback<PojoWaitingListResponse>	callbackwaiting;
	Callback<PojoUpdateWaitingListResponse> callbackupdatewaiting;
	// Location Updates
	private static final String	TAG			= "LocationActivity";
	private static final int	RESULT_CODE	= 1;
	GoogleApiClient				mGoogleApiClient;
	LocationRequest				mLocationRequest;
	final Context				context		= getActivity();
	ArrayList<Restaurant>		restaurants;
	PendingResult<LocationSettingsResult> result;
	private final static int	REQUEST_LOCATION = 6;
	
	ImageAdapter.ViewHolder holder;
	MainActivity.NavigationMenuListner navigationMenuListner = null;
	public void setNavigationMenuListner(MainActivity.NavigationMenuListner navigationMenuListner){
		this.navigationMenuListner = navigationMenuListner;
	}
	// creating location request object
	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();
		mLocationRequest.setSmallestDisplacement(METERS_200);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}
	private boolean				isCreated		= false;
	private boolean				isViewCreated	= false;
	private String				portal			= null;
	boolean						canStartAPI		= false;
	
	// googlePlayService must run here, before onStart, because onStart connects the client it
	// builds.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreated = true;
		Log.v("oncreate", "--------------");
		googlePlayService();
		getVersionInfo();
	}
	
	// Only shows while attached to a MainActivity. It needs mButtonCoupon, so call it after
	// onCreateView and before onDestroyView.
	@Override
	public void showCouponSectionBadge(String badgeString) {
		MainActivity activity = getMainActivity();
		if (activity != null) {
			mButtonCoupon.showUnreadCount(badgeString);
		}
	}
	
	// Null-checked so it can be called while no view is injected.
	@Override
	public void clearCouponBadge() {
		if (mButtonCoupon != null) {
			mButtonCoupon.clearBadge();
		}
	}
	
	// The layout depends on the template code and logo, so every lookup below assumes that the
	// chosen layout contains these IDs.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String templateCode = getString(R.string.template_code);
		String templateLogo = getString(R.string.template_logo);
		int templateLayoutResource = TemplateHelper.getLayout(templateCode, templateLogo, getActivity());
		thisActivity = getActivity();
		isViewCreated = true;
		View rootView = inflater.inflate(templateLayoutResource, container, false);
		ButterKnife.inject(this, rootView);
		mButtonInstagram = (ImageView) rootView.findViewById(R.id.buttonInstagram);
		mButtonOwner = (ImageButton) rootView.findViewById(R.id.buttonOwner);
		mButtonProfileView = (ImageButton) rootView.findViewById(R.id.buttonMyProfile);
		ticktv = (TextView) rootView.findViewById(R.id.ticktv);
		// Waiting-list views start hidden; checkWaitingListAPI decides which of them to show.
		ticktv.setVisibility(View.INVISIBLE);
		notick = (ImageView) rootView.findViewById(R.id.notick);
		notick.setVisibility(View.INVISIBLE);
		tick = (ImageView) rootView.findViewById(R.id.tick);
		tick.setVisibility(View.INVISIBLE);
		lty_waiting = (LinearLayout) rootView.findViewById(R.id.lty_waiting);
		lty_waiting.setVisibility(View.INVISIBLE);
		navLogos = getResources().obtainTypedArray(R.array.nav_logos);
		gallery = (Gallery) rootView.findViewById(R.id.img_Logos);
		// getView sizes items from screen_width and screen_height. These are set below, before the
		// first layout pass calls getView.
		gallery.setAdapter(new ImageAdapter(getActivity()));
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screen_width = size.x;
		screen_height = size.y;
		// The badge is restored only when a non-empty value is stored.
		if(Preferences.getBadge(getActivity())!=null && !Preferences.getBadge(getActivity()).isEmpty()){
			Log.v("badge", "----------"+Preferences.getBadge(getActivity()));
			showCouponSectionBadge(Preferences.getBadge(getContext()));
		}
		gallery.setOnTouchListener(this);
		mButtonInstagram.setOnClickListener(this);
		mButtonProfileView.setOnClickListener(this);
		mButtonOwner.setOnClickListener(this);
		// Requires setNavigationMenuListner to have been called before the first tap.
		nav_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigationMenuListner.onMenuClicked();
			}
		});
		// Flag 1 marks the user as waiting. The info dialog is shown before the request, whatever
		// the outcome.
		notick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(Preferences.getUserEmail(getActivity()))) {
					DialogUtils.showInfoDialog(getActivity(), getString(R.string.dialog_waiting_title), getString(R.string.dialog_waiting_desc),
							getString(R.string.dialog_waiting_close), null);
					int updateFlag = 1;
					updateWaitingListAPI(updateFlag);
				} else {
					showLoginConfirmationDialog();
				}
			}
		});
		// Flag 0 removes the user from the waiting list.
		tick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(Preferences.getUserEmail(getActivity()))) {
					DialogUtils.showInfoDialog(getActivity(), getString(R.string.dialog_waiting_title), getString(R.string.dialog_waiting_desc),
							getString(R.string.dialog_waiting_close), null);
					int updateFlag = 0;
					updateWaitingListAPI(updateFlag);
				} else {
					showLoginConfirmationDialog();
				}
			}
		});
		startSlideShow();
		return rootView;
	}
	
	// Sends mail with an empty subject and body to the picked restaurant, or dials its phone.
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
	
	// enableOptions runs first so the buttons reflect cached data before any network result. The
	// fetch runs only on a fresh create or when no view has been built.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		enableOptions();
		if (isCreated || !isViewCreated) {
			if (isOnline()) {
				showProgress(getString(R.string.progressInfo));
				// The request fires 1 s later, and only if the progress dialog is still showing. A
				// dismissal in between, such as dismissProgress in onPause, cancels it.
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						MainActivity activity = getMainActivity();
						if (activity != null && activity.mProgress != null && activity.mProgress.isShowing()) {
							getAPI().getRestaurantInfo(getString(R.string.backend_app_name), new RestaurantsCallback(getMainActivity()));
						}
					}
				};
				new Timer().schedule(timerTask, 1000);
			} else {
				showToast(R.string.dbInfo);
			}
		}
	}
	
	// Clearing both flags means a view rebuilt without a new onCreate skips the fetch in
	// onActivityCreated. onResume still fetches.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		isViewCreated = false;
		isCreated = false;
		gallery.clearAnimation();
		// The slideshow timer goes with the view; the next view starts its own.
		slideShowTimer.cancel();
		System.gc();
	}
	
	// Call, map and email are enabled only when the local table holds at least one phone, address
	// or email. Take-away art depends on the book-table flag containing "1". Nothing changes while
	// home has no view.
	private void enableOptions() {
		if (getView() != null) {
			if (!TextUtils.isEmpty(Preferences.getUserEmail(getActivity()))) {
				if (mStatus instanceof TextView && !(mStatus instanceof Button)) {
					((TextView) mStatus).setPaintFlags(((TextView) mStatus).getPaintFlags());
				}
				mStatus.setVisibility(View.VISIBLE);
			} else {
				mStatus.setVisibility(View.INVISIBLE);
			}
			mButtonCall.setEnabled(mDBAdapter.getRestaurantsPhonesCnt() > 0);
			mButtonMap.setEnabled(mDBAdapter.getRestaurantsAddressesCnt() > 0);
			mButtonEmail.setEnabled(mDBAdapter.getRestaurantsEmailsCnt() > 0);
			mButtonCall.setBackgroundResource(R.drawable.zz_btn_call_table_active);
			mButtonCall.setPressed(true);
			mButtonMap.setBackgroundResource(R.drawable.zz_btn_map_table_active);
			mButtonMap.setPressed(true);
			mButtonEmail.setBackgroundResource(R.drawable.zz_btn_mail_table_active);
			mButtonEmail.setPressed(true);
			if (Preferences.getBookTable(getActivity()).contains("1")) {
				mButtonTakeAway.setBackgroundResource(R.drawable.zz_btn_take_away_table_active);
				mButtonTakeAway.setPressed(true);
			} else {
				mButtonTakeAway.setBackgroundResource(R.drawable.zz_btn_take_away_table_disable);
				mButtonTakeAway.setPressed(false);
			}
			if (Preferences.getUrlTwitter(getActivity()).isEmpty() && Preferences.getUrlTwitter(getActivity()).contains("")) {
				mButtonTwitter.setBackgroundResource(R.drawable.zz_btn_take_away_table_disable);
				mButtonTwitter.setPressed(true);
			} else {
				mButtonTwitter.setBackgroundResource(R.drawable.zz_btn_take_away_table_disable);
				mButtonTwitter.setPressed(true);
			}
			if (Preferences.getUrlFacebook(getActivity()).isEmpty() && Preferences.getUrlFacebook(getActivity()).contains("")) {
				mButtonFacebook.setBackgroundResource(R.drawable.zz_btn_rectangle_like_disable);
				mButtonFacebook.setPressed(true);
			} else {
				mButtonFacebook.setBackgroundResource(R.drawable.zz_btn_rectangle_like_active);
				mButtonFacebook.setPressed(true);
			}
			if (Preferences.getUrlInstagram(getActivity()).isEmpty() && Preferences.getUrlInstagram(getActivity()).contains("")) {
				mButtonInstagram.setBackgroundResource(R.drawable.zz_btn_rectangle_instagram_disable);
				mButtonInstagram.setPressed(true);
			} else {
				mButtonInstagram.setBackgroundResource(R.drawable.zz_btn_rectangle_instagram_active);
				mButtonInstagram.setPressed(true);
			}
		}
	}
	
	@OnClick(R.id.status)
	void onLogout() {
		showLogoutConfirmationDialog();
	}
	
	@OnClick(R.id.buttonCoupon)
	void loadCoupon() {
		if (Preferences.getUserEmail(getContext()) != null && !Preferences.getUserEmail(getContext()).isEmpty()) {
			loadFragment(new CouponsFragment(), null, false);
		} else {
			showLoginConfirmationDialog();
		}
	}
	
	// Booking needs the book-table flag and a login. An empty website, or one containing "null",
	// opens the in-app booking screen; any other URL is opened directly. Without the flag the user
	// is offered a call instead.
	@OnClick(R.id.buttonBookTable)
	void onBooktable() {
		String book = Preferences.getBookTable(getActivity());
		String url = Preferences.getUrlWebsite(getActivity());
		if (book.contains("1")) {
			if (!TextUtils.isEmpty(Preferences.getUserEmail(getActivity()))) {
				if ((url.isEmpty() || (url.contains("null")))) {
					((MainHandler) getActivity()).loadBookTableFragment();
				} else {
					WebUtils.load(getActivity(), url);
				}
			} else {
				showLoginConfirmationDialog();
			}
		} else {
			showBookConfirmationDialog();
		}
	}
	
	// Reads the cached info singleton, so getData() must already be set by RestaurantsCallback.
	// With no service links nothing happens. One link opens it if it is non-empty and otherwise
	// restores the menu. Several links show a picker.
	@OnClick(R.id.buttonTakeAway)
	void onTakeAway() {
		String book = Preferences.getBookTable(getActivity());
		Preferences.getUrlWebsite(getActivity());
		if (book.contains("1")) {
			if ((PojoInfoResponse.getInstance().getData().getServicelinks().size() > 0)) {
				if ((PojoInfoResponse.getInstance().getData().getServicelinks().size() == 1)) {
					if (((PojoInfoResponse.getInstance().getData().getServicelinks().get(0).getLink().length()) > 0)) {
						Bundle bundle = new Bundle();
						bundle.putString("url", PojoInfoResponse.getInstance().getData().getServicelinks().get(0).getLink());
						bundle.putString("title", getString(R.string.tit_boka));
						((MainHandler) HomeFragment.this.getActivity()).loadWebViewFragment(bundle);
					} else {
						((MainHandler) HomeFragment.this.getActivity()).restoreMenuFragment();
					}
				} else {
					android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity(),android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
					alertDialog.setNeutralButton(R.string.dialog_order_confirm_close, null);
					// The tapped position i is used directly as an index into getServicelinks().
					alertDialog.setItems(PojoInfoResponse.getInstance().getData().findServiceLinksArray(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							if (!((PojoInfoResponse.getInstance().getData().getServicelinks().get(i).getLink().isEmpty()) || (PojoInfoResponse.getInstance().getData().getServicelinks().get(i).getLink().contains("null")))) {
								Bundle bundle = new Bundle();
								bundle.putString("url", PojoInfoResponse.getInstance().getData().getServicelinks().get(i).getLink());
								bundle.putString("title", getString(R.string.tit_boka));
								((MainHandler) HomeFragment.this.getActivity()).loadWebViewFragment(bundle);
							} else {
								((MainHandler) HomeFragment.this.getActivity()).restoreMenuFragment();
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
	
	// Replaces the container content and tags the fragment with its simple class name. It is added
	// to the back stack only when asked.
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
	
	// Only restaurants with a non-null phone count. Exactly one is dialled directly; otherwise the
	// picker is shown. An empty table does nothing.
	@OnClick(R.id.buttonCall)
	void onCall() {
		if (!TelephonyHelper.isTelephonySupported(getActivity())) {
			showToast(R.string.message_no_telephony);
		} else {
			ArrayList<Restaurant> restaurantsphone = mDBAdapter.getRestaurants();
			if (restaurantsphone != null && restaurantsphone.size() > 0) {
				ArrayList<Restaurant> phonelist = new ArrayList<Restaurant>();
				for (Restaurant res : restaurantsphone) {
					if ((res.getPhone() != null)) {
						phonelist.add(res);
					}
				}
				Log.d("phone", " name" + phonelist.size());
				if (phonelist.size() == 1) {
					PhoneUtils.call(getActivity(), phonelist.get(0).getPhone());
				} else {
					String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
					RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL, dialogTitle,
							mRestaurantPickerHandler);
					dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
				}
			}
		}
	}
	
	@OnClick(R.id.buttonMap)
	void openMap() {
		if (isGoogleServicesAvailable()) {
			((MainHandler) getActivity()).loadMapFragment();
		}
	}
	
	// One address mails it directly. Otherwise two passes first count and then copy the non-null
	// entries. For example, {"a", null, "b"} gives j = 2 and the items {"a", "b"}; a row mails the
	// entry that it shows.
	@OnClick(R.id.buttonEmail)
	void onEmail() {
		if (PojoInfoResponse.getInstance().getData().getEmailList().length == 1) {
			EmailUtils.send(getActivity(), PojoInfoResponse.getInstance().getData().getEmails().get(0).getEmail(),
					getString(R.string.email_subject), " ");
		} else {
			String[] emailLinks;
			int i, j = 0;
			for (i = 0; i < PojoInfoResponse.getInstance().getData().getEmailList().length; i++) {
				emailLinks = PojoInfoResponse.getInstance().getData().getEmailList();
				if ((emailLinks[i] != null)) {
					Log.d(" asd ", " name :  " + emailLinks[i]);
					j += 1;
				}
			}
			String[] emailNotLinks = new String[j];
			final int[] emailIndexes = new int[j];
			j = 0;
			for (i = 0; i < PojoInfoResponse.getInstance().getData().getEmailList().length; i++) {
				String[] emailList;
				emailList = PojoInfoResponse.getInstance().getData().getEmailList();
				if ((emailList[i] != null)) {
					emailNotLinks[j] = emailList[i];
					emailIndexes[j] = i;
					Log.d(" test ", " name :  " + j + " :" + emailNotLinks[j]);
					j++;
				}
			}
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity(),android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			alertDialog.setTitle(R.string.dialogTitleSelectARestaurant);
			alertDialog.setNeutralButton(R.string.dialog_order_confirm_close, null);
			alertDialog.setItems(emailNotLinks, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					EmailUtils.send(getActivity(), PojoInfoResponse.getInstance().getData().getEmails().get(emailIndexes[i]).getEmail(), getString(R.string.email_subject), " ");
				}
			});
			
			Dialog dialog = alertDialog.create();
			dialog.show();
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		
	}
	
	// Opens a fixed URL; the stored Twitter preference is not read here.
	@OnClick(R.id.buttonTwitter)
	void onFollowOnTwitter() {
		String url = "http://www.restaurant.example/butik/";
		 WebUtils.load(getActivity(), url);
	}
	
	@OnClick(R.id.buttonFacebook)
	void onLikeOnFacebook() {
		String lastSegment;
		String url = Preferences.getUrlFacebook(getActivity());
		String pageName = null;
		Log.v("", "" + url);
		if ((!(url == null )) && (url.length() > 0)) {
			int endIndex = url.lastIndexOf("/");
			if (endIndex != -1) {
				String parentUrl = url.substring(0, endIndex);
				Log.d("newstr", "" + parentUrl);
				lastSegment =url.substring(endIndex + 1);
				pageName = lastSegment.replace("/", "");
				Log.d("new_str", "" + pageName);
			}
		}
		Log.v("web", "" + pageName);
		if ((!(url == null)) && (url.length() > 0)) {
			try {
				String uri = "fb://page/" + pageName;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("title", getString(R.string.tit_facebook));
				((MainHandler) HomeFragment.this.getActivity()).loadWebViewFragment(bundle);
			}
		} else {
			DialogUtils.showInfoDialog(getActivity(), getString(R.string.dialog_facebook_title), getString(R.string.dialog_facebook_desc), getString(R.string.dialog_social_close), null);
		}
	}
	
	// A waiting-list flag containing "1" shows the row. A logged-in user's state is fetched
	// through a separate adapter on root_url. Without login only the "not waiting" icon is shown,
	// and with the flag off the row is hidden. In both of those cases the profile button is
	// disabled.
	private void checkWaitingListAPI(Context context) {
		String flag = Preferences.getWaitingListFlag(context);
		String waitingListId = Preferences.getWaitingListID(context) ;
		Log.v("mFlag", "" + flag);
		Log.v("mId", "" + waitingListId);
		if (flag.contains("1")) {
			lty_waiting.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(Preferences.getUserEmail(context))) {
				Gson gson = new GsonBuilder().create();
				RestAdapter restAdapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson)).setLogLevel(RestAdapter.LogLevel.FULL)
						.setEndpoint(context.getResources().getString(R.string.root_url)).build();
				API api = restAdapter.create(API.class);
				String userEmail = Preferences.getUserEmail(context);
				callbackwaiting = new Callback<PojoWaitingListResponse>() {
					@Override
					public void failure(RetrofitError retrofitError) {
						hideProgress();
						if (getView() == null) {
							return;
						}
						mButtonProfileView.setVisibility(View.INVISIBLE);
						mButtonProfileView.setImageResource(R.drawable.my_profile_1);
						mButtonProfileView.setEnabled(false);
						mButtonOwner.setVisibility(View.GONE);
					}
					
					@Override
					public void success(PojoWaitingListResponse waitingListResponse, Response response) {
						// Kept so that buttonOwner can pass it on; it stays null until this call
						// succeeds.
						pojoWaitingListResponse = waitingListResponse;
						portal = waitingListResponse.getOwnerPortal();
						hideProgress();
						// Once the user has left home, its next view asks again.
						if (getView() == null) {
							return;
						}
						// A portal value containing "0" saves "min" and shows the profile button.
						// Anything else, including null, saves "owner" and shows the owner button.
						if ((portal != null) && portal.contains("0")) {
							Log.v("context", "----------" + context.toString());
							Preferences.savePortal(getActivity(), "min");
							mButtonProfileView.setVisibility(View.VISIBLE);
							mButtonOwner.setVisibility(View.GONE);
						} else {
							Preferences.savePortal(getActivity(), "owner");
							mButtonOwner.setVisibility(View.VISIBLE);
							mButtonProfileView.setVisibility(View.GONE);
						}
						// The icons change only when status is 1. isWaitingList 1 shows the tick.
						if (waitingListResponse.getStatus() == 1) {
							if (waitingListResponse.getIsWaitingList() == 1) {
								notick.setVisibility(View.GONE);
								tick.setVisibility(View.VISIBLE);
								ticktv.setVisibility(View.VISIBLE);
							} else {
								tick.setVisibility(View.GONE);
								notick.setVisibility(View.VISIBLE);
								ticktv.setVisibility(View.VISIBLE);
							}
						}
					}
				};
				api.getCheckWaitingList(context.getResources().getString(R.string.backend_app_name), userEmail, waitingListId, callbackwaiting);
			} else {
				notick.setVisibility(View.VISIBLE);
				ticktv.setVisibility(View.VISIBLE);
				mButtonProfileView.setVisibility(View.VISIBLE);
				mButtonProfileView.setBackgroundResource(R.drawable.my_profile_1);
				mButtonProfileView.setEnabled(false);
			}
		} else {
			lty_waiting.setVisibility(View.INVISIBLE);
			mButtonProfileView.setVisibility(View.VISIBLE);
			mButtonProfileView.setBackgroundResource(R.drawable.my_profile_1);
			mButtonProfileView.setEnabled(false);
		}
	}
	
	// After status 1, flag 0 shows "not waiting" and any other flag shows the tick. A failure, or
	// an answer after home's view is gone, leaves the icons unchanged.
	private void updateWaitingListAPI(final int updateFlag) {
		Gson gson = new GsonBuilder().create();
		RestAdapter restAdapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson)).setLogLevel(RestAdapter.LogLevel.FULL)
				.setEndpoint(getString(R.string.root_url)).build();
		API api = restAdapter.create(API.class);
		String userEmail = Preferences.getUserEmail(getActivity());
		callbackupdatewaiting = new Callback<PojoUpdateWaitingListResponse>() {
			@Override
			public void failure(RetrofitError retrofitError) {
			}
			
			@Override
			public void success(PojoUpdateWaitingListResponse updateResponse, Response response) {
				if (updateResponse.getStatus() == 1 && getView() != null) {
					if (updateFlag == 0) {
						tick.setVisibility(View.GONE);
						notick.setVisibility(View.VISIBLE);
						ticktv.setVisibility(View.VISIBLE);
					} else {
						notick.setVisibility(View.GONE);
						tick.setVisibility(View.VISIBLE);
						ticktv.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		api.getUpdateWaitingList(getString(R.string.backend_app_name), updateFlag, Preferences.getWaitingListID(getActivity()), userEmail,
				callbackupdatewaiting);
	}
	
	// The dialog is kept in a field so that both button listeners can dismiss it. OK dismisses it
	// first, then calls the only restaurant or opens the picker.
	private void showBookConfirmationDialog() {
		dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.tackcustomdialogbox);
		dialog.setTitle(getString(R.string.dialog_book_title));
		TextView textDescription = (TextView) dialog.findViewById(R.id.txt_dec);
		textDescription.setText(getString(R.string.dialog_book_desc));
		Button buttonCancel = (Button) dialog.findViewById(R.id.txt_cancel);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!TelephonyHelper.isTelephonySupported(getActivity())) {
					showToast(R.string.message_no_telephony);
				} else {
					ArrayList<Restaurant> restaurants = mDBAdapter.getRestaurants();
					if (restaurants != null && restaurants.size() > 0) {
						if (restaurants.size() == 1) {
							PhoneUtils.call(getActivity(), restaurants.get(0).getPhone());
						} else {
							String dialogTitle = getString(R.string.dialogTitleSelectARestaurant);
							RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL, dialogTitle,
									mRestaurantPickerHandler);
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
	
	// Same call flow as the booking dialog. Only Cancel dismisses it.
	private void showTakeConfirmationDialog() {
		dialogBuilder = new android.app.AlertDialog.Builder(thisActivity);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.tackcustomdialogbox, null);
		dialogBuilder.setView(dialogView);
		TextView textDescription = (TextView) dialogView.findViewById(R.id.txt_dec);
		textDescription.setText(getString(R.string.dialog_take_desc_new));
		Button buttonCancel = (Button) dialogView.findViewById(R.id.txt_cancel);
		Button dialogButton = (Button) dialogView.findViewById(R.id.dialogButtonOK);
		final android.app.AlertDialog alertDialog = dialogBuilder.create();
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
							RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.CALL, dialogTitle,
									mRestaurantPickerHandler);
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
	
	public void showLoginConfirmationDialog() {
		DialogUtils.showConfirmYesNoDialog(getActivity(), getString(R.string.dialog_register_title), getString(R.string.dialog_register_desc),
				getString(R.string.dialog_register_yes), getString(R.string.dialog_register_no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						((MainHandler) getActivity()).loadLoginFragment();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}
	
	// All user data and the database are cleared before moving to login, so the login screen
	// starts from a clean state.
	private void showLogoutConfirmationDialog() {
		DialogUtils.showConfirmYesNoDialog(getActivity(), getString(R.string.dialog_logout_title), getString(R.string.dialog_logout_desc),
				getString(R.string.dialog_logout_yes), getString(R.string.dialog_logout_no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Preferences.clearUserData(getActivity().getApplicationContext());
						Preferences.clearUserProfileData(getActivity().getApplicationContext());
						Preferences.clearUserKey(getActivity().getApplicationContext());
						Preferences.clearLocationUserNameKey(getActivity().getApplicationContext());
						mDBAdapter.clearOnLogout();
						mStatus.setVisibility(View.GONE);
						clearCouponBadge();
						((MainHandler) getActivity()).loadLoginFragment();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}
	
	// The first change comes after 8 s and then every 8 s. The Timer thread posts to a main-thread
	// Handler because the gallery may only be touched on the UI thread.
	public void startSlideShow() {
		mHandler = new Handler();
		mUpdateResults = new Runnable() {
			public void run() {
				animateSlideShow();
			}
		};
		int delay = 8000; // delay for 8 sec.
		int period = 8000; // repeat every 8 sec.
		slideShowTimer = new Timer();
		slideShowTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				mHandler.post(mUpdateResults);
			}
		}, delay, period);
	}
	
	// The selection moves one step at fade start, wrapping modulo navLogos.length(). With 3 logos
	// the order is 0→1→2→0.
	private void animateSlideShow() {
		Log.v("PicPosition ", "pos " + gallery.getSelectedItemPosition());
		Animation animFadein = AnimationUtils.loadAnimation(thisActivity, R.anim.fadein);
		animFadein.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				gallery.clearAnimation();
				gallery.setSelection((gallery.getSelectedItemPosition() + 1) % navLogos.length());
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				gallery.clearAnimation();
			}
		});
		gallery.startAnimation(animFadein);
	}
	
	// Consumes every touch on the gallery, so only the timer changes the picture.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	// Handles the views wired by hand in onCreateView.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonMyProfile: {
			loadFragment(new ProfileFragment(), null, false);
		}
			break;
		case R.id.buttonInstagram: {
			String userPath;
			String userName = null;
			String url = Preferences.getUrlInstagram(getActivity());
			Log.v("", "" + url);
			if ((url != null) && (url.length() > 0)) {
				int firstIndex = url.indexOf(".com/");
				if (firstIndex != -1) {
					String urlTail = url.substring(firstIndex,url.length());
					Log.d("Endstr", "" + urlTail);
					userPath = url.substring(firstIndex + 4);
					userName = userPath.replace("/", "");
					Log.d("End_str", "" + userName);
				}
			}
			if ((!(url == null)) && (url.length() > 0)) {
				Uri uri = Uri.parse("http://instagram.com/_u/" + userName);
				Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
				// Restricted to the Instagram app. If it is not installed,
				// ActivityNotFoundException falls back to the web view.
				likeIng.setPackage("com.instagram.android");
				try {
					startActivity(likeIng);
				} catch (ActivityNotFoundException e) {
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("title", getString(R.string.tit_instagram));
					((MainHandler) HomeFragment.this.getActivity()).loadWebViewFragment(bundle);
				}
			} else {
				DialogUtils.showInfoDialog(getActivity(), getString(R.string.dialog_inst_title), getString(R.string.dialog_inst_desc),
						getString(R.string.dialog_social_close), null);
			}
		}
			break;
		case R.id.buttonOwner: {
			Bundle bundle = new Bundle();
			bundle.putParcelable("waitingResponse", pojoWaitingListResponse);
			((MainHandler) getActivity()).restoreOwnerPortalFragment(bundle);
		}
		default:break;
		}
	}
	
	// The availability check shows an error dialog, but its result is ignored. The location
	// request must exist before isGeoLocationEnable, which builds the settings request from it.
	public void googlePlayService() {
		isGooglePlayServicesAvailable();
		createLocationRequest();
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
		isGeoLocationEnable();
	}
	
	// Alert- geo location turn on/ or not
	private void isGeoLocationEnable() {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
		// Shows the settings dialog without a "never" option.
		builder.setAlwaysShow(true);
		result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult result) {
				Status status = result.getStatus();
				switch (status.getStatusCode()) {
				// Only RESOLUTION_REQUIRED is acted on. Its result goes to the activity under
				// REQUEST_LOCATION.
				case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
					if (status != null) {
						try {
							status.startResolutionForResult(getActivity(), REQUEST_LOCATION);
						} catch (IntentSender.SendIntentException e) {
						}
					}
					break;
				}
			}
		});
	}
	
	// Android LifeCycle Start Proximity alerts
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart fired ..............");
		mGoogleApiClient.connect();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Restarts updates after a pause without a reconnect; onPause stops them.
		if (mGoogleApiClient.isConnected()) {
			startLocationUpdates();
		}
		// Same delayed fetch as onActivityCreated. Offline, it is skipped without a message.
		if (isOnline()) {
			showProgress(getString(R.string.progressInfo));
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					MainActivity activity = getMainActivity();
					if ((activity != null) && (activity.mProgress != null) && (activity.mProgress.isShowing())) {
						getAPI().getRestaurantInfo(getString(R.string.backend_app_name), new RestaurantsCallback(getMainActivity()));
					}
				}
			};
			new Timer().schedule(timerTask, 1000);
		}
		Log.v("onResume", "--------------");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		dismissProgress();
		if (mGoogleApiClient.isConnected()) {
			stopLocationUpdates();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}
	
	// checks Google Play services availability and shows an error dialog if they are missing
	private boolean isGooglePlayServicesAvailable() {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		if (status != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.showErrorDialogFragment(status, getActivity(), RESULT_CODE);
			return false;
		}
		return true;
	}
	
	@Override
	public void onConnected(Bundle dataBundle) {
		Log.d(TAG, "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
		// Location updates run only for a logged-in user.
		if (mGoogleApiClient.isConnected() && !TextUtils.isEmpty(Preferences.getUserEmail(thisActivity))) {
			startLocationUpdates();
		}
	}
	
	protected void startLocationUpdates() {
		PendingResult<Status> pendingResult = LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
		pendingResult.setResultCallback(new ResultCallback<Status>() {
			@Override
			public void onResult(Status status) {
				if (!status.isSuccess()) {
					if (status.hasResolution()) {
						try {
							// The resolution result is delivered to the activity under
							// RESULT_CODE.
							status.startResolutionForResult(getActivity(), RESULT_CODE);
						} catch (IntentSender.SendIntentException e) {
							e.printStackTrace();
						}
					} else {
						Log.e(TAG, "Registering failed: " + status.getStatusMessage());
					}
				}
			}
		});
		Log.d(TAG, "Location update started ..............: ");
	}
	
	@Override
	public void onConnectionSuspended(int i) {
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "Connection failed: " + connectionResult.toString());
	}
	
	// Runs only for a logged-in user with at least one saved location. Restaurants are re-read
	// from the database on every fix. For each one whose proximity flag contains "1" and that lies
	// within 200 m, one Proximity request is sent, so two qualifying restaurants mean two requests
	// for the same fix.
	@Override
	public void onLocationChanged(Location location) {
		if((!TextUtils.isEmpty(Preferences.getUserEmail(thisActivity)))){
		if ((Preferences.getLocationLength(thisActivity)) > 0) {
			DBAdapter dbAdapter = new DBAdapter(thisActivity);
			dbAdapter.openDB();
			restaurants = dbAdapter.getRestaurants();
			dbAdapter.closeDB();
			// One Location object is reused as the target for every restaurant.
			Location target = new Location("target");
			LatLng[] coords = new LatLng[restaurants.size()];
			String[] proxy = new String[restaurants.size()];
			Log.d("Location coor", " " + coords + " " + proxy);
			for (int i = 0; i < restaurants.size(); i++) {
				Restaurant restaurant = restaurants.get(i);
				double lat = restaurant.getLat();
				double lon = restaurant.getLng();
				proxy[i] = restaurant.getProximityalert();
				coords[i] = new LatLng(lat, lon);
			}
			for (int i = 0; i < coords.length; i++) {
				target.setLatitude(coords[i].latitude);
				target.setLongitude(coords[i].longitude);
				if ((proxy[i] != null) && proxy[i].contains("1") && location.distanceTo(target) < METERS_200) {
					if (isOnline()) {
						String userEmail = Preferences.getUserEmail(thisActivity);
						Log.d("Location-name", " " + restaurants.get(i).getName());
						showProgress(getString(R.string.progressInfo));
						getAPI().Proximity(thisActivity.getResources().getString(R.string.backend_app_name), restaurants.get(i).getEmail(),
								userEmail, restaurants.get(i).getName(), new Proximity(thisActivity));
					} else {
						showToast(R.string.dbInfo);
					}
				}
			}
		}
	}
	}
	
	// Holds the activity weakly so a late response does not keep it alive.
	private class Proximity implements Callback<PojoProximityResponse> {
		private WeakReference<MainActivity>	activityReference;
		
		public Proximity(Activity activity) {
			activityReference = new WeakReference<MainActivity>((MainActivity) activity);
		}
		
		@Override
		public void success(PojoProximityResponse proximityResponse, Response response) {
			MainActivity activity = activityReference.get();
			if (activity != null) {
				hideProgress(activity);
			}
		}
		
		@Override
		public void failure(RetrofitError retrofitError) {
			MainActivity activity = activityReference.get();
			hideProgress(activity);
			showToast(activity, R.string.errorInfo);
		}
	}
	
	protected void stopLocationUpdates() {
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
		Log.d(TAG, "Location update stopped .......................");
	}
	
	// Only logs. It leaves -1 and "" when the package is not found.
	private void getVersionInfo() {
		String versionName = "";
		int versionCode = -1;
		try {
			PackageInfo packageInfo = UAirship.getPackageManager().getPackageInfo(UAirship.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.v("versionCode ",  " " + versionCode);
		Log.v("versionName ",  " " + versionName);
	}
	
	// Reports the installed version name and device type for the current user. Offline, it shows a
	// toast instead.
	private void updateAppVersion(Context context) {
		if (isOnline()) {
			PackageInfo packageInfo = null;
			try {
				packageInfo = UAirship.getPackageManager().getPackageInfo(UAirship.getPackageName(), 0);
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String versionName = packageInfo.versionName;
			String userEmail = Preferences.getUserEmail(getContext());
			String deviceType = getString(R.string.deviceType);
			showProgress(getString(R.string.progressLogin));
			getAPI().UpdateAppVersion(getString(R.string.backend_app_name), userEmail, versionName, deviceType, new UpdateAppVersionCallback(getMainActivity(), userEmail, versionName, deviceType));
		} else {
			showToast(R.string.noConnectionLogin);
		}
	}
	
	// Order on success matters. The database is refilled before enableOptions so the button counts
	// are current. saveBusinessInfo runs before checkWaitingListAPI because that method reads the
	// waiting-list flag and ID from preferences. Progress is not hidden here; the waiting-list and
	// version callbacks hide it.
	private class RestaurantsCallback implements Callback<PojoInfoResponse> {
		private WeakReference<MainActivity>	activityReference;
		
		public RestaurantsCallback(MainActivity activity) {
			activityReference = new WeakReference<MainActivity>(activity);
		}
		
		@Override
		public void success(PojoInfoResponse infoResponse, Response response) {
			MainActivity activity = activityReference.get();
			if (activity != null) {
				if (infoResponse.isSuccess()) {
					PojoInfoData info = infoResponse.getData();
					PojoInfoResponse.getInstance().setData(info);
					Preferences.saveLocationLength(activity, info.getLocations().size());
					Preferences.saveBusinessInfo(activity, info.getBusiness_name(), info.getBook_table(),info.getTake_away_options().getTake_away(), PojoInfoTakeAwayOptions.OrderDelivery.getOrderDelivery(info.getTake_away_options()), info.getCurrency(),info.getCurrency_position(), info.getSocial().getFacebook(), info.getSocial().getTwitter(), info.getSocial().getInstagram(),info.getWebsite(), info.getWaitingList().getFlag(), info.getWaitingList().getId(), info.getServiceDelivered());
					DBAdapter dbAdapter = new DBAdapter(activity);
					dbAdapter.openDB();
					// Clearing before saving makes the table hold exactly the restaurants of this
					// response.
					dbAdapter.clearRestaurants();
					dbAdapter.saveRestaurants(info.getRestaurantsInfo());
					dbAdapter.closeDB();
					enableOptions();
					// The waiting list shows on home's view, which the user may have left.
					if (getView() != null) {
						checkWaitingListAPI(activity);
					}
					updateAppVersion(activity);
				} else {
					showToast(activity, R.string.errorInfo);
				}
			}
		}
		
		@Override
		public void failure(RetrofitError retrofitError) {
			MainActivity activity = activityReference.get();
			hideProgress(activity);
			showToast(activity, R.string.errorInfo);
		}
	}
	
	// The constructor arguments are not kept.
	private class UpdateAppVersionCallback implements Callback<PojoUpdateAppVersionResponse> {
		public UpdateAppVersionCallback(MainActivity mainActivity, String userEmail, String versionName, String deviceType) {
		}
		@Override
		public void success(PojoUpdateAppVersionResponse pojoUpdateAppVersionResponse, Response response) {
			hideProgress();
			Log.v("UpdateAppVersion ", pojoUpdateAppVersionResponse.getMessage());
		}
		@Override
		public void failure(RetrofitError retrofitError) {
			hideProgress();
		}
	}
	
	// Three full-screen backgrounds. Each item is sized to the screen size captured in
	// onCreateView. Views are recycled through the tag, and the ViewHolder is held in the outer
	// field holder.
	public class ImageAdapter extends BaseAdapter {
		private Activity	activity;
		private LayoutInflater inflater = null;
		private int	data[] = {
			R.drawable.main_bk_1 ,R.drawable.main_bk_2, R.drawable.main_bk_3
		};
		
		public ImageAdapter(Activity a) {
			activity = a;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return data.length;
		}
		
		@Override
		public Object getItem(int position) {
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.bar, null);
				holder = new ViewHolder();
				holder.image = (ImageView) vi.findViewById(R.id.viewImg);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			holder.image.setImageResource(data[position]);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.image.setLayoutParams(new LinearLayout.LayoutParams(screen_width, screen_height));
			return vi;
		}
		
		public class ViewHolder {
			public ImageView	image;
		}
	}
}
