/*
 * Declares the Retrofit service whose methods each build one HTTP request and return an unexecuted
 * Call<String>. Nothing is sent until the caller runs execute or enqueue, and each Call runs only
 * once, so a retry needs clone(). Retrofit resolves the relative paths against the base URL of the
 * caller's Retrofit instance, and that URL must end in a slash. The methods share no state: the
 * login token, device identity and extras map are passed in on every call, and the Cookie
 * parameter is the only place the token enters a request.
 */
package unnamed;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's one Retrofit service (callers also name it Api, ApiService, MiddlewareApi and
 * LiveTvConfig). Every method answers the raw body as a String; the callers parse it. The base URL
 * is the caller's: the provisioning host (https://www.middleware.example/), the middleware or the
 * control URL of the stored ProvisioningModel, the short-code host (https://www.code-login.example/)
 * or the weather and tutorial hosts.
 * <p>
 * The login token ("auth=..." as stored in LOGIN_TOKEN) travels as the Cookie header. Reads are GETs
 * with query parameters, the rest form POSTs; the extras map of MasterActivity.getExtraParameters()
 * is added as query parameters or form fields. Paths, relative to the base URL:
 * <pre>
 * POST provisioning/init      initProvisioning
 * POST provisioning/init_id   initProvisioningWithId
 * POST auth/token             authenticate, getAuthToken, login (4 arguments): answers the token
 * POST auth/login             login (15 arguments): answers the LoginModel
 * POST device/register        registerDevice: answers the subscription check
 * POST device/logout          sendDeviceRequest
 * GET  channel/detail         updateDevice: answers a ChannelInfoModel
 * GET  user/profile           fetchMessages: answers a MyProfileModel
 * GET  channels               getChannelList
 * POST apiv2/channels/epg_list_by_channels  getEpgListByChannels (JSON body; the path the worker logs)
 * GET  subscription/info      getSubscriptionInfo
 * POST subscription/channel   subscribeChannel
 * GET  shortcode              requestCode (action=get_code), pollCode (action=poll)
 * GET  style                  fetchStyle
 * GET  landing                getLanding: answers a LiveTVModel
 * GET  free/landing           requestRows
 * GET  search                 requestSearch
 * GET  search/submit          submitSearch
 * GET  tutorials              buildCall: answers a UserGuide
 * GET  apps                   fetchUserApps, getAppsList, requestUserContent: an ApplicationModel
 * GET  apps/favorites         fetchFavorites, requestNavigationContent: a FavoriteAppsModel
 * POST signin                 submitSignIn
 * GET  current.json           getCurrentWeather (q, key)
 * GET  (full URL)             getDeviceDetails
 * </pre>
 */
public interface MiddlewareClient {

    /**
     * Carries no Cookie header, so it can be sent before any login token exists. All fifteen
     * values go as URL-encoded form fields, and a null argument leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("provisioning/init")
    Call<String> initProvisioning(@Field("device_id") String deviceId, @Field("serial") String serial,
            @Field("app_id") String appId, @Field("app_type") String appType, @Field("app_version_name") String versionName,
            @Field("device_name") String deviceName, @Field("device_size") String screen, @Field("firmware") String osVersion,
            @Field("mac_address") String macAddress, @Field("locale") String locale, @Field("os") String os,
            @Field("device_type") String deviceType, @Field("app_version") String appVersion, @Field("zip") String zipCode,
            @Field("package_name") String packageName);

    /**
     * Unlike initProvisioning, the extras map is appended after the named fields. Retrofit throws
     * IllegalArgumentException for a null map or for a null key or value in it. A key that repeats
     * a named field is sent twice rather than replacing it.
     */
    @FormUrlEncoded
    @POST("provisioning/init_id")
    Call<String> initProvisioningWithId(@Field("device_id") String deviceId, @Field("app_id") String appId,
            @Field("app_type") String appType, @Field("app_version_name") String versionName, @Field("device_name") String deviceName,
            @Field("device_size") String screen, @Field("firmware") String osVersion, @Field("mac_address") String macAddress,
            @Field("locale") String locale, @Field("os") String os, @Field("init_id") String initId,
            @Field("package_name") String packageName, @FieldMap Map<String, String> extras);

    /**
     * authenticate, getAuthToken and the four-argument login build the same request to the same
     * path, so any of them can stand in for another; none of them sends a Cookie header.
     */
    @FormUrlEncoded
    @POST("auth/token")
    Call<String> authenticate(@Field("username") String username, @Field("password") String password,
            @Field("device_id") String deviceId, @Field("app_id") String appId);

    @FormUrlEncoded
    @POST("auth/token")
    Call<String> getAuthToken(@Field("username") String username, @Field("password") String password,
            @Field("device_id") String deviceId, @Field("app_id") String appId);

    @FormUrlEncoded
    @POST("auth/token")
    Call<String> login(@Field("username") String username, @Field("password") String password,
            @Field("device_id") String deviceId, @Field("app_id") String appId);

    /**
     * This overload differs from the four-argument one by its Cookie parameter and its path. When
     * auth is null, Retrofit omits the header instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<String> login(@Header("Cookie") String auth, @Field("username") String username, @Field("password") String password,
            @Field("device_id") String deviceId, @Field("app_id") String appId, @Field("app_type") String appType,
            @Field("app_version_name") String versionName, @Field("device_name") String deviceName,
            @Field("device_size") String deviceSize, @Field("firmware") String firmware, @Field("mac_address") String macAddress,
            @Field("locale") String locale, @Field("os") String os, @Field("platform") String platform,
            @Field("push_token") String pushToken);

    @FormUrlEncoded
    @POST("device/register")
    Call<String> registerDevice(@Header("Cookie") String auth, @Field("device_id") String deviceId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("device/logout")
    Call<String> sendDeviceRequest(@Header("Cookie") String auth, @Field("device_id") String deviceId);

    /**
     * As a GET, channel_id travels in the query string, URL-encoded by Retrofit; a null channel id
     * drops the parameter and the request goes out without it.
     */
    @GET("channel/detail")
    Call<String> updateDevice(@Header("Cookie") String auth, @Query("channel_id") String channelId);

    @GET("user/profile")
    Call<String> fetchMessages(@Header("Cookie") String auth, @Query("username") String username);

    /**
     * The token is the only input, and the whole channel list comes back as one string for the
     * caller to parse.
     */
    @GET("channels")
    Call<String> getChannelList(@Header("Cookie") String auth);

    /**
     * Not form-encoded: the RequestBody is sent as the caller built it, and its own media type
     * becomes the Content-Type.
     */
    @POST("apiv2/channels/epg_list_by_channels")
    Call<String> getEpgListByChannels(@Header("Cookie") String auth, @Body RequestBody channels);

    /**
     * All three filters are strings, so tz_offset must already be formatted by the caller;
     * Retrofit only URL-encodes it.
     */
    @GET("subscription/info")
    Call<String> getSubscriptionInfo(@Header("Cookie") String auth, @Query("tz_offset") String timezoneOffset,
            @Query("channel_id") String channelId, @Query("type") String type);

    /**
     * The extras map follows the five channel fields in the form body, under the same null-map
     * rule as initProvisioningWithId.
     */
    @FormUrlEncoded
    @POST("subscription/channel")
    Call<String> subscribeChannel(@Header("Cookie") String auth, @Field("channel_id") String channelId,
            @Field("playback_url") String playbackUrl, @Field("player_id") String playerId, @Field("channel_name") String channelName,
            @Field("channel_number") String channelNumber, @FieldMap Map<String, String> extras);

    /**
     * requestCode and pollCode share one path and send no Cookie. The action value passed in is
     * the only thing that tells the two requests apart, so the caller must supply it.
     */
    @GET("shortcode")
    Call<String> requestCode(@Query("action") String action, @Query("device_id") String deviceId,
            @Query("region_id") String regionId, @Query("init_id") String initId);

    /**
     * Adds code and nonce to the parameters of requestCode. Each poll needs a new Call, since a
     * Call cannot be executed twice.
     */
    @GET("shortcode")
    Call<String> pollCode(@Query("action") String action, @Query("code") String code, @Query("nonce") String nonce,
            @Query("device_id") String deviceId, @Query("region_id") String regionId, @Query("init_id") String initId);

    /**
     * The params map is appended after region_id and init_id. A key equal to one of them adds a
     * second parameter of that name rather than replacing it, and a null map throws.
     */
    @GET("style")
    Call<String> fetchStyle(@Header("Cookie") String auth, @Query("region_id") String regionId, @Query("init_id") String initId,
            @QueryMap Map<String, String> params);

    /**
     * getLanding and requestRows send only the token and the extras map, so the extras alone shape
     * the query.
     */
    @GET("landing")
    Call<String> getLanding(@Header("Cookie") String auth, @QueryMap Map<String, String> extras);

    @GET("free/landing")
    Call<String> requestRows(@Header("Cookie") String auth, @QueryMap Map<String, String> extras);

    /**
     * A null query drops q entirely rather than sending it empty.
     */
    @GET("search")
    Call<String> requestSearch(@Header("Cookie") String auth, @Query("q") String query, @QueryMap Map<String, String> extras);

    /**
     * The term and the query go out under different names, search_term and qry, before the extras.
     */
    @GET("search/submit")
    Call<String> submitSearch(@Header("Cookie") String auth, @Query("search_term") String term, @Query("qry") String query,
            @QueryMap Map<String, String> extras);

    @GET("tutorials")
    Call<String> buildCall(@Header("Cookie") String auth, @QueryMap Map<String, String> extras);

    /**
     * fetchUserApps, getAppsList and requestUserContent build identical requests, as do the two
     * apps/favorites methods below; the four identifiers are plain query parameters.
     */
    @GET("apps")
    Call<String> fetchUserApps(@Header("Cookie") String auth, @Query("user_id") String userId, @Query("device_id") String deviceId,
            @Query("region_id") String regionId, @Query("device_type") String deviceType);

    @GET("apps")
    Call<String> getAppsList(@Header("Cookie") String auth, @Query("user_id") String userId, @Query("device_id") String deviceId,
            @Query("region_id") String regionId, @Query("device_type") String deviceType);

    @GET("apps")
    Call<String> requestUserContent(@Header("Cookie") String auth, @Query("user_id") String userId, @Query("device_id") String deviceId,
            @Query("region_id") String regionId, @Query("device_type") String deviceType);

    @GET("apps/favorites")
    Call<String> fetchFavorites(@Header("Cookie") String auth, @Query("user_id") String userId, @Query("device_id") String deviceId,
            @Query("region_id") String regionId, @Query("device_type") String deviceType);

    @GET("apps/favorites")
    Call<String> requestNavigationContent(@Header("Cookie") String auth, @Query("user_id") String userId,
            @Query("device_id") String deviceId, @Query("region_id") String regionId, @Query("device_type") String deviceType);

    /**
     * value is the only named field, and the extras map follows it in the form body.
     */
    @FormUrlEncoded
    @POST("signin")
    Call<String> submitSignIn(@Header("Cookie") String auth, @Field("value") String value, @FieldMap Map<String, String> extras);

    /**
     * Sends no Cookie, and the key travels in the query string, so it is part of the request URL.
     */
    @GET("current.json")
    Call<String> getCurrentWeather(@Query("q") String query, @Query("key") String key);

    @GET
    Call<String> getDeviceDetails(@Url String url, @QueryMap Map<String, String> extras);

    // ---- live: catch-up requests of the full-screen player (middleware)

    /** Catch-up stream of a channel, rewound by the given seconds: {status_code, response_object[{streamurl}]}. */
    @GET("catchup/url")
    Call<String> getCatchupUrl(@Header("Cookie") String auth, @Query("channel_number") String channelNumber,
            @Query("rewind") String rewindSeconds);

    /** Programs of a channel around a time in epoch milliseconds (CatchUpDataPojo). */
    @GET("catchup/programs")
    Call<String> getCatchupData(@Header("Cookie") String auth, @Query("channel_number") String channelNumber,
            @Query("time") String timeMillis);

    // master: calls MasterActivity makes (control host)
    @GET("subscription/landing")
    Call<String> getSubscriptionLanding(@Header("Cookie") String auth, @QueryMap Map<String, String> extras);

    /**
     * The change is requested through the query string of a GET; cmd, id and provider come before
     * the extras.
     */
    @GET("favorites")
    Call<String> updateFavorite(@Header("Cookie") String auth, @Query("cmd") String command, @Query("id") String movieId,
            @Query("provider") String provider, @QueryMap Map<String, String> extras);

    // settings area: the EPG-version check of BackgroundServices (ScheduledTask) and the sign-out of
    // all devices (ProfileActionTask); paths relative to the middleware URL.
    @GET("epg/version")
    Call<String> getEpgVersion(@Header("Cookie") String auth);

    /**
     * A POST with neither fields nor body, so Retrofit sends an empty request body and the Cookie
     * header is the only input.
     */
    @POST("device/logout_all")
    Call<String> signOutAllDevices(@Header("Cookie") String auth);

    // home: free-movie details and cast pages (J10, J11), on the control URL
    @GET("free/detail")
    Call<String> getMovieDetail(@Header("Cookie") String auth, @Query("id") String movieId, @Query("provider") String provider,
            @QueryMap Map<String, String> extras);

    /**
     * Has the same shape as getMovieDetail, without the provider parameter.
     */
    @GET("free/cast")
    Call<String> getCastInfo(@Header("Cookie") String auth, @Query("id") String castId, @QueryMap Map<String, String> extras);

    @GET("podcasts")
    Call<String> getPodcasts(@Header("Cookie") String auth, @QueryMap Map<String, String> extras);

    /**
     * Sends no Cookie header; only the device id, the init id and the extras go in the form body.
     */
    @FormUrlEncoded
    @POST("provisioning/reset")
    Call<String> resetFranchise(@Field("device_id") String deviceId, @Field("init_id") String initId,
            @FieldMap Map<String, String> extras);

    /**
     * The order parameter carries appIds exactly as the caller joined them, URL-encoded by
     * Retrofit.
     */
    @GET("apps/favorites/update")
    Call<String> updateFavoriteApps(@Header("Cookie") String auth, @Query("cmd") String command, @Query("app_id") String appId,
            @Query("order") String appIds, @QueryMap Map<String, String> extras);
}
