/*
 * Parses the channel detail answer and passes each channel to MyA3LMessagingService.addStreamData
 * in turn. Any exception stops the loop, so channels after a failing one are not added. The
 * exception is logged and reported with the raw response attached.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.comman.MyA3LMessagingService;
import com.welvetro.access.model.epg.ChannelInfoModel;

import java.io.StringReader;

/**
 * Answer of the channel detail request that a "Channel_Detail" push message starts: the streams of
 * each channel in the ChannelInfoModel are added to the database. A failure is only logged.
 */
public final class DeviceUpdateCallback implements EpgCallback {
    public final Context context;

    public DeviceUpdateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        try {
            ChannelInfoModel model = new Gson().fromJson(new StringReader(response), TypeToken.get(ChannelInfoModel.class));
            // A null model or a null channel list throws inside the try, so it is reported the
            // same way as a parse error.
            for (ChannelInfoModel.ResponseObject channel : model.getResponseObject()) {
                MyA3LMessagingService.addStreamData(channel);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            // The response body is appended to the report text, so the failing payload travels
            // with the error.
            CrashReporter.report(new Exception(e + " Response:\n" + response));
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        AppLogger.log("Channel detail failed: " + code + " " + message + " " + url);
    }
}
