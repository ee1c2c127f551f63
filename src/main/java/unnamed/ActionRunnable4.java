/*
 * Runs one deferred follow-up chosen by kind, casting target to the receiver type that branch
 * expects. The actions include an EPG-updated toast with an analytics event, UI refreshes and
 * playback starts, and a logout that returns to the login screen. Two branches depend on global
 * state: the menu branch reads and writes the static MenuFragment.selectedIndex and reads
 * SplashActivity.mStyleModel. The default branch drives focus moves and data clearing in the EPG
 * guide from the current time. The pairing of kind and target is set by whoever constructs the
 * runnable, and a mismatched pair throws ClassCastException when run.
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
public final class ActionRunnable4 implements Runnable {
    /**
     * Any value without its own case falls to the default branch, which expects a
     * NetworkCallbackTask as target.
     */
    public final int kind;
    /**
     * Stored as Object, so the type is checked only when run casts it for the chosen branch.
     */
    public final Object target;

    public ActionRunnable4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        StyleHeader header;
        switch (this.kind) {
            case 2:
                Context context = ((FetchEPGWorker) this.target).context;
                MasterActivity.showToast(context, "The EPG guide has been successfully updated.");
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_name", "EPG Downloaded");
                    bundle.putString("click_item", "EPG Downloaded");
                    // The same event reports the device family, picked by checkAmazonDevice, as
                    // either "Amazon" or "AndroidTV".
                    bundle.putString("ad_platform", MasterActivity.checkAmazonDevice(context) ? "Amazon" : "AndroidTV");
                    FirebaseAnalytics measurementClient = FirebaseAnalytics.getInstance(context);
                    // Dereferences the instance so a null result throws here, and the catch below
                    // absorbs it after the toast has already been shown.
                    measurementClient.getClass();
                    measurementClient.logEvent("Click", bundle);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 11:
                ((LiveTvLandingController) ((RendererHolder) this.target).owner).activity.handleAPIFailure();
                return;
            case 17:
                MenuFragment menuFragment = (MenuFragment) this.target;
                // If the grid has already laid out a child at the remembered index, clicking it is
                // the whole action and nothing is rebuilt.
                View childAt = menuFragment.gridView.getChildAt(MenuFragment.selectedIndex);
                AppLogger.log("MenuFragment -> view1=" + childAt + " selectedIndex=" + MenuFragment.selectedIndex);
                if (childAt != null) {
                    childAt.performClick();
                    return;
                }
                // With no child at that index, the index is restored from the
                // "BannerNavSelectedIndex" preference and the header list is rebuilt from the
                // style model.
                MenuFragment.selectedIndex = AppPrefs.getIntPref(menuFragment.requireContext(), "BannerNavSelectedIndex");
                AppLogger.log("MenuFragment updateUI selectedIndex=" + MenuFragment.selectedIndex);
                ArrayList arrayList = new ArrayList();
                StyleModel styleModel = SplashActivity.mStyleModel;
                if (styleModel != null) {
                    StyleGlobal globals = styleModel.getGlobals();
                    if (globals != null && (header = globals.getHeader()) != null) {
                        Iterator it = header.getHospitalityNavigation().iterator();
                        while (it.hasNext()) {
                            StyleHospitalityNavigation styleHospitalityNavigation = (StyleHospitalityNavigation) it.next();
                            // Entries with id "12", or with an action other than "1", are skipped.
                            // For ids 0, 3, 8 and 12, all with action "1", the list ends up
                            // holding items for 0 and 3 only. Id "0" also supplies the expand and
                            // contract logos, and id "8" is excluded from the list.
                            if (!styleHospitalityNavigation.getId().equals("12") && styleHospitalityNavigation.getAction().equalsIgnoreCase("1")) {
                                if (styleHospitalityNavigation.getId().equals("0")) {
                                    menuFragment.expandLogoUrl = MasterActivity.checkStringIsNull(styleHospitalityNavigation.getNav_logo_expand());
                                    menuFragment.contractLogoUrl = MasterActivity.checkStringIsNull(styleHospitalityNavigation.getNav_logo_contract());
                                }
                                if (!styleHospitalityNavigation.getId().equals("8")) {
                                    HeaderItem headerItem = new HeaderItem();
                                    headerItem.setName(styleHospitalityNavigation.getTitle());
                                    headerItem.setStrId(styleHospitalityNavigation.getId());
                                    headerItem.setImgUrl(MasterActivity.checkStringIsNull(styleHospitalityNavigation.getImg()));
                                    headerItem.setMargin(styleHospitalityNavigation.getTextMargin());
                                    arrayList.add(headerItem);
                                }
                            }
                        }
                    }
                } else {
                    AppLogger.log("MenuFragment updateUI styleModel is null");
                }
                AppLogger.log("MenuFragment updateUI headerItems=" + arrayList);
                HeaderAdapter headerAdapter = menuFragment.adapter;
                // The items are replaced in place and the same adapter is set again so the grid
                // rebinds to the new list.
                headerAdapter.items = arrayList;
                menuFragment.gridView.setAdapter(headerAdapter);
                AppLogger.log("MenuFragment after updateUI -> view1=" + menuFragment.gridView.getChildAt(MenuFragment.selectedIndex) + " selectedIndex=" + MenuFragment.selectedIndex);
                return;
            case 18:
                // Loads the exit logo through the application context, so the load does not depend
                // on any activity.
                ImageLoader.load(MyApplication.instance, ((StyleExit) this.target).getLogoImage(), -1, null, null, new ImageLoadCallback());
                return;
            case 23:
                ((PlayerView) this.target).invalidate();
                return;
            case 24:
                PreviewCardView.startPlayback((PreviewCardView) this.target);
                return;
            case 26:
                ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment = ((ProfileRequestCallback) this.target).fragment;
                ProfileActivity profileActivity = profilePreferenceFragment.activity;
                // Cases 26 and 27 differ only in the callback type they unwrap and the resource id
                // passed to moveToLogin. Without an activity, the problem is reported and the
                // logout is skipped.
                if (profileActivity == null) {
                    CrashReporter.report(new Exception("Activity is null"));
                    return;
                }
                profileActivity.hideLoaderDialog();
                // Sets LOGIN_PREF to 0 before leaving for the login screen.
                AppPrefs.putIntPref(0, profileActivity, "LOGIN_PREF");
                MasterActivity.moveToLogin(2131951980);
                return;
            case 27:
                ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment2 = ((HandlerRequestCallback) this.target).fragment;
                ProfileActivity profileActivity2 = profilePreferenceFragment2.activity;
                if (profileActivity2 == null) {
                    CrashReporter.report(new Exception("Activity is null"));
                    return;
                }
                profileActivity2.hideLoaderDialog();
                AppPrefs.putIntPref(0, profileActivity2, "LOGIN_PREF");
                MasterActivity.moveToLogin(2131951981);
                return;
            case 28:
                ResetFranchiseActivity.dispatchResetBackKeyPressed((ResetFranchiseActivity) this.target);
                return;
            default:
                // The task's own target holds the guide fragment.
                EpgGuideFragment epgGuideFragment = (EpgGuideFragment) ((NetworkCallbackTask) this.target).target;
                try {
                    // Does nothing unless the fragment is attached, since the guide views and the
                    // data it uses belong to it.
                    if (epgGuideFragment.isAdded()) {
                        ArrayList adapterItems = epgGuideFragment.adapterItems;
                        Calendar.getInstance();
                        epgGuideFragment.updateTimelineMargins();
                        if (epgGuideFragment.selectedEvent != null && epgGuideFragment.selectedPosition != -1) {
                            try {
                                // The selected event's end time is parsed in device-local time as
                                // "MM/dd/yyyy HH:mm:ss".
                                Date programEnd = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(epgGuideFragment.selectedEvent.getProgramend());
                                Calendar now = Calendar.getInstance();
                                // Index 1 of adapterItems holds the guide window's end in epoch
                                // milliseconds. The focus move applies only when the window ends
                                // more than 60000 ms (one minute) after the selected program, and
                                // the program has already ended.
                                if (adapterItems.size() > 0 && (Long) adapterItems.get(1) - programEnd.getTime() > 60000L
                                        && now.getTimeInMillis() >= programEnd.getTime()) {
                                    int minute = now.get(Calendar.MINUTE);
                                    // Skipped when the current minute is 0 or 30. For example, a
                                    // program ending at 10:15 moves focus at 10:15 but not at
                                    // 10:30.
                                    if (minute != 30 && minute != 0 && now.getTimeInMillis() >= programEnd.getTime()) {
                                        View guideRoot = EpgGuideFragment.channelGrid;
                                        ChannelEvent event = epgGuideFragment.selectedEvent;
                                        // Move focus to the program that follows the one that just ended.
                                        View nextProgramView = guideRoot.findViewById(GuideProgramAdapter.positionId(event.channelIndex, event.programIndex + 1));
                                        if (nextProgramView != null) {
                                            nextProgramView.requestFocus();
                                        }
                                    }
                                }
                            } catch (ParseException e) {
                                AppLogger.logException(e);
                                CrashReporter.report(e);
                            }
                        }
                        if (adapterItems.size() > 0) {
                            try {
                                new Date(((Long) adapterItems.get(0)).longValue());
                                // Once the current time reaches the window end at index 1, the
                                // guide data is cleared.
                                if (Calendar.getInstance().getTime().getTime() >= new Date(((Long) adapterItems.get(1)).longValue()).getTime()) {
                                    epgGuideFragment.clearGuideData();
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                AppLogger.logException(e);
                                CrashReporter.report(e);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.report(e);
                    return;
                }
        }
    }
}
