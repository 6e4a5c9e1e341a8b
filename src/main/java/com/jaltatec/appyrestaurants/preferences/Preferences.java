/*
 * Stores and reads back the app's business settings, the user's profile, questionnaire answers and
 * assorted session values as key-value pairs in one private SharedPreferences file. Every accessor
 * opens that same file through getDefaultPreferences, so all keys share one namespace and each key
 * string must be unique. Public bulk savers such as saveBusinessInfo, saveUserData and the
 * questionnaire savers pass each value to a private single-key setter, and each setter opens its
 * own editor. Every setter finishes with apply and every clear method finishes with commit.
 * Getters return a fixed default when a key was never written or has been removed; for most keys
 * that default is an empty string.
 */
package com.jaltatec.appyrestaurants.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jaltatec.appyrestaurants.model.PojoInfoTakeAwayOptions;

/**
 * All members are static and take the Context on each call, and no instance state is held, so
 * nothing here needs an object of this class.
 */
public class Preferences {

    /**
     * Name of the single preferences file behind every accessor. Changing it points all reads at a
     * new, empty file, so every getter would return its default until the values are saved again.
     */
    private final static String PREFERENCES_NAME = "preferences";

    /**
     * These strings are the names stored on disk. Renaming one leaves values already saved under
     * the old name unreachable. Two constants that share a string would overwrite each other,
     * because every key lives in the same file.
     */
    private final static String KEY_BUSINESS_NAME = "business_name";
    private final static String KEY_BOOK_TABLE = "book_table";
    private final static String KEY_TAKE_AWAY = "take_away";
    private final static String KEY_DELIVERY = "delivery";
    private final static String KEY_CURRENCY = "currency";
    private final static String KEY_CURRENCY_POSITION = "currency_position";
    private final static String KEY_URL_WEBSITE = "url_website";
    private final static String KEY_URL_FACEBOOK = "url_facebook";
    private final static String KEY_URL_TWITTER = "url_twitter";
    private final static String KEY_URL_INSTAGRAM = "url_instagram";
    /**
     * The waiting-list values use the short generic names "id" and "flag" in the shared file, so
     * no other key may reuse either string.
     */
    private final static String KEY_WAITING_LIST_ID = "id";
    private final static String KEY_WAITING_LIST_FLAG = "flag";
    private final static String KEY_SERVICE_DELIVERED = "service_delivered";
    private final static String KEY_USER_NAME = "user_name";
    private final static String KEY_USER_PHONE = "user_phone";
    private final static String KEY_USER_EMAIL = "user_email";
    private final static String KEY_USER_GENDER = "user_gender";
    private final static String KEY_LOCATION_USER_NAME = "location_user_name";
    private final static String KEY_LOCATION_OWNER_USER_NAME = "location_owner_user_name";
    private final static String KEY_PORTAL = "portal";
    private final static String KEY_BADGE = "badge";
    /**
     * Read by getLocationLength, which returns 0 when nothing has been saved.
     */
    private final static String KEY_LOCATION_LEN = "length";


