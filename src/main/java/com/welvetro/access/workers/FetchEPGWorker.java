/*
 * Downloads electronic program guide data for the stored channels and, separately, registers
 * channels with the Android TV provider. doWork stops with success and no request when the login
 * token is empty. Otherwise it builds a JSON body: "timeshift" "0" in 4-hour mode or when no
 * channels are stored, else a one-day start/end date range plus the stored channel numbers, always
 * adding the device timezone offset. It posts this synchronously and parses the body into an
 * EPGModel. On status 200 it may wipe stored EPG data, record versions and sync time, then start a
 * MultiTaskRunnable on a new thread and return success; other outcomes report to the crash
 * reporter and send failure broadcasts. insertTvChannel adds one channel row tied to this app's TV
 * input and returns its row id, or -1.
 */
package com.welvetro.access.workers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.media.tv.TvContract.Channels;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.EPGModel;
import com.welvetro.access.utils.MyTvInputService;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.DatabaseTask;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.MiddlewareClient;
import unnamed.MultiTaskRunnable;

public class FetchEPGWorker extends Worker {
    public final Context context;

    /**
     * Taken from the worker input key "is4hoursEPG"; a missing key means false, which requests the
     * dated range instead of a timeshift.
     */
    public boolean is4HoursEpg = false;

