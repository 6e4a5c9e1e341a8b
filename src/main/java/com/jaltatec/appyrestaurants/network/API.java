/*
 * Declares the HTTP contract that Retrofit turns into a working client, one method per backend
 * endpoint under /api/json or /api/users. Every method returns void and takes a trailing Callback,
 * so Retrofit runs the request asynchronously and hands back the JSON body, converted into the
 * named Pojo type, through that callback instead of a return value. GET methods put their
 * arguments in the URL query string. POST methods marked FormUrlEncoded send theirs as form fields
 * in the request body. The interface keeps no state and enforces no call order; callers pass every
 * value, including the app parameter sent on every request, on each call.
 */
package com.jaltatec.appyrestaurants.network;

import com.jaltatec.appyrestaurants.model.PojoAboutUsResponse;
import com.jaltatec.appyrestaurants.model.PojoBadgeResponse;
import com.jaltatec.appyrestaurants.model.PojoBookTableResponse;
import com.jaltatec.appyrestaurants.model.PojoCouponsResponse;
import com.jaltatec.appyrestaurants.model.PojoDeleteCouponResponse;
import com.jaltatec.appyrestaurants.model.PojoDeleteMessageResponse;
import com.jaltatec.appyrestaurants.model.PojoGetServiceResponse;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoMenuResponse;
import com.jaltatec.appyrestaurants.model.PojoMessageUpdateResponse;
import com.jaltatec.appyrestaurants.model.PojoOwnerUpdateResponse;
import com.jaltatec.appyrestaurants.model.PojoProximityResponse;
import com.jaltatec.appyrestaurants.model.PojoRegisterResponse;
import com.jaltatec.appyrestaurants.model.PojoSurveyUpdateResponse;
import com.jaltatec.appyrestaurants.model.PojoTakeAwayResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateAppVersionResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateWaitingListResponse;
import com.jaltatec.appyrestaurants.model.PojoWaitingListResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the paths, parameter
 * names and header strings here are what actually goes on the wire, and renaming a Java parameter
 * changes nothing sent. Renaming a Query or Field name does change the request.
 */
public interface API {

    /**
     * Sends only the app query parameter. The Cache-Control request header is repeated on nearly
     * every method to ask that the response not be served from or stored in an HTTP cache.
     */
    @GET("/api/json/info")
    @Headers("Cache-Control:  no-cache, no-store")
    void getRestaurantInfo(@Query("app") String app, Callback<PojoInfoResponse> cb);

    /**
     * Like getCoupons, this is keyed by both the app and email query parameters, so the caller
     * must already have the user's email before asking for the badge.
     */
    @GET("/api/json/getbadge")
    @Headers("Cache-Control:  no-cache, no-store")
    void getBadge(@Query("app") String app, @Query("email") String email, Callback<PojoBadgeResponse> cb);

    /**
     * Fetches the coupon list for one app and email pair. The same PojoCouponsResponse type is
     * also what redeemCoupon and redeemCouponNew deliver.
     */
    @GET("/api/json/coupons")
    @Headers("Cache-Control:  no-cache, no-store")
    void getCoupons(@Query("app") String app, @Query("email") String email, Callback<PojoCouponsResponse> cb);

    /**
     * Sends only the app query parameter, so the menu returned carries no per-user data.
     */
    @GET("/api/json/menu")
    @Headers("Cache-Control:  no-cache, no-store")
    void getMenuItems(@Query("app") String app, Callback<PojoMenuResponse> cb);

    @GET("/api/json/about_us")
    @Headers("Cache-Control:  no-cache, no-store")
    void aboutUs(@Query("app") String app, Callback<PojoAboutUsResponse> cb);

    /**
     * Form-encoded POST, so each Field becomes a body parameter rather than part of the URL. The
     * people count is the only non-string field; Retrofit turns it into its decimal text, so 4 is
     * sent as people=4.
     */
    @FormUrlEncoded
    @POST("/api/json/booktable")
    @Headers("Cache-Control:  no-cache, no-store")
    void bookTable(@Field("app") String app,
                   @Field("description") String description,
                   @Field("email_of_user") String email_of_user,
                   @Field("email_restaurant") String email_restaurant,
                   @Field("time_booking") String time_booking,
                   @Field("people") int people,
                   Callback<PojoBookTableResponse> cb);

    /**
     * The order arrives as one prebuilt string field, so any structure inside it must be produced
     * by the caller before this call.
     */
    @FormUrlEncoded
    @POST("/api/json/takeaway")
    @Headers("Cache-Control:  no-cache, no-store")
    void takeAway(@Field("app") String app,
                  @Field("email_of_user") String email_of_user,
                  @Field("email_restaurant") String email_restaurant,
                  @Field("order") String order,
                  Callback<PojoTakeAwayResponse> cb);

