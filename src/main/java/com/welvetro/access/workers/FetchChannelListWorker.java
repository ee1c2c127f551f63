/*
 * Downloads the channel list from the middleware and starts loading it into local storage, plus a
 * helper that stores a channel's new streams. doWork reads the middleware URL and login token,
 * makes one blocking request and parses the body into a ChannelModel. When the body's own status
 * code is 200, it may first clear all stored channels, then gives the model to a ChannelLoadTask
 * on a new thread and returns success without waiting. Any other result sends failure broadcasts
 * or just returns failure. saveStreams upper-cases each stream's mode and format, stamps it with
 * the channel id, keeps only those the repository reports as new, and writes them in one blocking
 * Room call.
 */
package com.welvetro.access.workers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelModel;
import com.welvetro.access.model.epg.StreamDataModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelLoadTask;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.MiddlewareClient;
import unnamed.StreamDataDao;
import unnamed.StreamDataTask;

public class FetchChannelListWorker extends Worker {

    /**
     * Kept from the constructor and read by doWork; the worker itself is also handed to
     * ChannelLoadTask, which can reach it through this instance.
     */
    public final Context context;

    public FetchChannelListWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {

        AppLogger.info("Initial Channel fetch started");

        Context context = this.context;
        // The middleware base URL comes from the stored provisioning model, so the endpoint
        // changes with provisioning.
        String baseUrl = AppPrefs.getProvisioningModel(context).getMiddleware();
        MiddlewareClient apiService = ApiClient.createLongService(baseUrl).create(MiddlewareClient.class);


        // An unset token becomes an empty string and is still sent; nothing here checks for an
        // empty token before the call.
        String vodLoginToken = PreferenceManager.getDefaultSharedPreferences(context).getString("LOGIN_TOKEN", "");
        Call<String> call = apiService.getChannelList(vodLoginToken);

        try {
            // execute() is synchronous and runs on the worker's background thread; a network
            // IOException ends in the failure return in the outer catch.
            Response<String> response = call.execute();
            // A non-2xx HTTP status or a null body returns failure without sending any broadcast.
            if (response.isSuccessful() && response.body() != null) {
                String responseontent = response.body();

                try {
                    // Malformed JSON throws here and is handled by the catch below, which logs and
                    // reports it.
                    ChannelModel channelModel = new Gson().fromJson(new StringReader(responseontent), TypeToken.get(ChannelModel.class));
                    if (channelModel != null) {
                        // This status code comes from the JSON body, separate from the HTTP status
                        // checked above.
                        if (channelModel.getStatusCode() == 200) {
                            boolean isEPGDataRemoved = AppPrefs.getBooleanPref(context, "isEPGDataRemoved");
                            String channelVersionPref = AppPrefs.getStringPref(context, "CHANNEL_VERSION_PREF");
                            // A stored channel version of "-" is treated like the removed flag, so
                            // a full wipe happens before the new list is loaded.
                            if (isEPGDataRemoved || channelVersionPref.equals("-")) {
                                AppLogger.info("Deleted Channel's Data");
                                ChannelRepository.INSTANCE.deleteAllChannels();
                            }

                            // A fresh single-thread executor runs the load, and Success is
                            // returned at once, so WorkManager sees the job finished before the
                            // channels are stored.
                            Executors.newSingleThreadExecutor().execute(new ChannelLoadTask(15, this, channelModel));
                            return new Result.Success();
                        } else {
                            // The ACTION_CHANNEL_LIST failure broadcast is sent only when this
                            // preference is set; setPackage limits delivery to this app's own
                            // receivers.
                            if (AppPrefs.getBooleanPref(context, "isNotifyEPGDownloadComplete")) {
                                context.sendBroadcast(new Intent("ACTION_CHANNEL_LIST")
                                        .putExtra("result", "fail")
                                        .putExtra("message", channelModel.getExtraData())
                                        .putExtra("response", responseontent)
                                        .setPackage(context.getPackageName())
                                );
                            }
                            // refreshGuideTiming is sent on every non-200 status, carrying the
                            // server's extra data and the raw response.
                            context.sendBroadcast(new Intent("refreshGuideTiming")
                                    .putExtra("error", channelModel.getExtraData())
                                    .putExtra("response", responseontent)
                                    .setPackage(context.getPackageName())
                            );
                            return Result.failure();
                        }
                    }else {
                        if (AppPrefs.getBooleanPref(context, "isNotifyEPGDownloadComplete")) {
                            context.sendBroadcast(new Intent("ACTION_CHANNEL_LIST")
                                    .putExtra("result", "fail")
                                    .putExtra("message", channelModel.getExtraData())
                                    .putExtra("response", responseontent)
                                    .setPackage(context.getPackageName())
                            );
                        }
                        context.sendBroadcast(new Intent("refreshGuideTiming")
                                .putExtra("error", channelModel.getExtraData())
                                .putExtra("response", responseontent)
                                .setPackage(context.getPackageName())
                        );
                    }
                    return Result.failure();
                } catch (Exception e) {
                    AppLogger.error(e);
                    // The raw response body is appended to the exception text so the crash report
                    // shows what failed to parse.
                    CrashReporter.report(new Exception(e + responseontent));
                    return Result.failure();
                }
            }else {
                return Result.failure();
            }
        } catch (IOException e) {
            return Result.failure();
        }
    }

