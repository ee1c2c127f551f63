/*
 * Shows a leanback confirm-exit screen with two actions: Exit, which resets a filter preference,
 * opens the home screen, shuts down background services, finishes every activity and ends the
 * process; and Cancel, which only closes the hosting activity. The message, logo and background
 * colours come from the static style model on SplashActivity, with resource defaults when it or
 * its sections are absent or an exception is thrown. The logo is downloaded once by
 * drawableFromUrl on a worker thread and cached in MyApplication.defaultDrawable, so later
 * openings of the screen skip the network.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleExit;
import com.welvetro.access.model.style.StyleModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ExitGuidedStepFragment extends GuidedStepSupportFragment {

    /**
     * Assigned only on the styled path of onCreateGuidance; the default path returns its own
     * Guidance without storing it here.
     */
    public GuidanceStylist.Guidance guidance;

    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return new ExitActionsFactory(this);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        try {
            // With no style model or no exit section, control falls through to the default title
            // and splash icon at the end; so does any exception caught by the outer handler.
            if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getExit() != null) {
                StyleExit styleExit = SplashActivity.mStyleModel.getExit();
                if (styleExit != null) {
                    try {
                        AppLogger.debug("finishDrawable > "+MyApplication.defaultDrawable);
                        // The cache is static, so once one fetch has succeeded every later
                        // instance uses it directly with the styled message.
                        if (MyApplication.defaultDrawable != null) {
                            guidance = new GuidanceStylist.Guidance(styleExit.getConfirmMessage(), null, null,
                                    MyApplication.defaultDrawable);
                        } else {
                            // The main thread may not use the network, so the logo is fetched on
                            // another: the launcher icon shows until it comes, and it is kept as
                            // the default for the next exit. A failed fetch leaves the icon.
                            guidance = new GuidanceStylist.Guidance(styleExit.getConfirmMessage(), null, null,
                                    requireContext().getResources().getDrawable(R.drawable.ic_launcher));
                            // The URL and activity are read before the thread starts because
                            // requireActivity throws once the fragment is detached, which may have
                            // happened by the time the download finishes.
                            String logoImage = styleExit.getLogoImage();
                            Activity activity = requireActivity();
                            new Thread(() -> {
                                try {
                                    Drawable logo = drawableFromUrl(logoImage);
                                    // Cached before the UI update is posted, so the next opening
                                    // of the screen finds it even if this screen has already
                                    // closed.
                                    MyApplication.defaultDrawable = logo;
                                    activity.runOnUiThread(() -> {
                                        // null once the screen has closed
                                        ImageView icon = getGuidanceStylist().getIconView();
                                        if (icon != null) {
                                            icon.setImageDrawable(logo);
                                        }
                                    });
                                } catch (Exception ex) {
                                    AppLogger.error(ex);
                                }
                            }).start();
                        }

                    } catch (Exception ex){
                        AppLogger.error(ex);
                        // Only failures on this thread land here; an exception inside the worker
                        // thread is caught and logged there, and the launcher icon stays.
                        guidance = new GuidanceStylist.Guidance(styleExit.getConfirmMessage(), null, null,
                                requireContext().getResources().getDrawable(R.drawable.ic_launcher));
                    }
                    return guidance;
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }

        String title = requireContext().getString(R.string.confirm_exit);
        Drawable icon = requireContext().getDrawable(R.drawable.myprofile_splash_bg);
        return new GuidanceStylist.Guidance(title, null, null, icon);
    }

    /**
     * Performs network I/O on the calling thread, so it must not run on the main thread. The
     * decoder is chosen by the URL's suffix: "a/logo.svg" is parsed by AndroidSVG into a Picture,
     * while "a/logo.SVG" or "a/logo.svg?v=1" fail the case-sensitive endsWith check and go to
     * BitmapFactory.
     */
    public static BitmapDrawable drawableFromUrl(String url)
            throws SVGParseException, IOException {
        Bitmap x = null;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.connect();
        InputStream input = connection.getInputStream();
        AppLogger.debug("drawableFromUrl > " + url);
        if (url.endsWith(".svg")) {
            Picture picture;
            Bitmap b;
            picture = SVG.getFromInputStream(input).renderToPicture();
            // The bitmap takes the picture's own size, and ARGB_8888 keeps transparency at 4 bytes
            // per pixel, so a 200 by 100 picture needs 80,000 bytes.
            b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(b).drawPicture(picture);
            AppLogger.debug("drawableFromUrl > SVG to Bitmap done ");

            return new BitmapDrawable(b);
        } else {
            x = BitmapFactory.decodeStream(input);
            return new BitmapDrawable(x);
        }
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Ids 1 and 2 are the cases matched in onGuidedActionClicked; changing an id here means
        // changing the switch too.
        addAction(actions, 1, "Exit", "Exit from the app");
        addAction(actions, 2,  "Cancel", "Back to home");
    }

    public static void addAction(List<GuidedAction> actions, long id, String title, String desc) {
        // The builder's defaults: plain text input without suggestions, enabled, focusable.
        GuidedAction action = new GuidedAction.Builder(null).id(id).title(title).description(desc).build();
        actions.add(action);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Only ids 1 and 2 are created, so the int cast loses nothing; any other id matches no
        // case and does nothing.
        int actionId = (int) action.getId();
        switch (actionId) {
            case 1:
                AppPrefs.setFilterPref(requireActivity(), 0);
                Intent start = new Intent(Intent.ACTION_MAIN);
                start.addCategory(Intent.CATEGORY_HOME);
                // The home intent is kept out of the recents list and shown without a transition
                // animation.
                start.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // getHost returns null once the fragment is detached, in which case startActivity
                // would throw; that case is handed to FragmentErrors.raise instead and nothing is
                // closed.
                Object host = getHost();
                if(host != null) {
                    // Order matters: home is launched first so the launcher is what appears,
                    // services stop before the activities finish, and System.exit ends the
                    // process, so the break after it is never reached in this branch.
                    startActivity(start, null);
                    BackgroundServices.shutdownInstance();
                    requireActivity().finishAffinity(); // Close all the activities
                    System.exit(0);

                }else{
                    FragmentErrors.raise(this, " not attached to Activity", "Fragment ");
                }

                break;
            case 2:
                // Cancel leaves the process and services running and only finishes the hosting
                // activity with its exit transition.
                requireActivity().finishAfterTransition();
                break;
        }
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new ExitActionPresenter(8);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateBackgroundView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The default colour is set first so it remains when the style is missing or parsing
        // throws below.
        container.setBackgroundColor(requireContext().getResources().getColor(R.color.d_background_color, requireContext().getTheme()));

        try {
            // A null globals section throws a NullPointerException here, which the catch below
            // logs, leaving the default colour.
            if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals().getBody() != null) {
                StyleBody styleBody = SplashActivity.mStyleModel.getGlobals().getBody();
                if (styleBody != null) {
                    // Color.parseColor takes #RRGGBB or #AARRGGBB; the fallback "#CC000000" is
                    // black with alpha 0xCC, 204 of 255 or about 80% opaque, and an unparsable
                    // string throws IllegalArgumentException, caught below.
                    container.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getBackgroundColor(), "#CC000000")));
                } else {
                    container.setBackgroundColor(requireContext().getResources().getColor(R.color.d_background_color,
                            requireContext().getTheme()));
                }
            }

        } catch (Exception e) {
            AppLogger.error(e);
        }
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.exit_step, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        GuidedActionsStylist stylist = getGuidedActionsStylist();
        // Set before the style lookup so the divider colour stays whenever the exit section is
        // missing or its colour cannot be parsed.
        stylist.getActionsGridView().setBackgroundColor(requireContext().getResources().getColor(R.color.d_list_item_divider, requireContext().getTheme()));

        try {
            if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getExit() != null) {
                StyleExit styleExit = SplashActivity.mStyleModel.getExit();
                GuidedActionsStylist exitStylist = getGuidedActionsStylist();
                if (styleExit != null) {
                    // A six-digit colour such as "#ec7a08" is parsed as fully opaque.
                    exitStylist.getActionsGridView().setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleExit.getBackgroundColor(), "#ec7a08")));
                } else {
                    exitStylist.getActionsGridView().setBackgroundColor(requireContext().getResources().getColor(R.color.d_list_item_divider, requireContext().getTheme()));
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
            // Unlike the other handlers here, this failure is also recorded with CrashReporter
            // besides being logged.
            CrashReporter.record(e);
        }
    }

}