    /**
     * MODE_PRIVATE keeps the file readable only by this app. The framework keeps one instance per
     * file name within a process, so calling this on every access does not reload the file each
     * time.
     */
    private static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static void saveBusinessName(Context context, String business_name) {
        // With Android's editor, putting a null string removes the key. A null business name
        // therefore makes getBusinessName fall back to its empty default.
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_BUSINESS_NAME, business_name);
        editor.apply();
    }

    public static String getBusinessName(Context context) {
        return getDefaultPreferences(context).getString(KEY_BUSINESS_NAME, "");
    }

    private static void saveBookTable(Context context, String book_table) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_BOOK_TABLE, book_table);
        editor.apply();
    }

    public static String getBookTable(Context context) {
        // When nothing has been saved, this returns "1" instead of an empty string, so callers get
        // "1" before saveBusinessInfo first runs or after the file is cleared.
        return getDefaultPreferences(context).getString(KEY_BOOK_TABLE, "1");
    }

    private static void saveTakeAway(Context context, int take_away) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(KEY_TAKE_AWAY, take_away);
        editor.apply();
    }

    public static int getTakeAway(Context context) {
        // When the key is absent, the default is the int 1 rather than 0.
        return getDefaultPreferences(context).getInt(KEY_TAKE_AWAY, 1);
    }

    private static void saveDelivery(Context context, PojoInfoTakeAwayOptions.OrderDelivery delivery) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        // Only the enum's ordinal is stored, so the number on disk depends on declaration order.
        // Inserting or reordering OrderDelivery constants changes which constant an already stored
        // number maps back to. A null delivery throws NullPointerException here, before anything
        // is written.
        editor.putInt(KEY_DELIVERY, delivery.ordinal());
        editor.apply();
    }

    public static PojoInfoTakeAwayOptions.OrderDelivery getDelivery(Context context) {
        // When the key is absent, the default is the ordinal of PICKUP_OR_DELIVERY, so the lookup
        // below returns that constant.
        int index = getDefaultPreferences(context).getInt(KEY_DELIVERY, PojoInfoTakeAwayOptions.OrderDelivery.PICKUP_OR_DELIVERY.ordinal());
        // The stored int is used directly as an index into values(). For example, a stored 0
        // yields the first declared constant. A number outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return PojoInfoTakeAwayOptions.OrderDelivery.values()[index];
    }

    private static void saveCurrency(Context context, String currency) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_CURRENCY, currency);
        editor.apply();
    }

    public static String getCurrency(Context context) {
        return getDefaultPreferences(context).getString(KEY_CURRENCY, "");
    }

    private static void saveCurrencyPosition(Context context, String currency_position) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_CURRENCY_POSITION, currency_position);
        editor.apply();
    }

    public static String getCurrencyPosition(Context context) {
        return getDefaultPreferences(context).getString(KEY_CURRENCY_POSITION, "");
    }

    private static void saveUrlTwitter(Context context, String url) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_URL_TWITTER, url);
        editor.apply();
    }

    public static String getUrlTwitter(Context context) {
        return getDefaultPreferences(context).getString(KEY_URL_TWITTER, "");
    }

    private static void saveUrlFacebook(Context context, String url) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_URL_FACEBOOK, url);
        editor.apply();
    }

    public static String getUrlFacebook(Context context) {
        return getDefaultPreferences(context).getString(KEY_URL_FACEBOOK, "");
    }

    private static void saveUrlInstagram(Context context, String url) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_URL_INSTAGRAM, url);
        editor.apply();
    }

    public static String getUrlInstagram(Context context) {
        return getDefaultPreferences(context).getString(KEY_URL_INSTAGRAM, "");
    }

    private static void saveServiceDelivered(Context context, String service_delivered) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_SERVICE_DELIVERED, service_delivered);
        editor.apply();
    }

    public static String getServiceDelivered(Context context) {
        return getDefaultPreferences(context).getString(KEY_SERVICE_DELIVERED, "");
    }

    private static void saveUrlWebsite(Context context, String url) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_URL_WEBSITE, url);
        editor.apply();
    }

    private static void saveWaitingList(Context context, String flag, String id) {
        // Flag and id go through one editor, so a single apply publishes both together and a
        // reader never sees one updated without the other.
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_WAITING_LIST_FLAG, flag);
        editor.putString(KEY_WAITING_LIST_ID, id);
        editor.apply();
    }

    public static String getWaitingListID(Context context) {
        // Unlike the flag, whose default is empty, the id defaults to the string "000" when
        // nothing has been saved.
        return getDefaultPreferences(context).getString(KEY_WAITING_LIST_ID, "000");
    }

    public static String getWaitingListFlag(Context context) {
        return getDefaultPreferences(context).getString(KEY_WAITING_LIST_FLAG, "");
    }

    public static String getUrlWebsite(Context context) {
        return getDefaultPreferences(context).getString(KEY_URL_WEBSITE, "");
    }

    /**
     * Arguments are positional strings, so order matters: facebook comes before twitter in the
     * signature. Each value is written through its own setter and editor, so the group is not one
     * atomic edit. Once the method returns, apply has already updated the in-memory copy for every
     * key.
     */
    public static void saveBusinessInfo(
            Context context,
            String business_name,
            String book_table,
            int take_away,
            PojoInfoTakeAwayOptions.OrderDelivery delivery,
            String currency,
            String currency_position,
            String facebook,
            String twitter,
            String instagram,
            String website,
            String flag,
            String id,
            String service_delivered
    ) {
        // The write order below differs from the parameter order, for example twitter before
        // facebook. The keys are independent, so the order of the writes does not change the
        // result.
        saveBusinessName(context, business_name);
        saveBookTable(context, book_table);
        saveTakeAway(context, take_away);
        saveDelivery(context, delivery);
        saveCurrency(context, currency);
        saveCurrencyPosition(context, currency_position);
        saveUrlTwitter(context, twitter);
        saveUrlFacebook(context, facebook);
        saveUrlInstagram(context, instagram);
        saveUrlWebsite(context, website);
        // The flag and the id are passed to saveWaitingList in that order, which is the reverse of
        // the id-then-flag parameter order above.
        saveWaitingList(context, flag, id);
        saveServiceDelivered(context, service_delivered);
    }

