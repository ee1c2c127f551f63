/*
 * With mode 0, onClick marks the clicked menu entry as selected, sends the ACTION_EPG_PLAYER_PAUSE
 * broadcast where needed, and opens the screen named by the action's style screen, or shows an
 * about dialog. With any other mode it acts on whatever YFActivity.selectedObj holds. There it
 * logs a click event through the activity, then opens details, a store, a favourite request or a
 * deep link. MyApplication.launching is set before launches and cleared if anything throws.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.LiveTVActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SearchActivity;
import com.welvetro.access.activities.WebActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.activities.AppDetailActivity;
import com.welvetro.access.activities.YFDetailsActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.podcast.PodcastResultModel;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.model.style.navigation.ActionModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One listener class serves two click paths chosen by mode: 0 for navigation actions and any other
 * value for the side-navigation screen's detail buttons.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * An ActionAdapter in mode 0 and an SNavigationActivity otherwise. onClick casts it to match,
     * so a wrong type fails with ClassCastException only when clicked.
     */
    public final Object target;
    /**
     * The adapter position in mode 0; otherwise the button index 0, 1 or 2.
     */
    public final int position;
    /**
     * The clicked ActionModel in mode 0. The side-navigation path ignores it and reads
     * YFActivity.selectedObj instead.
     */
    public final Object item;
    public final int mode;

    /**
     * The side-navigation screen's detail buttons: 0 primary (watch now / launch), 1 secondary (more
     * info), 2 tertiary (add to favourites, or get the app).
     */
    public NavigationClickListener(SNavigationActivity activity, int button) {
        // Mode 1 sends every click to onSideNavigationButton, so no item is needed.
        this(activity, button, null, 1);
    }

    public NavigationClickListener(Object target, int position, Object item, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        final Object item = this.item;
        final int position = this.position;
        final Object target = this.target;
        switch (mode) {
            case 0:
                {
                    final ActionModel model = (ActionModel) item;
                    final ActionAdapter adapter = (ActionAdapter) target;
                    final MasterActivity activity = adapter.activity;
                    {
                        // Clicks at positions 0 and 8 leave the selection unchanged. Any other
                        // position stores the style screen id as selectedId and rebinds every row
                        // so the highlight follows. items is cast to ArrayList, so the adapter
                        // must hold one.
                        if (position != 0 && position != 8) {
                            adapter.selectedId = "" + model.getStyleScreen().getId();
                            adapter.notifyItemRangeChanged(0, ((ArrayList) adapter.items).size());
                        }
                        // Branches are tested in order and the first match wins: id 1, 2, 3, then
                        // a title containing On Demand, then id 4, then a title containing
                        // toaster. Ids compare case-insensitively, titles case-sensitively.
                        // Because the On Demand test comes before id 4, such a title wins over
                        // that id.
                        if (model.getStyleScreen().getId().equalsIgnoreCase("1")) {
                            // setPackage limits the broadcast to this app's own package. Id 1 then
                            // opens search for a result under request code 2.
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            activity.startActivityForResult(
                                    new Intent(activity, SearchActivity.class), 2);
                            YFActivity.stopTrailer();
                        } else if (model.getStyleScreen().getId().equalsIgnoreCase("2")) {
                            // When that screen is already current, the method returns early and
                            // skips the LiveTV release at the end. The selection change above has
                            // already been applied.
                            if (activity.getCurrentActivity()
                                    .equals(YFActivity.class.getCanonicalName())) {
                                return;
                            }
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            final Intent intent = new Intent(activity, YFActivity.class);
                            intent.putExtra("MODE", 1);
                            activity.startActivity(intent);
                        } else if (model.getStyleScreen().getId().equalsIgnoreCase("3")) {
                            if (activity.getCurrentActivity()
                                    .equals(com.welvetro.access.activities.LiveTVActivity.class
                                            .getCanonicalName())) {
                                return;
                            }
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            final Intent intent = new Intent(activity, LiveTVActivity.class);
                            intent.putExtra("MODE", 1);
                            activity.startActivity(intent);
                            // The search and about branches call stopTrailer, while the live TV,
                            // web and app branches call realeseTrailer.
                            YFActivity.realeseTrailer();
                        } else if (model.getStyleScreen().getTitle().contains("On Demand")) {
                            // This branch has no current-screen guard and no pause broadcast. The
                            // URL extra goes through String.valueOf.
                            final Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra(
                                    "URL", String.valueOf(model.getStyleScreen().getUrl()));
                            activity.startActivity(intent);
                            YFActivity.realeseTrailer();
                        } else if (model.getStyleScreen().getId().equalsIgnoreCase("4")) {
                            if (activity.getCurrentActivity()
                                    .equals(AppActivity.class.getCanonicalName())) {
                                return;
                            }
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            activity.startActivity(new Intent(activity, AppActivity.class));
                            YFActivity.realeseTrailer();
                        } else if (model.getStyleScreen().getTitle().contains("toaster")) {
                            // The about dialog has no title and a transparent window background.
                            // It is shown first, and its views are then looked up and filled from
                            // the layout set on the line above.
                            final Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_item_about_us);
                            dialog.getWindow()
                                    .setBackgroundDrawable(
                                            new ColorDrawable(Color.parseColor("#00000000")));
                            dialog.show();
                            final TextView textView_dialog_aboutus_toaster =
                                    (TextView) dialog.findViewById(R.id.textView_dialog_aboutus_toaster);
                            final TextView textView_dialog_aboutus_version =
                                    (TextView) dialog.findViewById(R.id.textView_dialog_aboutus_version);
                            final Button button_dialog_aboutus_Ok =
                                    (Button) dialog.findViewById(R.id.button_dialog_aboutus_Ok);
                            // The OK button gets a DialogDismissListener built with this dialog
                            // and mode 0.
                            button_dialog_aboutus_Ok
                                    .setOnClickListener(new DialogDismissListener(dialog, 0));
                            // Shows the first and last name of the login user read from AppPrefs.
                            final LoginUserDatum user = AppPrefs.getLoginUserDatum(activity);
                            textView_dialog_aboutus_toaster.setText(
                                    user.getFirstname() + " " + user.getLastname());
                            // Labels use text_color_light and values use text_color, both resolved
                            // against the activity theme. The values are the version text, the
                            // app_build_date string and the release_notes string.
                            textView_dialog_aboutus_version.setText(
                                    Html.fromHtml(
                                            "<font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .text_color_light,
                                                                    activity.getTheme())
                                                    + ">Version: </font><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color.text_color,
                                                                    activity.getTheme())
                                                    + ">"
                                                    + "1.8.80"
                                                    + "</font><br><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .text_color_light,
                                                                    activity.getTheme())
                                                    + "> Date: </font><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color.text_color,
                                                                    activity.getTheme())
                                                    + ">"
                                                    + activity.getString(R.string.app_build_date)
                                                    + "</font>"
                                                    + "<br><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .text_color_light,
                                                                    activity.getTheme())
                                                    + "> Release Notes: </font><br><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color.text_color,
                                                                    activity.getTheme())
                                                    + ">"
                                                    + activity.getString(R.string.release_notes)
                                                    + "</font>"));
                            YFActivity.stopTrailer();
                        } else {
                            // Any action that matches no branch shows the coming-soon message.
                            activity.showMessageToUser(R.string.coming_soon);
                        }
                        // Runs after every branch that did not return early: when live TV is the
                        // current screen, LiveTVActivity.release is called.
                        if (activity.getCurrentActivity()
                                .equals(
                                        LiveTVActivity
                                                .class
                                                .getCanonicalName())) {
                            LiveTVActivity.release();
                        }
                    }
                    return;
                }
            default:
                // Any mode other than 0 ends up here, with target cast to SNavigationActivity and
                // position used as the button index.
                onSideNavigationButton((SNavigationActivity) target, position);
                return;
        }
    }

    /**
     * Acts on the item currently held in YFActivity.selectedObj, not on this listener's item, so
     * that field must be set before the click. Each branch first records a click event through
     * generateClickEvent and then acts. Exceptions from any branch are caught at the bottom.
     */
    private static void onSideNavigationButton(SNavigationActivity activity, int button) {
        Object selected = YFActivity.selectedObj;
        try {
            if (selected instanceof ApplicationAppModel) {
                ApplicationAppModel app = (ApplicationAppModel) selected;
                // For an app, button 1 opens AppDetailActivity for request code 20. Button 2 goes
                // to a store only when the package is not installed. Every other case, including
                // button 2 on an installed app, launches it.
                if (button == 1) {
                    activity.generateClickEvent("MoreInfo", "App", app.getAppName());
                    activity.startActivityForResult(AppDetailActivity.createIntent(activity.getApplicationContext(), app, "0"), 20);
                } else if (button == 2 && !activity.appInstalledOrNot(app.getPackage_name())) {
                    activity.generateClickEvent("GetApp", "App", app.getAppName());
                    // Amazon devices go to the Amazon store; all others go to the Play Store.
                    if (MasterActivity.checkAmazonDevice(activity)) {
                        activity.moveToAmazonStore(app.getPackage_name());
                    } else {
                        activity.moveToPlayStore(app.getPackage_name());
                    }
                } else {
                    activity.generateClickEvent("WatchNow", "App", app.getAppName());
                    // launching is raised before the deep link, and the catch below lowers it if
                    // the launch throws.
                    MyApplication.launching = true;
                    activity.deepLinkingWinAppModel(app, null, false);
                }
            } else if (selected instanceof PodcastResultModel) {
                // For a podcast, button 1 logs MoreInfo and opens it via youtube. Buttons 0 and 2
                // both log WatchNow and open it via spotify.
                activity.generateClickEvent(button == 1 ? "MoreInfo" : "WatchNow", "Podcast");
                MyApplication.launching = true;
                activity.deepLinkingPodcast((PodcastResultModel) selected, button == 1 ? "youtube" : "spotify");
            } else if (selected instanceof YondooResultModel) {
                YondooResultModel movie = (YondooResultModel) selected;
                // For a free-access item, button 1 opens YFDetailsActivity for request code 21
                // with the item's id and provider.
                if (button == 1) {
                    activity.generateClickEvent("MoreInfo", "FreeAccess", movie.getTitle());
                    activity.startActivityForResult(YFDetailsActivity.createIntentYondoo(activity.getApplicationContext(), movie.getId(), movie.getProvider()), 21);
                } else if (button == 2) {
                    activity.generateClickEvent("Add Favorite", "FreeAccess", movie.getId());
                    // Adding a favourite is asynchronous. Both callbacks move to the UI thread
                    // with runOnUiThread before showing a message or handling the failure.
                    activity.favorite("fav_add", movie.getId(), movie.getProvider(), new EpgCallback() {
                        @Override
                        public void onSuccess(String response) {
                            activity.runOnUiThread(() -> activity.showMessageToUser(R.string.added_to_my_list));
                        }

                        @Override
                        public void onFailure(String message, int code, String url) {
                            activity.runOnUiThread(activity::handleAPIFailure);
                        }
                    });
                } else {
                    activity.generateClickEvent("WatchNow", "FreeAccess", movie.getTitle());
                    // Watch now takes the Amazon or Google package field depending on the device
                    // and resolves it to an app model; null means no match.
                    String packageName = MasterActivity.checkAmazonDevice(activity) ? movie.getAmazonPackage() : movie.getGooglePackage();
                    ApplicationAppModel app = activity.fetchAppModelFromPackageName(packageName);
                    // There are three outcomes. An app with a non-empty video link is deep-linked
                    // with that link. No app shows context_missed_app, formatted with
                    // Locale.ENGLISH and the service title minus its Featured On: prefix. An app
                    // with an empty link shows invalid_url.
                    if (app != null && movie.getVideo().length() > 0) {
                        MyApplication.launching = true;
                        activity.deepLinkingWinAppModel(app, movie.getVideo(), false);
                    } else if (app == null) {
                        activity.showMessageToUser(String.format(Locale.ENGLISH, activity.getString(R.string.context_missed_app),
                                movie.getServiceTitle().replace("Featured On: ", "")));
                    } else {
                        activity.showMessageToUser(R.string.invalid_url);
                    }
                }
            } else {
                // A null selection, or a type not handled above, shows the service-not-responding
                // message.
                activity.showMessageToUser(R.string.service_not_responding_try_later);
            }
        } catch (Exception e) {
            // Clearing launching here stops a failed launch from leaving the flag raised. The
            // exception is logged and not rethrown.
            MyApplication.launching = false;
            AppLogger.log(e);
        }
    }
}
