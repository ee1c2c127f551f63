/*
 * Runnable that performs one of several UI steps on a FreeAccessActivity, chosen by the mode given
 * at construction. Mode 0 swaps the access list for the tab view and focuses a fallback view. Mode
 * 1 applies styling from SplashActivity's cached style model, or fetches provisioning when that
 * model is missing. Modes 2 and 3 restore focus, mode 4 may run a deferred task, and any other
 * mode selects menu entry "2". Some branches go through the static FreeAccessActivity.instance
 * rather than the captured activity.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;

public final class FreeAccessTask implements Runnable {
    public final int mode;
    public final FreeAccessActivity activity;

    public FreeAccessTask(FreeAccessActivity owner, int mode) {
        this.mode = mode;
        this.activity = owner;
    }

    @Override
    public final void run() {
        FreeAccessActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                // Shows the tab container and hides the access list, its background and the logo.
                View tabContainer = activity.findViewById(2131428076);
                tabContainer.setVisibility(View.VISIBLE);
                View accessList = activity.findViewById(2131428112);
                accessList.setVisibility(View.GONE);
                View accessBackground = activity.findViewById(2131427385);
                accessBackground.setVisibility(View.GONE);
                View logoView = activity.findViewById(2131428735);
                logoView.setVisibility(View.GONE);
                // The fallback view is optional. When it is present, it loses its down-focus
                // target, becomes focusable and takes focus, and the activity is then told through
                // onFocusRequested.
                View fallbackRoot = activity.findViewById(2131427537);
                if (fallbackRoot != null) {
                    fallbackRoot.setNextFocusDownId(-1);
                    fallbackRoot.setFocusable(true);
                    fallbackRoot.requestFocus();
                    activity.onFocusRequested();
                }
                // The message is skipped only when the list is a RecyclerView whose adapter holds
                // at least one item; a view of another type, a missing adapter or an empty adapter
                // all lead to the message being shown.
                if (accessList instanceof RecyclerView && ((RecyclerView) accessList).getAdapter() != null
                        && ((RecyclerView) accessList).getAdapter().getItemCount() != 0) break;
                activity.showMessageToUser(2131952225);
                break;
            }
            case 1: {
                StyleModel styleModel = SplashActivity.mStyleModel;
                if (styleModel != null) {
                    // Body styling is posted only when both body and header exist, whereas the
                    // navigation search below needs only the header.
                    if (styleModel.getGlobals() != null) {
                        StyleBody styleBody = SplashActivity.mStyleModel.getGlobals().getBody();
                        StyleHeader styleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();
                        if (styleBody != null && styleHeader != null) {
                            activity.runOnUiThread(new ChannelLoadTask(20, activity, styleBody));
                        }
                        if (styleHeader != null) {
                            // Posts the first navigation entry whose action contains "1" and whose
                            // id equals "0", then stops; if no entry matches, nothing is posted.
                            for (int i = 0; i < styleHeader.getHospitalityNavigation().size(); ++i) {
                                if (!((StyleHospitalityNavigation) styleHeader.getHospitalityNavigation().get(i)).getAction().contains("1") || !((StyleHospitalityNavigation) styleHeader.getHospitalityNavigation().get(i)).getId().equals("0")) continue;
                                StyleHospitalityNavigation styleHospitalityNavigation = (StyleHospitalityNavigation) styleHeader.getHospitalityNavigation().get(i);
                                FreeAccessActivity.instance.runOnUiThread(new ChannelLoadTask(19, activity, styleHospitalityNavigation));
                                break;
                            }
                        }
                    } else {
                        // When there are no globals, or no style model at all (the branch below),
                        // provisioning is fetched again with a callback adapter bound to the
                        // activity.
                        FreeAccessActivity currentActivity = FreeAccessActivity.instance;
                        ApiClient.fetchProvisioning(currentActivity, new MultiCallbackAdapter(activity, 22));
                    }
                } else {
                    FreeAccessActivity currentActivity = FreeAccessActivity.instance;
                    ApiClient.fetchProvisioning(currentActivity, new MultiCallbackAdapter(activity, 22));
                }
                break;
            }
            // Modes 2 and 3 behave identically: both return focus to the activity's focusedView.
            case 2: {
                activity.focusedView.requestFocus();
                break;
            }
            case 3: {
                activity.focusedView.requestFocus();
                break;
            }
            case 4: {
                // The deferred task runs only when the stored KeyLastVisible preference equals 2.
                if (AppPrefs.getIntPref(FreeAccessActivity.instance, "KeyLastVisible") != 2) break;
                activity.runOnUiThread(new DeferredTask(4));
                break;
            }
            default: {
                // Any mode other than 0 to 4 selects the menu entry with id "2".
                activity.menuFragment.selectById("2");
            }
        }
    }
}
