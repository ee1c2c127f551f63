/*
 * Holds a kind number and a target object and, when run, switches on the kind. Kind 5 treats the
 * target as a FreeAccessFragment and moves focus to its focusTarget view. Kind 6 treats it as a
 * FullScreenVideoPlayerActivity and passes it to that class's static runPendingTask. Both fields
 * are final and set once by the constructor, so an instance always performs the same action, and
 * any other kind falls out of the switch doing nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvetro.access.activities.FullScreenVideoPlayerActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.activities.ResetFranchiseActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.fragment.HandlerRequestCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.fragment.ProfileRequestCallback;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.hospitality.fragment.MenuFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.style.StyleExit;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.videocard.PreviewCardView;
import com.welvetro.access.workers.FetchEPGWorker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

// Runs one of several small deferred actions; kind selects which one and target is its receiver.
// Kinds of ActionRunnable4 that nothing in the app constructs; they reach members no class in the tree has (FreeAccessFragment.focusTarget, FullScreenVideoPlayerActivity.runPendingTask). Excluded from the build.
public final class ActionRunnable4UnusedKinds implements Runnable {
    /**
     * Picks the case in run(); only 5 and 6 lead to an action.
     */
    public final int kind;
    /**
     * Declared as Object, so a kind paired with a target of the wrong class fails with
     * ClassCastException only when run() executes, not when the object is built.
     */
    public final Object target;

    /**
     * The kind must match the target's type, because run() casts target by kind. Any kind without
     * its own case, including values above 28, goes to the default branch.
     */
    public ActionRunnable4UnusedKinds(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        StyleHeader header;
        // Each case casts target to the type its kind was created with.
        switch (this.kind) {
            case 5:
                FreeAccessFragment freeAccessFragment = (FreeAccessFragment) this.target;
                FreeAccessActivity freeAccessActivity = FreeAccessActivity.instance;
                // A failed focus request is logged, not thrown.
                try {
                    // A null fragment or a null focusTarget raises a NullPointerException inside
                    // the try, so it is logged like any other failure. Returning from both the try
                    // and the catch ends run() here, so control never falls into case 6.
                    freeAccessFragment.focusTarget.requestFocus();
                    return;
                } catch (Exception e) {
                    AppLogger.logException(e);
                    return;
                }
            case 6:
                // There is no try around this call, so unlike kind 5 an exception from
                // runPendingTask reaches whoever runs this Runnable.
                FullScreenVideoPlayerActivity.runPendingTask((FullScreenVideoPlayerActivity) this.target);
                return;
        }
    }
}