    /**
     * Shares the redeemmsgcpn path with redeemCouponNew. This variant omits the email_restaurant
     * field, and isMessage travels as a string rather than a boolean.
     */
    @FormUrlEncoded
    @POST("/api/json/redeemmsgcpn")
    @Headers("Cache-Control:  no-cache, no-store")
    void redeemCoupon(@Field("app") String app,
                      @Field("email") String email,
                      @Field("couponid") String couponid,
                      @Field("isMessage") String isMessage,
                      @Field("rest_id") String restid,
                      Callback<PojoCouponsResponse> cb);

    /**
     * The Java parameter preferredlocation is sent under the name preferred_location, and restid
     * under rest_id, so the wire names differ from the Java ones.
     */
    @FormUrlEncoded
    @POST("/api/users/updateProfile")
    @Headers("Cache-Control:  no-cache, no-store")
    void userUpdate(@Field("gender") String gender,
                    @Field("agegroup") String agegroup,
                    @Field("postalcode") String postalcode,
                    @Field("preferred_location") String preferredlocation,
                    @Field("app") String app,
                    @Field("email") String email,
                    @Field("rest_id") String restid,
                    Callback<PojoUpdateResponse> cb);

    /**
     * Posts to the same path as userUpdateQuestionBeauty. This form carries six answers, qstn1 to
     * qstn6, and the caller-supplied questionType field is what tells the two question sets apart
     * on the server side.
     */
    @FormUrlEncoded
    @POST("/api/users/profileQuestionAnswers")
    @Headers("Cache-Control:  no-cache, no-store")
    void userUpdateQuestionHair(@Field("app") String app, @Field("email") String email,
                                @Field("qstn1") String qstn1,
                                @Field("qstn2") String qstn2,
                                @Field("qstn3") String qstn3,
                                @Field("qstn4") String qstn4,
                                @Field("qstn5") String qstn5,
                                @Field("qstn6") String qstn6,
                                @Field("questionType") String questionType,
                                Callback<PojoUpdateResponse> cb);


    /**
     * Same endpoint as userUpdateQuestionHair but with eight answer fields, qstn7 and qstn8 being
     * the extra ones. A caller must choose the method whose field count matches the questionType
     * it sends.
     */
    @FormUrlEncoded
    @POST("/api/users/profileQuestionAnswers")
    @Headers("Cache-Control:  no-cache, no-store")
    void userUpdateQuestionBeauty(@Field("app") String app, @Field("email") String email,
                                @Field("qstn1") String qstn1,
                                @Field("qstn2") String qstn2,
                                @Field("qstn3") String qstn3,
                                @Field("qstn4") String qstn4,
                                @Field("qstn5") String qstn5,
                                @Field("qstn6") String qstn6,
                                @Field("qstn7") String qstn7,
                                @Field("qstn8") String qstn8,
                                @Field("questionType") String questionType,
                                Callback<PojoUpdateResponse> cb);

    /**
     * Identifies the coupon by the couponid field together with app and email. The result comes
     * back as a PojoDeleteCouponResponse, not as a refreshed coupon list.
     */
    @FormUrlEncoded
    @POST("/api/json/delete_coupon")
    @Headers("Cache-Control:  no-cache, no-store")
    void deleteCoupon(@Field("app") String app,
                      @Field("email") String email,
                      @Field("couponid") String couponid,
                      Callback<PojoDeleteCouponResponse> cb);

    /**
     * Mirrors deleteCoupon, but the item is identified by a messageid field instead of couponid.
     */
    @FormUrlEncoded
    @POST("/api/json/delete_mess")
    @Headers("Cache-Control:  no-cache, no-store")
    void deleteMess(@Field("app") String app,
                    @Field("email") String email,
                    @Field("messageid") String messageid,
                    Callback<PojoDeleteMessageResponse> cb);

    /**
     * The only method whose Cache-Control header carries max-age, s-maxage and max-stale
     * directives instead of no-cache and no-store. The updateFlag integer is sent as decimal text
     * in the query string, next to catId and email.
     */
    @GET("/api/json/updatewaitinglist/")
    @Headers({"Cache-Control: , max-age=640000, s-maxage=640000 , max-stale=2419200"})
    void getUpdateWaitingList(@Query("app") String app,
                              @Query("updateFlag") int updateFlag,
                              @Query("catId") String catId,
                              @Query("email") String email,
                              Callback<PojoUpdateWaitingListResponse> cb
    );

    /**
     * Takes the same catId and email values as getUpdateWaitingList, but in a different parameter
     * order. Callers must match arguments by position, not by name.
     */
    @GET("/api/json/checkwaitinglist/")
    @Headers("Cache-Control: , no-cache, no-store")
    void getCheckWaitingList(@Query("app") String app,
                             @Query("email") String email,
                             @Query("catId") String catId,
                             Callback<PojoWaitingListResponse> cb);


    /**
     * Shares the /api/users/register path with registerNew. This form sends only name, phone and
     * email, with no gender, appversion or deviceType fields.
     */
    @FormUrlEncoded
    @POST("/api/users/register")
    @Headers("Cache-Control:  no-cache, no-store")
    void register(@Field("app") String app,
                  @Field("name") String name,
                  @Field("phone") String phone,
                  @Field("email") String email,
                  Callback<PojoRegisterResponse> cb);


