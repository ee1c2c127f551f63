/*
 * Carries one of several small jobs as a Runnable, picked by the int kind given to the
 * constructor, with target and args holding that job's objects. Most jobs post a follow-up onto a
 * UI thread or handler: deep-link kind 0 builds a player Intent and then runs kind 1 on the UI
 * thread to start it, and keyboard kind 17 builds the key labels and posts kind 18 to bind them.
 * Other kinds fill the EPG half-hour timeline, restore list focus, store a fetched channel list
 * and queue an EPG fetch, restyle the free-access screen, request device details, add rows to an
 * adapter, or hand off to activity helpers.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import androidx.leanback.widget.ListRow;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.HomeActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.assistant.DeepLinkingActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelModel;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.workers.FetchChannelListWorker;
import com.welvetro.access.workers.FetchEPGWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ChannelLoadTask implements Runnable {

    /**
     * Object the chosen job acts on, such as an activity, fragment, worker or listener; each case
     * casts it to the type it expects.
     */
    public final Object target;
    /**
     * Input for the chosen job, such as an Intent, Handler, model or list; its type depends on
     * kind, just as target's does.
     */
    public final Object args;

    /**
     * Selects the case in run(); a value with no case makes run() do nothing.
     */
    public final int kind;


    /**
     * The index argument becomes kind, so the caller must pair it with a target and args of the
     * types that case casts to, or run() throws ClassCastException.
     */
    public ChannelLoadTask(int index, Object channel, Object event) {

        this.kind = index;
        this.target = channel;
        this.args = event;
    }

    @Override
    public final void run() {
        boolean discontinuity = true;
        int index = 0;

        switch(this.kind) {
            // Deep-link launch: builds the Intent off the UI thread and passes only startActivity
            // on to the UI thread through kind 1.
            case 0:
                {
                    DeepLinkingActivity deepLinking = (DeepLinkingActivity) this.target;
                    ChannelDataModel channel = (ChannelDataModel) this.args;
                    MasterActivity activity = deepLinking.activity;
                    Intent intent = new Intent(activity, FullScreenEPGPlayerActivity.class);
                    // With no stored channels the player gets only the NO_DATA flag, and no
                    // playlist, event or channel is passed.
                    if (ChannelRepository.getChannelCount() == 0) {
                        intent.putExtra("NO_DATA", true);
                    } else {
                        ArrayList list = (ArrayList) ChannelRepository.getChannels();
                        (SubscriptionActivity.subscriptionPlaylist = new PlaylistChannel()).add(list);
                        // The event is looked up for the linked channel's id at the current time
                        // in milliseconds.
                        intent.putExtra("EVENT",
                                ChannelRepository.getCurrentEvent(channel.getChannelId().intValue(),
                                        Calendar.getInstance().getTimeInMillis()));
                        intent.putExtra("CHANNEL", channel);
                        intent.putExtra("INDEX", 1);
                        intent.putExtra("MODE", 5);
                    }
                    intent.putExtra("COMEFROM", "HomeActivity");
                    intent.putExtra("Source", "deeplinking");
                    // startActivity runs on the UI thread as kind 1, with this Intent as args.
                    deepLinking.runOnUiThread(new ChannelLoadTask(1, deepLinking, intent));
                    break;
                }
            // Second half of the deep-link flow: starts whatever Intent kind 0 built, using the
            // activity held by the DeepLinkingActivity.
            case 1:
                {
                    MasterActivity deepLinking = (DeepLinkingActivity) this.target;
                    Intent intent = (Intent) this.args;
                    deepLinking.activity.startActivity(intent);
                    break;
                }
            case 11:
                {
                    EpgFragment fragment = (EpgFragment) this.target;
                    Handler handler = (Handler) this.args;
                    // Collect half-hour slots from the current half hour up to the end of the shown window
                    try {
                        Calendar start = Calendar.getInstance();
                        start.setTime(start.getTime());
                        // Rounds down to the current half hour, e.g. 14:47 becomes 14:30:00.000,
                        // so every slot begins on a :00 or :30 boundary.
                        if (start.get(Calendar.MINUTE) >= 30) {
                            start.set(Calendar.MINUTE, 30);
                        } else {
                            start.set(Calendar.MINUTE, 0);
                        }
                        start.set(Calendar.SECOND, 0);
                        start.set(Calendar.MILLISECOND, 0);
                        Calendar end = Calendar.getInstance();
                        end.setTime(start.getTime());
                        // Once the day's data is downloaded the window is four hours; e.g. a 14:30
                        // start ends at 18:30 and yields eight slots from 14:30 to 18:00.
                        if (fragment.dayDataDownloaded) {
                            end.add(Calendar.HOUR_OF_DAY, 4);
                            if (end.get(Calendar.MINUTE) > 30) {
                                end.add(Calendar.MINUTE, 30);
                            } else {
                                end.add(Calendar.MINUTE, 0);
                            }
                            end.add(Calendar.SECOND, 0);
                        } else {
                            // Otherwise the window runs to 23:59:59 today, and if that leaves six
                            // hours or less (21600000 ms) it runs to 23:59:59 tomorrow; e.g. a
                            // 19:00 start gives about five hours, so it is extended.
                            end.set(Calendar.HOUR_OF_DAY, 23);
                            end.set(Calendar.MINUTE, 59);
                            end.set(Calendar.SECOND, 59);
                            if (end.getTimeInMillis() - start.getTimeInMillis() <= 21600000L) {
                                end.add(Calendar.DATE, 1);
                            }
                        }
                        // Adds one start time per half hour while it lies before end, so the end
                        // time itself never becomes a slot.
                        while (end.after(start)) {
                            fragment.channels.add(Long.valueOf(start.getTimeInMillis()));
                            // lastUpdateTime is set only while it is still zero, so it keeps the
                            // first slot across later runs.
                            if (EpgFragment.lastUpdateTime == 0L) {
                                EpgFragment.lastUpdateTime = start.getTimeInMillis();
                            }
                            start.add(Calendar.MINUTE, 30);
                        }
                        // Records the window's end as the last visible time for the EPG fragment.
                        EpgFragment.lastVisibleTime = end.getTimeInMillis();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    long firstSlot = EpgFragment.lastUpdateTime;
                    Calendar next = Calendar.getInstance();
                    next.setTimeInMillis(firstSlot);
                    int minute = next.get(Calendar.MINUTE);
                    if (minute >= 30 && minute <= 59) {
                        next.add(Calendar.HOUR_OF_DAY, 1);
                        next.set(Calendar.MINUTE, 1);
                    } else {
                        next.set(Calendar.MINUTE, 31);
                    }
                    // The fragment's follow-up is posted even if slot building threw, since the
                    // exception is only logged.
                    handler.post(new ChannelLoadRunnable(fragment, 0));
                    break;
                }
            case 12:
                {
                    ChannelScrollListener listener = (ChannelScrollListener) this.target;
                    RecyclerView recyclerView = (RecyclerView) this.args;
                    // Focuses the stored position once: pendingFocus is cleared only after
                    // requestFocus is reached.
                    try {
                        if (listener.pendingFocus) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            // If the layout manager or the view at focusPosition is missing,
                            // requireNonNull throws, the error is logged and pendingFocus stays
                            // true for a later run.
                            Objects.requireNonNull(layoutManager);
                            View view = layoutManager.findViewByPosition(listener.focusPosition);
                            Objects.requireNonNull(view);
                            // 130 is View.FOCUS_DOWN, the direction passed with the focus request.
                            view.requestFocus(130);
                            listener.pendingFocus = false;
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    break;
                }
            case 15:
                {
                    // Stores a fetched channel list, saves each channel's streams, then queues the
                    // EPG fetch.
                    FetchChannelListWorker worker = (FetchChannelListWorker) this.target;
                    ChannelModel channelModel = (ChannelModel) this.args;
                    List<ChannelDataModel> channelDataModel = channelModel.getChannelDataModel();
                    ChannelDao dao = ChannelRepository.database.channelDao();
                    // Both DAO calls run through DBUtil.performBlocking on the calling thread,
                    // mode 1 first and then mode 0, each with the channel list from the model.
                    DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new ChannelDaoCall(dao, channelDataModel, 1));
                    List<ChannelDataModel> channelList = channelModel.getChannelDataModel();
                    ChannelDao channelDao = ChannelRepository.database.channelDao();
                    DBUtil.performBlocking((RoomDatabase) channelDao.database, false, true, new ChannelDaoCall(channelDao, channelList, 0));
                    // A failure in one channel's saveStreams is logged and reported, and the loop
                    // goes on to the next channel.
                    for (ChannelDataModel model : channelModel.getChannelDataModel()) {
                        try {
                            FetchChannelListWorker.saveStreams(model);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                            CrashReporter.report(e);
                        }
                    }
                    AppLogger.logInfo("Initial Channel fetch completed. Row Count=" + channelModel.getChannelDataModel().size());
                    LinkedHashMap map = new LinkedHashMap<>();
                    // The EPG worker gets is4hoursEPG set to true in its input data.
                    map.put("is4hoursEPG", Boolean.TRUE);
                    Data inputData = new Data(map);
                    Data.toByteArrayInternal(inputData);
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FetchEPGWorker.class);
                    LinkedHashSet set = new LinkedHashSet<>();
                    NetworkType networkType = NetworkType.CONNECTED;
                    // The content-trigger set is empty on every API level, because the
                    // LinkedHashSet above never gets any entries.
                    Set triggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(set) : SetsKt.emptySet();
                    // Only a connected network is required: charging, idle, battery and storage
                    // flags are false, and both trigger delays are -1.
                    Constraints constraints = new Constraints(networkType, false, false, false, false,
                            -1L, -1L, triggers);
                    builder.setConstraints(constraints);
                    builder.setInputData(inputData);
                    OneTimeWorkRequest request = builder.build();
                    // The request is queued through the worker's context; it runs once the network
                    // constraint is met.
                    WorkManager.getInstance(worker.context).enqueue(request);
                    break;
                }
            case 17:
                {
                    FreeAccessActivity activity = (FreeAccessActivity) this.target;
                    Handler handler = (Handler) this.args;
                    // Keys A-Z followed by 0-9
                    StringBuilder builder = new StringBuilder();
                    for (int ch = 65; ch <= 90; ch++, ch = (char) ch) {
                        builder.append((char) ch);
                        builder.append(",");
                    }
                    for (int ch = 48; ch <= 57; ch++, ch = (char) ch) {
                        builder.append((char) ch);
                        builder.append(",");
                    }
                    // Drops the trailing comma before the split.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.lastIndexOf(","));
                    }
                    List list = Arrays.asList(builder.toString().split(","));
                    ArrayList keys = new ArrayList<>(list);
                    // The key list is bound on the handler's thread through kind 18.
                    handler.post(new ChannelLoadTask(18, activity, keys));
                    break;
                }
            case 18:
                {
                    FreeAccessActivity activity = (FreeAccessActivity) this.target;
                    ArrayList keys = (ArrayList) this.args;
                    View.OnKeyListener style = activity.keyListener;
                    // Builds the keyboard grid adapter from the activity's key listener and the 36
                    // keys, sets it, then refreshes it.
                    KeyboardAdapter adapter = new KeyboardAdapter(activity, keys, style);
                    activity.gridRecycler.setAdapter(adapter);
                    adapter.refresh();
                    // Item clicks go to a WakeLockHolder of kind 25 that holds the activity and
                    // the same key list.
                    adapter.itemListener = new WakeLockHolder(25, activity, keys);
                    break;
                }
            case 19:
                {
                    FreeAccessActivity activity = (FreeAccessActivity) this.target;
                    StyleHospitalityNavigation navigation = (StyleHospitalityNavigation) this.args;
                    // Loads the navigation style's top-left logo image into the activity's logo
                    // view.
                    ImageLoader.loadImage(FreeAccessActivity.instance, navigation.getTop_left_logo(), null, null,
                            activity.logoView);
                    break;
                }
            case 20:
                {
                    FreeAccessActivity activity = (FreeAccessActivity) this.target;
                    StyleBody style = (StyleBody) this.args;
                    boolean layered;
                    Exception error;
                    // If reading the background throws, the error is logged and reported and the
                    // restyle stops before any font is set.
                    try {
                        layered = activity.rootLayout.getBackground() instanceof LayerDrawable;
                    } catch (Exception e) {
                        error = e;
                        AppLogger.logException(error);
                        CrashReporter.report(error);
                        break;
                    }
                    View view = activity.rootLayout;
                    try {
                        // A layered or plain gradient background is replaced by a new
                        // left-to-right gradient; any other background is kept as it is, but fonts
                        // are still applied.
                        if (layered) {
                            LayerDrawable background = (LayerDrawable) view.getBackground();
                            GradientDrawable drawable = (GradientDrawable) background.findDrawableByLayerId(2131428658);
                            GradientDrawable secondDrawable = (GradientDrawable) background.findDrawableByLayerId(2131428073);
                            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                            int[] colors = {Color.parseColor(MasterActivity.checkValueIsNull(style.getBackgroundColor(),
                                    "#002856")), activity.getResources().getColor(2131099750, activity.getTheme()),
                                    activity.getResources().getColor(2131099750, activity.getTheme())};
                            new GradientDrawable(orientation, colors).setGradientCenter(0.1F, 0.0F);
                            GradientDrawable.Orientation horizontal = GradientDrawable.Orientation.LEFT_RIGHT;
                            // The three colours are the style's background colour (passed to
                            // checkValueIsNull with "#002856") followed by the same theme colour
                            // twice; Color.parseColor throws on a malformed string.
                            int[] horizontalColors = {Color.parseColor(MasterActivity.checkValueIsNull(style.getBackgroundColor(),
                                    "#002856")), activity.getResources().getColor(2131099750, activity.getTheme()),
                                    activity.getResources().getColor(2131099750, activity.getTheme())};
                            GradientDrawable gradient = new GradientDrawable(horizontal, horizontalColors);
                            // A gradient centre of 0.15 along the left-to-right axis.
                            gradient.setGradientCenter(0.15F, 1.0F);
                            activity.rootLayout.setBackground(gradient);
                        } else if (view.getBackground() instanceof GradientDrawable) {
                            GradientDrawable background = (GradientDrawable) activity.rootLayout.getBackground();
                            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                            int[] colors = {Color.parseColor(MasterActivity.checkValueIsNull(style.getBackgroundColor(),
                                    "#002856")), activity.getResources().getColor(2131099750, activity.getTheme()),
                                    activity.getResources().getColor(2131099750, activity.getTheme())};
                            GradientDrawable drawable = new GradientDrawable(orientation, colors);
                            drawable.setGradientCenter(0.15F, 1.0F);
                            activity.rootLayout.setBackground(drawable);
                        }
                        // Applies the style's font family to the ten text views, then the genre
                        // style to the six genre labels.
                        activity.getCustomFont(activity.featuredLabel, style.getFontFamily());
                        activity.getCustomFont(activity.titleText, style.getFontFamily());
                        activity.getCustomFont(activity.descriptionText, style.getFontFamily());
                        activity.getCustomFont(activity.metaText, style.getFontFamily());
                        activity.getCustomFont(activity.genreAll, style.getFontFamily());
                        activity.getCustomFont(activity.genreAction, style.getFontFamily());
                        activity.getCustomFont(activity.genreComedy, style.getFontFamily());
                        activity.getCustomFont(activity.genreDrama, style.getFontFamily());
                        activity.getCustomFont(activity.genreFamily, style.getFontFamily());
                        activity.getCustomFont(activity.genreRomance, style.getFontFamily());
                        activity.setGenreStyle(activity.genreAll);
                        activity.setGenreStyle(activity.genreAction);
                        activity.setGenreStyle(activity.genreComedy);
                        activity.setGenreStyle(activity.genreDrama);
                        activity.setGenreStyle(activity.genreFamily);
                        activity.setGenreStyle(activity.genreRomance);
                        break;
                    } catch (Exception e) {
                        error = e;
                    }
                    AppLogger.logException(error);
                    CrashReporter.report(error);
                    break;
                }
            case 21:
                {
                    FreeAccessFragment fragment = (FreeAccessFragment) this.target;
                    Handler handler = (Handler) this.args;
                    // Builds the device-details call from the fragment's device info and its extra
                    // parameters.
                    retrofit2.Call<String> call = fragment.apiService.getDeviceDetails(RequestBuilder.buildDeviceUrl(fragment.deviceInfo),
                            fragment.deviceInfo.getExtraParameters());
                    // callWhenOnline receives the call together with a TypedHolder of kind 27 that
                    // holds the fragment and the handler.
                    ApiClient.callWhenOnline(fragment.deviceInfo, call, new TypedHolder(27, fragment, handler));
                    break;
                }
            case 22:
                {
                    TypedHolder holder = (TypedHolder) this.target;
                    ArrayList items = (ArrayList) this.args;
                    int size = items.size();
                    // Adds each ListRow in list order to the rowsAdapter of the fragment held in
                    // the holder's secondary field; index starts at 0 as set at the top of run().
                    while (index < size) {
                        Object o = items.get(index);
                        index++;
                        ListRow item = (ListRow) o;
                        ((FreeAccessFragment) holder.secondary).rowsAdapter.add(item);
                    }
                    break;
                }
            case 23:
                // Kinds 23 to 25 hand target and args straight to static helpers on the
                // activities.
                FullEPGActivity.invokeApplyFilter((FullEPGActivity) this.target, (List) this.args);
                break;
            case 24:
                FullEPGActivity.invokeSetEpgFocusList((FullEPGActivity) this.target, (ArrayList) this.args);
                break;
            case 25:
                FullScreenEPGPlayerActivity.runClickAction((FullScreenEPGPlayerActivity) this.target, (Handler) this.args);
                break;
        }
    }


}