    public FetchEPGWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        is4HoursEpg = params.getInputData().getBoolean("is4hoursEPG", false);
    }

    @Override
    public void onStopped() {
        // Only logs; doWork never checks whether it was stopped, so a running request continues
        // until it returns.
        AppLogger.info("EPG Data Download process stoped");
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = this.context;
        String vodLoginToken = PreferenceManager.getDefaultSharedPreferences(context).getString("LOGIN_TOKEN", "");
        if (vodLoginToken == null) {
            AppLogger.warn("Token is null so EPG API is not executed.");
            // Returning success rather than failure keeps WorkManager from retrying while no user
            // is logged in.
            return new Result.Success();
        }
        if (vodLoginToken.isEmpty()) {
            AppLogger.warn("Token is empty so EPG API is not executed.");
            return new Result.Success();
        }
        String baseUrl = AppPrefs.getProvisioningModel(context).getMiddleware();
        MiddlewareClient apiService = ApiClient.createLongService(baseUrl).create(MiddlewareClient.class);

        JSONObject obj = new JSONObject();
        try {
            // In 4-hour mode only "timeshift" "0" is sent, and no start_date or end_date keys are
            // added.
            if (is4HoursEpg) {
                obj.put("timeshift", "0");
            } else {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                // EPG_Start_Date is stored in milliseconds; the end date is one calendar day
                // later, and Calendar.add rolls over month and year, e.g. day 31 of a 31-day month
                // gives day 1 of the next month.
                calendar.setTimeInMillis(AppPrefs.getLongPref(context, "EPG_Start_Date"));
                String start_time = dateFormat.format(calendar.getTime());
                calendar.add(Calendar.DATE, 1);
                String end_time = dateFormat.format(calendar.getTime());
                obj.put("start_date", start_time);
                obj.put("end_date", end_time);
            }

            // Reads a list of integers from the channel database on this thread, read-only and
            // outside a transaction; they are sent under "channel_number".
            List<Integer> channels = (List<Integer>) DBUtil.performBlocking((RoomDatabase) ChannelRepository.database.channelDao().database, true, false, new DatabaseTask(3));

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < channels.size(); i++) {
                jsonArray.put(channels.get(i));
            }
            // With no stored channels, "timeshift" "0" is added even in dated mode, so the body
            // can then hold both the date range and the timeshift.
            if (jsonArray.length() == 0) {
                obj.put("timeshift", "0");
            } else {
                obj.put("channel_number", jsonArray);
            }
            if (obj.has("timeshift")) {
                AppLogger.info("Initial EPG fetch started for 2 hours");
            } else {
                // Reached only when no "timeshift" key exists, which means the dated branch ran
                // and both date keys are present.
                AppLogger.info("EPG downloaded for start_date=" + obj.getString("start_date") + " end_date=" + obj.getString("end_date"));
            }
            obj.put("device_timezone", MasterActivity.getCurrentTimezoneOffset());

            // The token is passed as its own argument, and the JSON body is sent with a UTF-8 JSON
            // media type.
            Call<String> call = apiService.getEpgListByChannels(vodLoginToken, RequestBody.create(obj.toString(), MediaType.parse("application/json; charset=utf-8")));

            Response<String> result = call.execute();

            // An HTTP failure or empty body logs the status code and returns failure without
            // broadcasts or a crash report.
            if (!result.isSuccessful() || result.body() == null) {
                AppLogger.info("EPG Data facing issues " + result.code() + " body=" + result.body());
                return Result.failure();
            } else {
                String responseString = result.body();

                // Unparseable JSON throws here and falls to the outer catch, ending in failure.
                EPGModel epgModel = new Gson().fromJson(new StringReader(responseString), TypeToken.get(EPGModel.class));
                if (epgModel != null) {
                    if (epgModel.getStatusCode() == 200) {
                        boolean isEPGDataRemoved = AppPrefs.getBooleanPref(context, "isEPGDataRemoved");
                        String epgVersionPref = AppPrefs.getStringPref(context, "EPG_VERSION_PREF");
                        // A stored EPG version of "-" forces the same full wipe as the removed
                        // flag.
                        if (isEPGDataRemoved || epgVersionPref.equals("-")) {

                            AppLogger.info("Deleted EPG's Data");

                            //Delete EPG Data
                            ChannelRepository.INSTANCE.deleteAllEpg();

                            List<EPGModel.ResponseObjectExtra> extras = epgModel.getResponse_object_extra();
                            // Without extras, no versions are recorded, so the EPG version stays
                            // "-" and the next successful run wipes again.
                            if (extras == null || extras.isEmpty()) {
                            } else {
                                EPGModel.ResponseObjectExtra responseObjectExtra = extras.get(0);
                                if (responseObjectExtra.getEpgVersion() != null) {
                                    // apply() writes asynchronously; only the first extra entry's
                                    // versions are used.
                                    MasterActivity.getDefaultPreferences(context).edit().putString("EPG_VERSION_PREF", responseObjectExtra.getEpgVersion()).apply();
                                    AppLogger.info("EPG Data downloaded for EPG Version " + responseObjectExtra.getEpgVersion());
                                }
                                if (responseObjectExtra.getChannel_version() != null) {
                                    MasterActivity.getDefaultPreferences(context).edit().putString("CHANNEL_VERSION_PREF", responseObjectExtra.getChannel_version()).apply();
                                    AppLogger.info("EPG Data downloaded for Channel Version " + responseObjectExtra.getChannel_version());
                                }
                            }

                            // The last-sync time uses English month names and a 12-hour clock with
                            // an AM/PM marker, stored together with the current timezone id below.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyy - hh:mma", Locale.ENGLISH);
                            String showDate = simpleDateFormat.format(Calendar.getInstance().getTimeInMillis());
                            AppPrefs.putStringPref(context, "EPGLastSyncTimeShow", showDate);
                            AppPrefs.putStringPref(context, "EPGLastSyncTimeZone", Calendar.getInstance().getTimeZone().getID());
                            // Clearing the flag means later runs wipe only while the stored EPG
                            // version is still "-".
                            AppPrefs.putBooleanPref(context, "isEPGDataRemoved", false);
                        }
                        // The EPG model goes to a new single-thread executor, and success is
                        // returned at the end without waiting for it to finish.
                        Executors.newSingleThreadExecutor().execute(new MultiTaskRunnable(this, epgModel, is4HoursEpg, 0));
                    } else {
                        // For a non-200 body status, the crash report carries the subscribed
                        // package count, endpoint URL, device id, request JSON and response.
                        CrashReporter.getInstance().setCustomKey("SubscribedPackageCount", MasterActivity.countSubscribedPackages());
                        CrashReporter.report(new Exception("EPG Downloading facing issues \n" + "URL=" + AppPrefs.getProvisioningModel(getApplicationContext()).getMiddleware() + "/apiv2/channels/epg_list_by_channels\nDeviceId=" + MasterActivity.getDeviceID() + "\nJSON=" + obj.toString() + " res:" + responseString));
                        if (AppPrefs.getBooleanPref(context, "isNotifyEPGDownloadComplete")) {
                            context.sendBroadcast(new Intent("ACTION_EPG_CHANGED")
                                    .putExtra("result", "fail")
                                    .putExtra("message", epgModel.getExtraData())
                                    .putExtra("response", responseString)
                                    .setPackage(context.getPackageName())
                            );
                        }
                        context.sendBroadcast(new Intent("refreshGuideTiming")
                                .putExtra("error", epgModel.getExtraData())
                                .putExtra("response", responseString)
                                .setPackage(context.getPackageName())
                        );
                        return Result.failure();
                    }
                } else {
                    CrashReporter.getInstance().setCustomKey("SubscribedPackageCount", MasterActivity.countSubscribedPackages());

                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(AppPrefs.getLongPref(context, "EPG_Start_Date"));
                    String start_time = dateFormat.format(calendar.getTime());
                    calendar.add(Calendar.DATE, 1);
                    String end_time = dateFormat.format(calendar.getTime());
                    // The report includes the request body and the raw response.
                    CrashReporter.report(new Exception("EPG Downloading facing issues \n" + "URL=" + AppPrefs.getProvisioningModel(getApplicationContext()).getMiddleware() + "/apiv2/channels/epg_list_by_channels\nInput_data=" + obj + " res:" + responseString));
                    AppLogger.info("EPG Data facing issues " + responseString);
                    if (AppPrefs.getBooleanPref(context, "isNotifyEPGDownloadComplete")) {
                        context.sendBroadcast(new Intent("ACTION_EPG_CHANGED")
                                .putExtra("result", "fail")
                                .putExtra("message", epgModel.getExtraData())
                                .putExtra("response", responseString)
                                .setPackage(context.getPackageName())
                        );
                    }
                    context.sendBroadcast(new Intent("refreshGuideTiming")
                            .putExtra("error", epgModel.getExtraData())
                            .putExtra("response", responseString)
                            .setPackage(context.getPackageName())
                    );
                    return Result.failure();
                }
            }
            return new Result.Success();
        } catch (Exception e) {
            AppLogger.info("EPG Data facing issues" + e);
        }
        return Result.failure();
    }


    /**
     * Looks up the channel by number and inserts one row into the TV provider's channel table. The
     * return value is the new row id, or -1 when the channel is not found, the insert returns
     * null, or any exception is thrown and reported.
     */
    public final long insertTvChannel(int channelNo) {
        long inputId = -1L;
        Context context = this.context;
        android.content.ContentValues values = new android.content.ContentValues();

        ChannelDataModel channelDataModel1 = ChannelRepository.INSTANCE.getChannel(channelNo);
        if (channelDataModel1 != null) {
            try {
                // The input id is built from this package and MyTvInputService, so the new row
                // belongs to that TV input.
                ComponentName cn = new ComponentName(context.getPackageName(), MyTvInputService.class.getCanonicalName());
                String strInputId = TvContract.buildInputId(cn);
                values.put(Channels.COLUMN_DISPLAY_NAME, channelDataModel1.getChannel_name());
                // The display number comes from the stored channel id, not from the channelNo
                // argument.
                values.put(Channels.COLUMN_DISPLAY_NUMBER, channelDataModel1.getChannel_id());
                values.put(Channels.COLUMN_SEARCHABLE, 1);
                values.put(Channels.COLUMN_INPUT_ID, strInputId);
                values.put(Channels.COLUMN_TYPE, "TYPE_OTHER");
                // The app-link URI uses Intent URI syntax with this app's package and the
                // channel's EPG map id in the path, so selecting the channel opens this app.
                String intentUri = "yondoo://live/" + channelDataModel1.getEpg_map_id() + "#Intent;scheme=yondoo;package=com.welvetro.access;end";
                values.put(Channels.COLUMN_APP_LINK_INTENT_URI, intentUri);
                Uri channelsUri = context.getContentResolver().insert(Channels.CONTENT_URI, values);
                if (channelsUri != null) {
                    // parseId reads the numeric last path segment of the returned URI, which is
                    // the new row's id.
                    inputId = ContentUris.parseId(channelsUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.report(e);
            }
        }
        return inputId;
    }
}
