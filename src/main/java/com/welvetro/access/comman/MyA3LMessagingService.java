/*
 * Handles push messages for a logged-in user by turning the data map into JSON and choosing one
 * action. An account-lock signal, found either in a nested values.action or in a body of "Account
 * Locked", posts a deferred task to the main thread. Known titles broadcast a subscription change,
 * ignore an EPG update, or fetch one channel's details on a background thread. Otherwise a message
 * with eventFlags is parsed as an emergency alert and shown according to its flags, and any other
 * message opens a dialog with a sound. addStreamData is a separate static helper that normalises a
 * channel's stream entries and inserts the approved ones into the Room database.
 */
package com.welvetro.access.comman;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amazon.A3L.messaging.A3LMessagingService;
import com.amazon.A3L.messaging.RemoteMessage;
import com.welvetro.access.R;
import com.welvetro.access.activities.DialogActivity;
import com.welvetro.access.activities.EmergencyAlertDialogActivity;
import com.welvetro.access.model.EmergencyAlertHelper;
import com.welvetro.access.model.epg.ChannelInfoModel;
import com.welvetro.access.model.epg.StreamDataModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelDetailTask;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.DeferredTask;
import unnamed.MiddlewareClient;
import unnamed.NotificationHelper;
import unnamed.StreamDataDao;
import unnamed.StreamDataTask;

public class MyA3LMessagingService extends A3LMessagingService {

