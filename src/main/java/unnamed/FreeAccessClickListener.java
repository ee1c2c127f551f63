/*
 * Handles clicks on the free-access screen's action buttons. Each listener is bound to one action
 * type at construction, and onClicked first branches on that type. For type 0 or 1 it then
 * branches on which fragment fills the content container. The target comes from state kept
 * elsewhere: the activity's appItem on the apps screen, or the static YFActivity.selectedObj on
 * the free-access screen. With that target the click opens an app deep link, a podcast link or a
 * details activity, and any other type shows a my-list confirmation dialog.
 * MyApplication.launching is set to true before each launch attempt and reset to false when a
 * launch throws.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;


import com.welvetro.access.R;
import com.welvetro.access.activities.AppDetailActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.activities.YFDetailsActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.podcast.PodcastResultModel;
import com.welvetro.access.model.yondoo.YondooResultModel;

import java.util.Locale;

public final class FreeAccessClickListener extends ClickListenerBase {

    /**
     * Final and set once, so each button needs its own listener instance to get a different
     * action.
     */
    public final int actionType;
    public final FreeAccessActivity activity;

    public FreeAccessClickListener(FreeAccessActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClicked(View view) {

        // 0: watch now, 1: more info, otherwise: my list
        switch (actionType) {

            case 0:
                // The fragment in the content container decides the target. AppsFragment means the
                // activity's appItem is used, FreeAccessFragment means YFActivity.selectedObj is
                // used. If there is no fragment, or it is another type, the click does nothing.
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                if (f != null) {
                    if (f instanceof AppsFragment) {
                        // A null appItem means nothing is selected to launch, so the click is
                        // logged without an app name and a try-later message is shown instead.
                        if (activity.appItem != null) {
                            activity.generateClickEvent("WatchNow", "App", activity.appItem.getAppName());
                            MyApplication.launching = true;
                            activity.deepLinkingWinAppModel(activity.appItem, null, false);
                        } else {
                            activity.generateClickEvent("WatchNow", "App");
                            activity.showMessageToUser(R.string.service_not_responding_try_later);
                        }
                    } else if (f instanceof FreeAccessFragment) {
                        // selectedObj is a static field on YFActivity. It holds whatever item was
                        // last stored there, and its runtime class picks the launch path.
                        if (YFActivity.selectedObj != null) {
                            if (YFActivity.selectedObj instanceof YondooResultModel) {
                                try {
                                    MyApplication.launching = true;
                                    YondooResultModel obj = (YondooResultModel) YFActivity.selectedObj;
                                    activity.generateClickEvent("WatchNow", "FreeAccess", obj.getTitle());
                                    // Provider name is used only in the missing-app message. For
                                    // example, "Featured On: X" becomes "X". If the label contains
                                    // "Featured On" without the following ": ", replace leaves it
                                    // unchanged.
                                    String ProVider = obj.getServiceTitle();
                                    if (ProVider.contains("Featured On"))
                                        ProVider = ProVider.replace("Featured On: ", "");
                                    String appPackage = obj.getGooglePackage();
                                    // The default package is replaced by the model's alternate
                                    // package when the device check returns true.
                                    if (MasterActivity.checkAmazonDevice(FreeAccessActivity.instance
))
                                        appPackage = obj.getAmazonPackage();

                                    // A null model means no app matches the package, so the user
                                    // is told which provider's app is missing.
                                    ApplicationAppModel appModel = activity.fetchAppModelFromPackageName(appPackage);
                                    String url = obj.getVideo();
                                    // Both an app model and a non-empty video URL are needed to
                                    // launch. When the app is missing, that message wins even if
                                    // the URL is also empty.
                                    if (appModel != null && url.length() > 0) {
                                        MyApplication.launching = true;
                                        activity.deepLinkingWinAppModel(appModel, url, false);
                                    } else {
                                        if (appModel == null) {
                                            activity.showMessageToUser(String.format(Locale.ENGLISH, activity.getString(R.string.context_missed_app), ProVider));
                                        } else if (url.length() == 0)
                                            activity.showMessageToUser(R.string.invalid_url);
                                    }
                                } catch (Exception e) {
                                    // Resetting the flag here keeps a failed launch from leaving
                                    // launching set to true.
                                    MyApplication.launching = false;
                                    AppLogger.log(e);
                                }
                            } else if (YFActivity.selectedObj instanceof PodcastResultModel) {
                                activity.generateClickEvent("WatchNow", "Podcast");
                                try {
                                    PodcastResultModel model = (PodcastResultModel) YFActivity.selectedObj;
                                    MyApplication.launching = true;
                                    // Podcasts launch through deepLinkingPodcast with a service
                                    // key. Watch-now and more-info pass different keys for the
                                    // same model.
                                    activity.deepLinkingPodcast(model, "spotify");
                                } catch (Exception e) {
                                    MyApplication.launching = false;
                                    AppLogger.log(e);
                                }
                            } else
                                activity.showMessageToUser(R.string.service_not_responding_try_later);
                        } else
                            activity.showMessageToUser(R.string.service_not_responding_try_later);
                    }
                }
                break;
            case 1:
                // More-info looks up the same content fragment as watch-now, so the current screen
                // again decides the target.
                Fragment ff = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                if (ff != null) {
                    if (ff instanceof AppsFragment) {
                        activity.generateClickEvent("MoreInfo", "App");
                        // With no appItem, the click is still logged but nothing opens and no
                        // message appears. Request code 20 tells this details result apart from
                        // the free-access details result, which uses 21.
                        if (activity.appItem != null)
                            activity.startActivityForResult(AppDetailActivity.createIntent(activity.getApplicationContext(), activity.appItem, "0"), 20);

                    } else if (ff instanceof FreeAccessFragment) {

                        if (YFActivity.selectedObj != null) {
                            if (YFActivity.selectedObj instanceof YondooResultModel) {
                                activity.generateClickEvent("MoreInfo", "FreeAccess");
                                // The details screen is opened from the item's id and provider,
                                // with request code 21.
                                activity.startActivityForResult(YFDetailsActivity.createIntentYondoo(activity.getApplicationContext(), ((YondooResultModel) YFActivity.selectedObj).getId(), ((YondooResultModel) YFActivity.selectedObj).getProvider()), 21);
                            }
                            // For a podcast, more-info does not open a details screen; it starts a
                            // deep link with a different service key than watch-now uses.
                            if (YFActivity.selectedObj instanceof PodcastResultModel) {
                                activity.generateClickEvent("MoreInfo", "Podcast");
                                try {
                                    MyApplication.launching = true;
                                    PodcastResultModel model = (PodcastResultModel) YFActivity.selectedObj;
                                    activity.deepLinkingPodcast(model, "youtube");
                                } catch (Exception e) {
                                    MyApplication.launching = false;
                                    AppLogger.log(e);
                                }
                            }
                        }
                    }

                }
                break;

            // Any action type other than 0 or 1 lands here and shows the removed-from-my-list
            // message.
            default:
                activity.generateClickEvent("MyList", "App");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogRed);
                builder.setMessage(R.string.context_home_my_list_removed);
                builder.setPositiveButton(R.string.ok, new DialogClickListener(0));
                builder.setOnDismissListener(new MyListDismissListener(this, 1));
                // show() returns the dialog. Focus is moved to its positive button so key
                // navigation starts on OK.
                builder.show().getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
        }

    }
}