    /**
     * Mutates the passed stream models in place: each is stamped with the channel id and gets
     * upper-cased mode and format, e.g. mode "hls" becomes "HLS". A stream with a null mode or
     * format throws NullPointerException at toUpperCase. The HLS, MPEG, Smooth Streaming and other
     * lists are handled the same way, each skipped when null.
     */
    public static void saveStreams(ChannelDataModel channelDataModel) {
        ChannelRepository channelRepository = ChannelRepository.INSTANCE;
        ArrayList<StreamDataModel> streamDataModels = new ArrayList<>();

        // With no stream container the method does nothing and writes nothing.
        if (channelDataModel.getStreamDataAll() != null) {
            if (channelDataModel.getStreamDataAll().getHlsStreamData() != null) {
                for (StreamDataModel streamDataModel : channelDataModel.getStreamDataAll().getHlsStreamData()) {
                    streamDataModel.setChannel_id(channelDataModel.getChannel_id());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());

                    // The repository is asked whether a stream with this mode, channel id and
                    // format is new, and only new ones are collected, so repeated runs add no
                    // already stored streams.
                    if (channelRepository.isNewStream(streamDataModel.getStream_mode().toUpperCase(), channelDataModel.getChannel_id(), streamDataModel.getStream_format().toUpperCase())) {
                        streamDataModels.add(streamDataModel);
                    }
                }
            }

            if (channelDataModel.getStreamDataAll().getMpegStreamData() != null) {
                for (StreamDataModel streamDataModel : channelDataModel.getStreamDataAll().getMpegStreamData()) {
                    streamDataModel.setChannel_id(channelDataModel.getChannel_id());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());

                    if (channelRepository.isNewStream(streamDataModel.getStream_mode().toUpperCase(), channelDataModel.getChannel_id(), streamDataModel.getStream_format().toUpperCase())) {
                        streamDataModels.add(streamDataModel);
                    }
                }
            }

            if (channelDataModel.getStreamDataAll().getSmoothStreamStreamData() != null) {
                for (StreamDataModel streamDataModel : channelDataModel.getStreamDataAll().getSmoothStreamStreamData()) {
                    streamDataModel.setChannel_id(channelDataModel.getChannel_id());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());

                    if (channelRepository.isNewStream(streamDataModel.getStream_mode().toUpperCase(), channelDataModel.getChannel_id(), streamDataModel.getStream_format().toUpperCase())) {
                        streamDataModels.add(streamDataModel);
                    }
                }
            }

            if (channelDataModel.getStreamDataAll().getOtherStreamData() != null) {
                for (StreamDataModel streamDataModel : channelDataModel.getStreamDataAll().getOtherStreamData()) {
                    streamDataModel.setChannel_id(channelDataModel.getChannel_id());
                    streamDataModel.setStream_mode(streamDataModel.getStream_mode().toUpperCase());
                    streamDataModel.setStream_format(streamDataModel.getStream_format().toUpperCase());

                    if (channelRepository.isNewStream(streamDataModel.getStream_mode().toUpperCase(), channelDataModel.getChannel_id(), streamDataModel.getStream_format().toUpperCase())) {
                        streamDataModels.add(streamDataModel);
                    }
                }
            }

            // The database call is skipped entirely when no stream in any list was new.
            if (streamDataModels.size() > 0) {
                StreamDataDao streamDataHolder = ChannelRepository.database.streamDao();
                // The insert runs synchronously on the calling thread as a writable transaction,
                // so every collected stream is written together.
                DBUtil.performBlocking((RoomDatabase) streamDataHolder.database, false, true, new StreamDataTask(2, streamDataHolder, streamDataModels));
            }
        }
    }
}
