/*
 * Runnable that does one of three jobs, chosen by mode. Mode 0 runs after an EPG download inside
 * FetchEPGWorker: it stores every channel's events in the Room event table and, where a TV channel
 * row exists, in the system TV programs provider. It then advances the stored start date, notifies
 * listeners, and either schedules the next FetchEPGWorker or posts a follow-up action to the main
 * thread. Modes 1 and 2 forward first, second and flag to FullEPGActivity helpers. first and
 * second are untyped and cast per mode, so callers must pass the types each case expects.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.media.tv.TvContract;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.EPGModel;
import com.welvetro.access.workers.FetchEPGWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class MultiTaskRunnable implements Runnable {


    public final int mode;

    public final Object first;
    public final Object second;
    public final boolean flag;


    public MultiTaskRunnable(Object first, Object second, boolean flag, int mode) {
        super();
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Sets the same fields as the other constructor, with flag and second in swapped positions.
     */
    public MultiTaskRunnable(Object first, boolean flag, Object second, int mode) {
        super();
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }


    @Override
    public final void run() {

        switch (this.mode) {

            case 0: {

                    FetchEPGWorker worker = (FetchEPGWorker) this.first;
                    EPGModel epgModel = (EPGModel) this.second;
                    // When true, the start date is not advanced, and the broadcast extra and log
                    // text reflect the short download.
                    boolean is4Hours = this.flag;
                    Context context = worker.context;


                    ChannelRepository channelRepository = ChannelRepository.INSTANCE;
                    // Running total of stored events. It adds a channel's list size only after
                    // that channel's database write succeeds.
                    int year = 0;

                    for (EPGModel.ChannelEPGData channelEPGData : epgModel.getChannelEPGData()) {
                        try {
                            final ArrayList arrayList = new ArrayList<ChannelEvent>();
                            // A result of -1 makes the loop skip the provider insert; the events
                            // still go into the database list.
                            long insertTvChannel = worker.insertTvChannel(channelEPGData.getChannel_id());
                            for (ChannelEvent channelEvent : channelEPGData.getChannelEvents()) {
                                channelEvent.channelNumber = channelEPGData.getChannel_number();
                                channelEvent.channelId = channelEPGData.getChannel_id();
                                channelEvent.toEventMaster();
                                arrayList.add(channelEvent);
                                // Programs are only published to the TV provider when the channel row exists
                                if (insertTvChannel != -1) {
                                    ContentValues contentValues = new ContentValues();
                                    try {
                                        contentValues.put("channel_id", Long.valueOf(insertTvChannel));
                                        contentValues.put("title", channelEvent.getTitle());
                                        contentValues.put("short_description", channelEvent.getDescription());
                                        contentValues.put("searchable", (Integer) 1);
                                        try {
                                            // The parsed programstart value is preferred. If
                                            // toUtcMillis throws, the raw getStart value is used
                                            // instead, and the end time follows the same rule.
                                            contentValues.put("start_time_utc_millis", Long.valueOf(ChannelEvent.toUtcMillis(channelEvent.getProgramstart())));
                                        } catch (Exception ignored) {
                                            contentValues.put("start_time_utc_millis", Long.valueOf(channelEvent.getStart()));
                                        }
                                        try {
                                            contentValues.put("end_time_utc_millis", Long.valueOf(ChannelEvent.toUtcMillis(channelEvent.getProgramend())));
                                        } catch (Exception ignored) {
                                            contentValues.put("end_time_utc_millis", Long.valueOf(channelEvent.getEnd()));
                                        }
                                        context.getContentResolver().insert(TvContract.Programs.CONTENT_URI, contentValues);

                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                        String message = contentValues + " " + exc;

                                        Exception exc2 = new Exception(message);
                                        CrashReporter.report(exc2);
                                        CrashReporter.report(exc);
                                    }
                                }

                            }

                            channelRepository.getClass();
                            EventDao database = ChannelRepository.database.eventDao();

                            // The whole channel's event list is written in one blocking call
                            // through the event DAO's database. Any exception in this channel's
                            // block skips its count and moves on to the next channel.
                            DBUtil.performBlocking((RoomDatabase) database.database,false, true, new StreamDataTask(1, database,arrayList));
                            year += arrayList.size();
                        } catch (Exception exception) {
                            AppLogger.logError(exception);
                            CrashReporter.report(exception);
                        }
                    }

                    Calendar calendarInstance = Calendar.getInstance();
                    Calendar calendarInstance2 = Calendar.getInstance();
                    calendarInstance2.setTimeInMillis(AppPrefs.getLongPref(context, "EPG_base_Date"));
                    calendarInstance.setTimeInMillis(AppPrefs.getLongPref(context, "EPG_Start_Date"));

                    AppLogger.logDebug("EPG Base Time =>" + new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Long.valueOf(calendarInstance2.getTimeInMillis())));

                    // Full downloads move EPG_Start_Date one day forward and save it before the
                    // day difference is computed, so the count includes the day just fetched.
                    if (!is4Hours) {
                        calendarInstance.add(Calendar.DATE, 1);
                        AppPrefs.putLongPref(context, "EPG_Start_Date", calendarInstance.getTimeInMillis());
                    }

                    // Both calendars are reset to midnight, and the gap is divided by the
                    // milliseconds in a day with truncation. For example, base on the 10th and an
                    // updated start on the 13th give 3.
                    long timeDiff = MasterActivity.resetToMidnight(calendarInstance) - MasterActivity.resetToMidnight(calendarInstance2);
                    int i = (int) (timeDiff / 86400000);

                    AppLogger.logInfo("EPG Base Time =>" + new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Long.valueOf(calendarInstance2.getTimeInMillis())) + " dayDifference=" + i);

                    // This runs only when a completion notice was requested. Both flags become i <
                    // 1, so they stay set only while less than one day separates start from base.
                    // The change broadcast is limited to this app's package.
                    if (AppPrefs.getBooleanPref(context, "isNotifyEPGDownloadComplete")) {
                        AppPrefs.putBooleanPref(context, "isSingleDayDataDownloaded", i < 1);
                        AppPrefs.putBooleanPref(context, "isNotifyEPGDownloadComplete", i < 1);
                        context.sendBroadcast(new Intent("ACTION_EPG_CHANGED").putExtra("result", "success").putExtra("is4HoursEPGDownloaded", is4Hours).setPackage(context.getPackageName()));
                    }

                    context.sendBroadcast(new Intent("refreshGuideTiming").setPackage(context.getPackageName()));

                    if (!is4Hours) {
                        AppLogger.logInfo("EPG Data Download process completed for " + i + " days. Total Rows =" + year);
                    } else {
                        AppLogger.logInfo("EPG Data Downloaded for initial 2 hours. Total Rows=" + year);
                    }

                    // Fewer than 7 days covered chains another FetchEPGWorker run that requires a
                    // connected network. Reaching 7 ends the chain and posts ActionRunnable4 with
                    // mode 2 for the worker on the main looper.
                    if (i < 7) {

                        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(FetchEPGWorker.class);

                        NetworkType networkType = NetworkType.CONNECTED;

                        Set set = (Set) new LinkedHashSet();


                        // Both branches give an empty set.
                        Set requiredSet = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(set) : SetsKt.emptySet();
                        Constraints b = new Constraints(networkType, false, false, false, false, -1L, -1L, requiredSet);

                        requestBuilder.setConstraints(b);

                        WorkRequest workRequest = requestBuilder.build();

                        WorkManager.getInstance(context).enqueue(workRequest);

                    } else {
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new ActionRunnable4(worker,2));
                    }
                    return;
                }

            case 1: {

                FullEPGActivity.invokeApplyFilterAsync((FullEPGActivity) this.first, (ArrayList) this.second, this.flag);
                return;
            }

            case 2: {
                FullEPGActivity.invokeFillChannel((FullEPGActivity) this.first, (android.os.Handler) this.second, this.flag);
                return;
            }

        }
    }
}
