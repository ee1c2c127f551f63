/*
 * Runs one UI action chosen by caseId. Case 4 resumes the banner video preview and case 9 the
 * side-navigation preview; case 8 clears the shared preview state, and case 5 moves to login. Case
 * 6 does nothing, case 7 dismisses the profile refresh dialog, and any other id starts trailer
 * playback. Every branch reads or writes static fields of other activities, so it acts on whatever
 * those fields hold when run() is called, not when the task is built.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyA3LMessagingService;
import com.welvetro.access.fragment.EpgVersionResponseCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.videocard.VideoCardView;

import java.util.List;

public final class DeferredTask implements Runnable {
    public final int caseId;

    /**
     * The callback is not stored; an instance built this way always runs case 7.
     */
    public DeferredTask(EpgVersionResponseCallback callback) {
        this.caseId = 7;
    }

    private final void noOp() {}

    @Override 
    public final void run() {
        switch (this.caseId) {
            case 4: {
                FreeAccessActivity freeAccessActivity = FreeAccessActivity.instance;
                String videoUrl = YFActivity.videoUrl;
                // The preview is resumed only when a non-empty URL and a card are both present.
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    VideoCardView videoCardView = YFActivity.videoCardView;
                    if (videoCardView != null) {
                        videoCardView.playPreview(YFActivity.videoUrl, "BannerNavYFVideoCardView");
                        YFActivity.videoCardView.startPreview();
                    }
                }
                break;
            }
            case 5: {
                int unused = MyA3LMessagingService.DEFAULT_VALUE;
                MasterActivity.moveToLogin(2131951645);
                break;
            }
            case 6:
                break;
            case 7: {
                int value = ((ProfileFragment.ProfilePreferenceFragment) null).defaultValue;
                Dialog dialog = ProfileFragment.refreshDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 8:
                // Clearing both fields makes later case 4 and case 9 runs find no card, so they
                // skip resuming.
                YFActivity.videoCardView = null;
                YFActivity.videoUrl = null;
                break;
            case 9: {
                SNavigationActivity sideNav = SNavigationActivity.instance;
                // Besides a card and a URL, the side-nav case needs the stored int pref
                // "KeyLastVisible" to equal 2; the && stops before reading the pref when there is
                // no card.
                if (YFActivity.videoCardView != null && AppPrefs.getIntPref(SNavigationActivity.instance, "KeyLastVisible") == 2 && !YFActivity.videoUrl.isEmpty()) {
                    VideoCardView videoCardView = YFActivity.videoCardView;
                    if (videoCardView != null) {
                        videoCardView.playPreview(YFActivity.videoUrl, "SideNavYFVideoCardView");
                        YFActivity.videoCardView.startPreview();
                    }
                }
                break;
            }
            default:
                // Covers every id other than 4 to 9, including 0 to 3.
                YFActivity.startTrailerPlayback();
                break;
        }
    }

    public DeferredTask(int i) {
        this.caseId = i;
    }

}