//User Profile
    private static void saveUserName(Context context, String user_name) {
        // Private, so the name is only written through saveUserData and removed by clearUserData.
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_NAME, user_name);
        editor.apply();
    }
    public static String getUsername(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_NAME, "");
    }

    private static void saveUserPhone(Context context, String user_phone) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_PHONE, user_phone);
        editor.apply();
    }
    public static String getUserPhone(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_PHONE, "");
    }

    private static void saveUserEmail(Context context, String user_email) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_EMAIL, user_email);
        editor.apply();
    }
    /**
     * Public and written directly by saveUserLocationName, unlike the private profile setters.
     * clearLocationUserNameKey removes it, and clearUserData does not.
     */
    public static String getUserLocationName(Context context) {
        return getDefaultPreferences(context).getString(KEY_LOCATION_USER_NAME, "");
    }
    public static void saveUserLocationName(Context context, String location_user_name) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_LOCATION_USER_NAME, location_user_name);
        editor.apply();
    }
    public static String getPortal(Context context) {
        return getDefaultPreferences(context).getString(KEY_PORTAL, "");
    }
    public static void savePortal(Context context, String portal) {
        // Only this setter and saveBadge wrap their write in a try block. Any exception thrown
        // while opening or editing the store, for example a null context, is logged and swallowed,
        // so the caller gets no sign that the value was not saved.
        try {
            SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
            editor.putString(KEY_PORTAL, portal);
            editor.apply();
        }catch(Exception e){
            // Logs at debug level only, and the value is dropped without a retry.
            Log.d("savePortal ERROR", e.toString());
        }
    }
    public static String getBadge(Context context) {
        return getDefaultPreferences(context).getString(KEY_BADGE, "");
    }
    public static void saveBadge(Context context, String badge) {
        // Same handling as savePortal: any exception is logged under its own tag and discarded.
        // Unlike the portal, the badge is not removed by clearUserProfileData.
        try {
            SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
            editor.putString(KEY_BADGE, badge);
            editor.apply();
        }catch(Exception e){
            Log.d("saveBadge", e.toString());
        }
    }
    public static String getOwnerUserLocationName(Context context) {
        return getDefaultPreferences(context).getString(KEY_LOCATION_OWNER_USER_NAME, "");
    }
    /**
     * Stored under a different key from the user location name, so saving or clearing one leaves
     * the other as it is.
     */
    public static void saveOwnerUserLocationName(Context context, String location_owner_user_name) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_LOCATION_OWNER_USER_NAME, location_owner_user_name);
        editor.apply();
    }

    public static String getUserEmail(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_EMAIL, "");
    }

    private static void saveUserGender(Context context, String user_gender) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_GENDER, user_gender);
        editor.apply();
    }
    public static String getUserGender(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_GENDER, "");
    }

    /**
     * Writes all four profile fields, each through its own editor. clearUserData later removes
     * only name, phone and email, so the gender value stays until it is overwritten.
     */
    public static void
    saveUserData(Context context, String user_name, String user_phone, String user_email, String user_gender) {
        saveUserName(context, user_name);
        saveUserPhone(context, user_phone);
        saveUserEmail(context, user_email);
        saveUserGender(context, user_gender);
    }

    /**
     * These constants are declared after some code, which is legal for static fields. Their
     * strings still share the file's one namespace.
     */
    private final static String KEY_USER_AGE = "age_group";
    private final static String KEY_USER_POSTAL = "postal";
    private final static String KEY_USER_LOCATION = "location";

    /**
     * The third argument is stored under the "location" key through saveUserlocationMail and read
     * back by getUserlocationMail. All three values are removed by clearUserProfileData.
     */
    public static void saveUserDataExtra(Context context, String user_age,String user_postal,String user_location) {
        saveUserAgeGroup(context, user_age);
        saveUserpostalCode(context, user_postal);
        saveUserlocationMail(context, user_location);
    }

    private static void saveUserlocationMail(Context context, String user_location) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_LOCATION, user_location);
        editor.apply();
    }

    //User location
    private final static String KEY_USER_LOCATION_KEY = "check";

    /**
     * Stored under the key "check". Only clearUserKey removes it; clearUserProfileData and
     * clearUserData leave it in place.
     */
    public static void saveUserlocationKey(Context context, String user_location) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_LOCATION_KEY, user_location);
        editor.apply();
    }

    public static String getUserlocationKey(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_LOCATION_KEY, "");
    }

    /**
     * Private, so the postal value is only written through saveUserDataExtra.
     */
    private static void saveUserpostalCode(Context context, String user_postal) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_POSTAL, user_postal);
        editor.apply();
    }
    public static String getUserpostalCode(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_POSTAL, "");
    }

    public static String getUserlocationMail(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_LOCATION, "");
    }

    private static void saveUserAgeGroup(Context context, String user_age) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_AGE, user_age);
        editor.apply();
    }
    public static String getUserAgeGroup(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_AGE, "");
    }

    public static void clearUserData(Context context) {
        // The removals share one editor, and commit writes them to disk synchronously on the
        // calling thread. Its boolean result is discarded, so callers cannot tell whether the
        // write succeeded. Only these three keys are affected.
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.remove(KEY_USER_NAME);
        editor.remove(KEY_USER_PHONE);
        editor.remove(KEY_USER_EMAIL);
        editor.commit();
    }

    public static void clearUserLogin(Context context) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        // KEY_NOLOGIN_BOOKING is declared further down. A static constant can be used inside a
        // method body whatever its position in the class.
        editor.remove(KEY_NOLOGIN_BOOKING);
        editor.commit();
    }
    public static void clearUserKey(Context context) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.remove(KEY_USER_LOCATION_KEY);
        editor.commit();
    }
    public static void clearLocationUserNameKey(Context context) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.remove(KEY_LOCATION_USER_NAME);
        editor.commit();
    }

    /**
     * Written by saveLoginBooking and removed only by clearUserLogin.
     */
    private final static String KEY_NOLOGIN_BOOKING = "no_login_booking";

    public static void saveLoginBooking(Context context, String no_login_booking) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_NOLOGIN_BOOKING, no_login_booking);
        editor.apply();
    }
    public static String getLoginBooking(Context context) {
        return getDefaultPreferences(context).getString(KEY_NOLOGIN_BOOKING, "");
    }

    //Geo location
    private final static String KEY_GEO_ENABLED = "geo_enabled";
    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null throws NullPointerException
     * before anything is written.
     */
    public static void saveGeoEnabled(Context context, Boolean geo_enabled) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putBoolean(KEY_GEO_ENABLED,geo_enabled);
        editor.apply();
    }
    public static Boolean getGeoEnabled(Context context) {
        // getBoolean returns a primitive that is boxed on return, so this never returns null. It
        // returns false until a value has been saved.
        return getDefaultPreferences(context).getBoolean(KEY_GEO_ENABLED,false);
    }

    //Service Links
    private final static String KEY_SERVICE_LINKS = "servicelinks";
    /**
     * Stored as one opaque string, and no parsing happens here.
     */
    public static void saveServiceLinks(Context context, String service_links) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_SERVICE_LINKS, service_links);
        editor.apply();
    }
    public static String getServiceLinks(Context context) {
        return getDefaultPreferences(context).getString(KEY_SERVICE_LINKS, "");
    }

    //Login Beauty
    private final static String KEY_USER_ONE = "q1";
    /**
     * Answer slots q1 to q8 map one-to-one to the eight beauty arguments in order. This q prefix
     * is distinct from the qu prefix used for the hair answers, so the two sets never collide.
     */
    private final static String KEY_USER_TWO = "q2";
    private final static String KEY_USER_THREE = "q3";
    private final static String KEY_USER_FOUR = "q4";
    private final static String KEY_USER_FIVE = "q5";
    private final static String KEY_USER_SIX = "q6";
    private final static String KEY_USER_SEVEN = "q7";
    private final static String KEY_USER_EIGHT = "q8";

    /**
     * Each answer is written through its own private setter and editor, so the eight keys are not
     * updated atomically. All of them are removed together by clearUserProfileData.
     */
    public static void saveUserBeautyDataExtra(
            Context context,
            String beautyone,
            String beautytwo,
            String beautythree,
            String beautyfour,
            String beautyfive,
            String beautysix,
            String beautyseven,
            String beautyeight
    ) {
        saveUserQuestionOne(context, beautyone);
        saveUserQuestionTwo(context, beautytwo);
        saveUserQuestionThree(context, beautythree);
        saveUserQuestionFour(context, beautyfour);
        saveUserQuestionFive(context, beautyfive);
        saveUserQuestionSix(context, beautysix);
        saveUserQuestionSeven(context, beautyseven);
        saveUserQuestionEight(context, beautyeight);
    }

    //Save Beauty profile data
    private static void saveUserQuestionEight(Context context, String beautyeight) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_EIGHT, beautyeight);
        editor.apply();
    }

    private static void saveUserQuestionSeven(Context context, String beautyseven) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_SEVEN, beautyseven);
        editor.apply();
    }

    private static void saveUserQuestionSix(Context context, String beautysix) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_SIX, beautysix);
        editor.apply();
    }

    private static void saveUserQuestionFive(Context context, String beautyfive) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_FIVE, beautyfive);
        editor.apply();
    }

    private static void saveUserQuestionFour(Context context, String beautyfour) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_FOUR, beautyfour);
        editor.apply();
    }

    private static void saveUserQuestionThree(Context context, String beautythree) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_THREE, beautythree);
        editor.apply();
    }

    private static void saveUserQuestionTwo(Context context, String beautytwo) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_TWO, beautytwo);
        editor.apply();
    }

    private static void saveUserQuestionOne(Context context, String beautyone) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_ONE, beautyone);
        editor.apply();
    }

    //Get Beauty profile details
    public static String getBeautyEight(Context context) {
        // Each beauty getter reads one slot and returns an empty string for an unanswered or
        // cleared question.
        return getDefaultPreferences(context).getString(KEY_USER_EIGHT, "");
    }
    public static String getBeautySeven(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_SEVEN, "");
    }
    public static String getBeautySix(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_SIX, "");
    }
    public static String getBeautyFive(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_FIVE, "");
    }
    public static String getBeautyFour(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_FOUR, "");
    }
    public static String getBeautyThree(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_THREE, "");
    }
    public static String getBeautyTwo(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_TWO, "");
    }

    public static String getBeautyOne(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_ONE, "");
    }

    //Save Hair Details
    private final static String KEY_USER_ONEH = "qu1";
    /**
     * Hair answer slots qu1 to qu6 map in order to the six arguments of saveUserHairDataExtra.
     */
    private final static String KEY_USER_TWOH = "qu2";
    private final static String KEY_USER_THREEH = "qu3";
    private final static String KEY_USER_FOURH = "qu4";
    private final static String KEY_USER_FIVEH = "qu5";
    private final static String KEY_USER_SIXH = "qu6";

    /**
     * Six positional answers are stored through one private setter each. Swapping two arguments
     * silently stores each answer under the other's slot.
     */
    public static void saveUserHairDataExtra(Context context, String hairone,String hairtwo,String hairthree,String hairfour,String hairfive, String hairsix) {
        saveUserhairQuestionOne(context, hairone);
        saveUserhairQuestionTwo(context, hairtwo);
        saveUserhairQuestionThree(context, hairthree);
        saveUserhairQuestionFour(context, hairfour);
        saveUserhairQuestionFive(context, hairfive);
        saveUserhairQuestionSix(context, hairsix);
    }

    //Save Hair profile data
    private static void saveUserhairQuestionSix(Context context, String hairsix) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_SIXH, hairsix);
        editor.apply();
    }

    private static void saveUserhairQuestionFive(Context context, String hairfive) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_FIVEH, hairfive);
        editor.apply();
    }

    private static void saveUserhairQuestionFour(Context context, String hairfour) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_FOURH, hairfour);
        editor.apply();
    }

    private static void saveUserhairQuestionThree(Context context, String hairthree) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_THREEH, hairthree);
        editor.apply();
    }

    private static void saveUserhairQuestionTwo(Context context, String hairtwo) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_TWOH, hairtwo);
        editor.apply();
    }

    private static void saveUserhairQuestionOne(Context context, String hairone) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_USER_ONEH, hairone);
        editor.apply();
    }

    //Booking
    private final static String KEY_BOOKING = "booking";
    /**
     * Stored as a single string; clearBooking removes it synchronously.
     */
    public static void saveBooking(Context context, String booking) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(KEY_BOOKING, booking);
        editor.apply();
    }
    public static String getBooking(Context context) {
        return getDefaultPreferences(context).getString(KEY_BOOKING, "");
    }
    public static void clearBooking(Context context) {
        // Uses commit instead of apply, so the removal has reached disk when the method returns.
        // The commit result is ignored.
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.remove(KEY_BOOKING);
        editor.commit();
    }


    /**
     * Each hair getter returns an empty string when its slot was never saved or has been cleared.
     */
    public static String getHairOne(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_ONEH, "");
    }

    public static String getHairTwo(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_TWOH, "");
    }

    public static String getHairThree(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_THREEH, "");
    }

    public static String getHairFour(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_FOURH, "");
    }

    public static String getHairFive(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_FIVEH, "");
    }

    public static String getHairSix(Context context) {
        return getDefaultPreferences(context).getString(KEY_USER_SIXH, "");
    }

    public static void clearUserProfileData(Context context) {
        // One editor gathers all eighteen removals: six hair answers, eight beauty answers, age
        // group, postal code, location and portal. The single commit then writes them together.
        // Name, phone, email, gender, badge, booking, the location key and the business settings
        // are kept.
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.remove(KEY_USER_ONEH);
        editor.remove(KEY_USER_TWOH);
        editor.remove(KEY_USER_THREEH);
        editor.remove(KEY_USER_FOURH);
        editor.remove(KEY_USER_FIVEH);
        editor.remove(KEY_USER_SIXH);
        editor.remove(KEY_USER_ONE);
        editor.remove(KEY_USER_TWO);
        editor.remove(KEY_USER_THREE);
        editor.remove(KEY_USER_FOUR);
        editor.remove(KEY_USER_FIVE);
        editor.remove(KEY_USER_SIX);
        editor.remove(KEY_USER_SEVEN);
        editor.remove(KEY_USER_EIGHT);
        editor.remove(KEY_USER_AGE);
        editor.remove(KEY_USER_POSTAL);
        editor.remove(KEY_USER_LOCATION);
        // Portal is cleared together with the questionnaire data, even though it is saved on its
        // own through savePortal.
        editor.remove(KEY_PORTAL);
        editor.commit();
    }

    /**
     * Stored as an int, which fits any int length; getLocationLength returns 0 when nothing has
     * been stored.
     */
    public static void saveLocationLength(Context context, int locationLength) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putInt(KEY_LOCATION_LEN, locationLength);
        editor.apply();
    }

    public static int getLocationLength(Context context) {
        return getDefaultPreferences(context).getInt(KEY_LOCATION_LEN, 0);
    }
}
