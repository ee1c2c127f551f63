/*
 * Runs one small UI job chosen by an integer kind. The constructor stores kind, target and args,
 * and run switches on kind and casts target and args to the types that case needs. Kind 10 removes
 * an overlay view from a window manager and cancels a shared dismiss timer. Kinds 27 and 28 give a
 * Calendar or a String to a HomeActivity, and every other kind gives it an Intent. No state is
 * kept between runs beyond the three final fields.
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

/**
 * Runs one of many small jobs, chosen by kind. target and args are cast to different types in each
 * case, so a constructor call must pair them with the types that case expects, or run throws
 * ClassCastException. Any kind not listed, including values above 28, falls to the default case.
 */
// Kinds of ChannelLoadTask that nothing in the app constructs; they reach classes and members absent from the tree (EasNotifications, HomeActivity.updateDateTimeText/showWeatherResult/handleSuccessIntent). Excluded from the build.
public final class ChannelLoadTaskUnusedKinds implements Runnable {

    /**
     * The object the job acts on: a WindowManager for kind 10 and a HomeActivity for every other
     * kind.
     */
    public final Object target;
    /**
     * The job's payload: the View to remove for kind 10, a Calendar for 27, a String for 28 and an
     * Intent otherwise.
     */
    public final Object args;

    /**
     * Selects the case in run. It is final, so one instance always runs the same job however often
     * it is posted.
     */
    public final int kind;


    /**
     * index becomes kind and selects the case in run. channel and event become target and args as
     * given.
     */
    public ChannelLoadTaskUnusedKinds(int index, Object channel, Object event) {

        this.kind = index;
        this.target = channel;
        this.args = event;
    }

    @Override
    public final void run() {
        // Used only by kind 13. It starts true and is cleared when the update turns out not to be
        // a reported discontinuity. index is only the loop counter of kind 22.
        boolean discontinuity = true;
        int index = 0;

        switch(this.kind) {
            case 10:
                {
                    ViewManager windowManager = (WindowManager) this.target;
                    View view = (View) this.args;
                    // Errors are swallowed. Removal comes first, so a failing removeView skips the
                    // timer cancel.
                    try {
                        AppLogger.logMessage("EAS_SI_NotificationHandler --> message gone ");
                        windowManager.removeView(view);
                        // dismissTimer is a static field, so this cancels whatever timer is stored
                        // there when run executes. Null means there is nothing to cancel.
                        CountDownTimer timer = EasNotifications.dismissTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                    } catch (Exception e) {}
                    break;
                }
            // Kinds 27 and 28 pass the payload to static HomeActivity methods that take the
            // activity as their first argument. A null args reaches them unchanged.
            case 27:
                HomeActivity.updateDateTimeText((HomeActivity) this.target, (Calendar) this.args);
                break;
            case 28:
                HomeActivity.showWeatherResult((HomeActivity) this.target, (String) this.args);
                break;
            default:
                // Every unlisted kind ends here and casts target to HomeActivity.
                HomeActivity.handleSuccessIntent((HomeActivity) this.target, (Intent) this.args);
                break;
        }
    }


}