    /**
     * Every one of the fifteen fields, including flags such as form2Flag, gotoForm and isFilled,
     * is typed as String. Any numeric or boolean values must be formatted by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("/api/users/updateownerportal")
    @Headers("Cache-Control:  no-cache, no-store")
    void OwnerUpdate(@Field("app") String app,
                     @Field("comments") String comments,
                     @Field("date") String date,
                     @Field("duration") String duration,
                     @Field("email") String email,
                     @Field("form2Flag") String form2Flag,
                     @Field("gotoForm") String gotoForm,
                     @Field("incentive") String incentive,
                     @Field("isFilled") String isFilled,
                     @Field("revenue") String revenue,
                     @Field("serviceDescription") String serviceDescription,
                     @Field("serviceId") String serviceId,
                     @Field("preferred_location") String preferred_location,
                     @Field("serviceType") String serviceType,
                     @Field("rest_id") String rest_id,
                     Callback<PojoOwnerUpdateResponse> cb);

    /**
     * GET request. The servicetype query parameter selects which details come back in
     * PojoGetServiceResponse for the given app and email.
     */
    @GET("/api/json/getservicetypedetails")
    @Headers("Cache-Control:  no-cache, no-store")
    void getServiceTypeDetails(@Query("app") String app,
                               @Query("email") String email,
                               @Query("servicetype") String servicetype,
                               Callback<PojoGetServiceResponse> cb);

    /**
     * The isCompleted flag is a string form field, sent together with couponid and email for the
     * given app.
     */
    @FormUrlEncoded
    @POST("/api/json/updatesurvey")
    @Headers("Cache-Control:  no-cache, no-store")
    void SurveyUpdate(@Field("app") String app,
                      @Field("couponid") String couponid,
                      @Field("email") String email,
                      @Field("isCompleted") String isCompleted,
                      Callback<PojoSurveyUpdateResponse> cb);


    /**
     * Uses the same couponid and isMessage field names as the redeem calls, but posts to
     * readmsgcpn and yields a PojoMessageUpdateResponse.
     */
    @FormUrlEncoded
    @POST("/api/json/readmsgcpn")
    @Headers("Cache-Control:  no-cache, no-store")
    void MessageRead(@Field("app") String app,
                     @Field("couponid") String couponid,
                     @Field("email") String email,
                     @Field("isMessage") String isMessage,
                     Callback<PojoMessageUpdateResponse> cb);


    /**
     * Sends both an email field and a separate user field, plus rest_name. All four fields are
     * plain strings in the form body.
     */
    @FormUrlEncoded
    @POST("/api/json/proximitycoupon")
    @Headers("Cache-Control:  no-cache, no-store")
    void Proximity(@Field("app") String app,
                   @Field("email") String email,
                   @Field("user") String user,
                   @Field("rest_name") String rest_name,
                   Callback<PojoProximityResponse> cb);

    /**
     * The result is delivered as PojoUpdateAppVersionResponse, the same type UpdateAppVersion
     * uses, even though the path and fields differ.
     */
    @FormUrlEncoded
    @POST("/api/json/updatemoreinfo")
    @Headers("Cache-Control:  no-cache, no-store")
    void UpdateMoreInfo(@Field("app") String app,
                        @Field("usercouponid") String usercouponid,
                        @Field("email") String email,
                        Callback<PojoUpdateAppVersionResponse> cb);

    /**
     * Same path as redeemCoupon, with one extra email_restaurant field placed before isMessage.
     * Callers passing positional arguments must account for that shift.
     */
    @FormUrlEncoded
    @POST("/api/json/redeemmsgcpn")
    @Headers("Cache-Control:  no-cache, no-store")
    void redeemCouponNew(@Field("app") String app,
                         @Field("email") String email,
                         @Field("couponid") String couponid,
                         @Field("email_restaurant") String email_restaurant,
                         @Field("isMessage") String isMessage,
                         @Field("rest_id") String restid,
                         Callback<PojoCouponsResponse> cb);

    /**
     * Appversion and deviceType are sent here as form fields. registerNew sends the same two
     * fields at registration time.
     */
    @FormUrlEncoded
    @POST("/api/users/updateAppVersion")
    @Headers("Cache-Control:  no-cache, no-store")
    void UpdateAppVersion(@Field("app") String app,
                          @Field("email") String email,
                          @Field("appversion") String appversion,
                          @Field("deviceType") String deviceType,
                          Callback<PojoUpdateAppVersionResponse> cb);

    /**
     * Extends register on the same path with gender, appversion and deviceType fields. The
     * response type stays PojoRegisterResponse for both variants.
     */
    @FormUrlEncoded
    @POST("/api/users/register")
    @Headers("Cache-Control:  no-cache, no-store")
    void registerNew(@Field("app") String app,
                     @Field("name") String name,
                     @Field("phone") String phone,
                     @Field("email") String email,
                     @Field("gender") String gender,
                     @Field("appversion") String appversion,
                     @Field("deviceType") String deviceType,
                     Callback<PojoRegisterResponse> cb);


}