    /**
     * Zero has two uses here: a login pref that means logged out, and a channel id that means none
     * was given.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onMessageReceived(Context context, RemoteMessage message) {

        try {
            AppLogger.debug("MessageReceived data ->" + message.getData());
        } catch (Exception e) {
            AppLogger.error(e);
        }
        // A null message first throws inside the logging try above, which only logs it, and is
        // then stopped here.
        if (message == null || AppPrefs.getLoginPref(context) == DEFAULT_VALUE || message.getData().isEmpty())
            return;
        JSONObject object = null;
        try {
            // The map's entries become top-level string values, so nested payloads such as values
            // or body have to be parsed again as JSON.
            object = new JSONObject(message.getData());
            if (object.has("values")) {
                try {
                    JSONObject values_object = new JSONObject(object.getString("values"));
                    // optString gives an empty string for a missing action, so no exception is
                    // thrown. A match ends all handling of the message after the deferred task is
                    // posted.
                    if (values_object.optString("action").equalsIgnoreCase("account_locked")) {
                        object.put("body", context.getString(R.string.account_locked_message));
                        new Handler(Looper.getMainLooper()).post(new DeferredTask(5));
                        return;
                    }
                } catch (JSONException e) {
                    // Malformed values JSON is only logged, and the message goes on to the title
                    // checks.
                    AppLogger.error(e);
                }
            }
            // Without a title, the message skips straight to the alert-or-dialog handling below.
            if (object.has("title")) {
                try {
                    if (object.optString("body", "").equalsIgnoreCase("Account Locked")) {
                        try {
                            object.put("body", context.getString(R.string.account_locked_message));
                            new Handler(Looper.getMainLooper()).post(new DeferredTask(5));
                            return;
                        } catch (JSONException e) {
                            AppLogger.error(e);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error(e);
                }


                if (object.getString("title").equalsIgnoreCase("Subscription_Canceled")
                        || object.getString("title").equalsIgnoreCase("Subscription_Added")) {
                    AppLogger.debug("Subscription is changed");
                    final Intent intent = new Intent("com.welvetro.access.subscription_changed");
                    // Setting the package keeps the broadcast inside this app's own receivers.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    return;
                } else if (object.getString("title").equalsIgnoreCase("epg_updated")) {
                    // An EPG update is consumed with no further action.
                    return;
                } else if (object.getString("title").equalsIgnoreCase("Channel_Detail")) {
                    try {
                        JSONObject itemObject = new JSONObject(object.getString("body"));
                        // optInt gives 0 when channel_id is missing or not a number, so
                        // {"channel_id":42} yields "42", while a missing id yields "0" and the
                        // check below skips the fetch.
                        String str = itemObject.optInt("channel_id", 0) + "";
                        // The client is built before the id check, so a failure here is logged and
                        // reported even when the id is 0.
                        MiddlewareClient apiInterface = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(context).getMiddleware()).create(MiddlewareClient.class);
                        if (!str.equals(DEFAULT_VALUE + ""))
                            Executors.newSingleThreadExecutor().execute(new ChannelDetailTask(this, apiInterface, context, str));
                    } catch (Exception ex) {
                        AppLogger.error(ex);
                        CrashReporter.report(ex);
                    }

                    // A Channel_Detail message always ends here, whether the fetch started or
                    // failed.
                    return;
                }
            }

            // The whole flattened data map is passed to the dialog as one JSON string.
            String msg = object.toString();
            AppLogger.debug("Show Dialog ==>" + msg);
            String notificationTitle = "";
            try {
                // The title comes only from the notification part of the message; a data-only
                // message keeps an empty title.
                if (message.getNotification() != null) {
                    notificationTitle = message.getNotification().getTitle();
                    AppLogger.debug("Notification  ==>" + notificationTitle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An emergency alert needs the keys audio_urls, timing, translation, alert_type and
            // message in the data. A missing or malformed field among audio_urls, timing and
            // translation throws, and the outer catch only logs it, so the alert is not shown.
            if (message.getData().containsKey("eventFlags")) {
                String eventFlags = (String) message.getData().get("eventFlags");
                AppLogger.debug("Event Flags => " + eventFlags);

                JSONObject eventFlagsObject = new JSONObject(eventFlags);
                // A missing flag counts as false.
                boolean I_flag = eventFlagsObject.optBoolean("I_flag", false);
                boolean SW_flag = eventFlagsObject.optBoolean("SW_flag", false);
                boolean SI_flag = eventFlagsObject.optBoolean("SI_flag", false);
                AppLogger.debug("======================== Parse ======================");
                AppLogger.debug("I_flag=" + I_flag + ", SW_flag=" + SW_flag + ", SI_flag=" + SI_flag);
                AppLogger.debug("========================  ======================");

                String audio_urls = (String) message.getData().get("audio_urls");
                AppLogger.debug("audio_urls => " + audio_urls);
                AppLogger.debug("======================== Parse ======================");
                JSONObject audio_urlsObject = new JSONObject(audio_urls);
                String file = audio_urlsObject.getString("file");
                AppLogger.debug("file => " + file);
                AppLogger.debug("========================  ======================");

                String timing = (String) message.getData().get("timing");
                AppLogger.debug("timings => " + timing);

                JSONObject timingsObject = new JSONObject(timing);
                String eStartTime = timingsObject.getString("startTime");
                String eEndTime = timingsObject.getString("endTime");
                String eDuration = timingsObject.getString("duration");
                String eGMT_START_TIME_STR = timingsObject.getString("gmtStartTimeStr");
                AppLogger.debug("======================== Parse ======================");
                AppLogger.debug("StartTime:" + eStartTime + "\nEndTime:" + eEndTime + "\nDuration:" + eDuration + "\nGMT_START_TIME_STR:" + eGMT_START_TIME_STR);
                AppLogger.debug("========================  ======================");

                String message1 = (String) message.getData().get("message");
                AppLogger.debug("message= " + message1);


                // The translation key must be present, since parsing a null string throws. A
                // missing text field inside it is caught, and the original message is kept.
                JSONObject translationObject = new JSONObject((String) message.getData().get("translation"));
                try {

                    String message2 = translationObject.getString("text");
                    AppLogger.debug("translation = " + message2);
                    message1 = message2;
                    AppLogger.debug("message 1= " + message1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String type = (String) message.getData().get("alert_type");
                AppLogger.debug("alert_type= " + type);

                // The start, end and duration strings must be whole numbers, or
                // NumberFormatException drops the alert.
                long startTime = Long.parseLong(eStartTime);
                long EndTime = Long.parseLong(eEndTime);
                long durationTime = Long.parseLong(eDuration);

                EmergencyAlertHelper helper = new EmergencyAlertHelper();
                helper.setTitle(notificationTitle);
                helper.setDescription(message1);
                helper.setType(type);
                Calendar mCalendar = Calendar.getInstance();
                // The value is treated as seconds. 1234 becomes 1,234,000 ms in the Calendar and
                // is read back as 1234, so the stored start is unchanged.
                mCalendar.setTimeInMillis(startTime * 1000L);
                helper.setStart(mCalendar.getTimeInMillis() / 1000);

                mCalendar.setTimeInMillis(EndTime * 1000L);
                helper.setEnd(mCalendar.getTimeInMillis() / 1000);

                helper.setDuration(durationTime);

                AppLogger.debug("Audio File --> " + file);
                if (I_flag) {
                    AppLogger.debug("Alert I Flag is true");
                } else if (SW_flag) {
                    AppLogger.debug("Alert SW Flag is true");
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context instead of an activity.
                    context.startActivity(new Intent(context, EmergencyAlertDialogActivity.class)
                            .putExtra("DATA", helper.toJSON()).putExtra("duration", helper.getDuration()).putExtra("audio_file", file).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (SI_flag) {
                    AppLogger.debug("Alert SI Flag is true");
                    // The alert is shown against whichever activity MyApplication.currentActivity
                    // refers to at that moment.
                    NotificationHelper.showEmergencyAlert(MyApplication.currentActivity, message1, notificationTitle);
                }

            } else {
                showDialog(context, msg);
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

    @Override
    public void onNewToken(Context context, String token) {
    }


    public static void showDialog(Context context, String data) {
        AppLogger.debug("Show Dialog ==>" + data);
        try {
            // The sound comes from the app's raw resource named notification. If playing it fails,
            // the error is logged and the dialog still opens.
            Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            AppLogger.error(e);
        }
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("DATA", data);
        // Starting from a non-activity context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Goes through the four stream lists in turn, HLS, MPEG, Smooth Streaming and other, and skips
     * any that are null. Each entry is stamped with the channel id and given an upper-cased mode
     * and format before the repository decides whether to keep it. Entries are changed in place
     * even when rejected. A null stream-data container adds nothing.
     */
    public static void addStreamData(final ChannelInfoModel.ResponseObject data) {
        ChannelRepository repository = ChannelRepository.instance;
        ArrayList<StreamDataModel> arrayList = new ArrayList<>();
        if (data.getStreamDataAll() != null) {
            if (data.getStreamDataAll().getHlsStreamData() != null) {
                for (StreamDataModel streamDataModel : data.getStreamDataAll().getHlsStreamData()) {
                    streamDataModel.setChannel_id(data.getChannelId());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());
                    // shouldAddStream decides per mode, channel and format, so only the entries it
                    // approves are collected.
                    if (repository.shouldAddStream(streamDataModel.getStream_mode().toUpperCase(), data.getChannelId(), streamDataModel.getStream_format().toUpperCase())) {
                        arrayList.add(streamDataModel);
                    }
                }
            }
            if (data.getStreamDataAll().getMpegStreamData() != null) {
                for (StreamDataModel streamDataModel : data.getStreamDataAll().getMpegStreamData()) {
                    streamDataModel.setChannel_id(data.getChannelId());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());
                    if (repository.shouldAddStream(streamDataModel.getStream_mode().toUpperCase(), data.getChannelId(), streamDataModel.getStream_format().toUpperCase())) {
                        arrayList.add(streamDataModel);
                    }
                }
            }
            if (data.getStreamDataAll().getSmoothStreamStreamData() != null) {
                for (StreamDataModel streamDataModel : data.getStreamDataAll().getSmoothStreamStreamData()) {
                    streamDataModel.setChannel_id(data.getChannelId());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());
                    if (repository.shouldAddStream(streamDataModel.getStream_mode().toUpperCase(), data.getChannelId(), streamDataModel.getStream_format().toUpperCase())) {
                        arrayList.add(streamDataModel);
                    }
                }
            }
            if (data.getStreamDataAll().getOtherStreamData() != null) {
                for (StreamDataModel streamDataModel : data.getStreamDataAll().getOtherStreamData()) {
                    streamDataModel.setChannel_id(data.getChannelId());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());
                    if (repository.shouldAddStream(streamDataModel.getStream_mode().toUpperCase(), data.getChannelId(), streamDataModel.getStream_format().toUpperCase())) {
                        arrayList.add(streamDataModel);
                    }
                }
            }

            // With an empty batch there is no database call at all; otherwise every approved
            // stream is written in one call.
            if (arrayList.size() > 0) {
                AppLogger.debug("Added Stream data=>" + arrayList.size() + " for channel Id= " + data.getChannelId());
                StreamDataDao dao = ChannelRepository.database.streamDataDao();
                // Insert the new streams in a blocking write transaction
                DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new StreamDataTask(2, dao, arrayList));
            }
        }
    }

}
