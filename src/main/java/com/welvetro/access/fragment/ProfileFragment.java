/*
 * Builds a settings screen tree and handles what the user does on it. The outer host fragment
 * opens one preference fragment per screen key. The inner fragment fills each preference's title,
 * icon, visibility and summary from the style model loaded at splash, and uses string resources
 * when no model or option is there. Static fields hold the latest preferences, skin arrays,
 * dialogs, PIN digit views and the PIN buffer, so listener classes and both fragments can share
 * them. Preference clicks lead to confirm dialogs, a PIN dialog that reveals the profile details
 * screen, a background guide refresh, or a full-screen speed test player.
 */
package com.welvetro.access.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.welvetro.access.R;
import com.welvetro.access.activities.FullScreenVideoPlayerActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.device.MyDeviceModelData;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleSettings;
import com.welvetro.access.model.style.StyleSkin;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import com.welvetro.access.model.style.navigation.StyleSideNavigation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CrashReporter;
import unnamed.DeviceInfoHelper;
import unnamed.ImageLoader;
import unnamed.RefreshGuideTask;
import unnamed.SettingsHostFragment;
import unnamed.TutorialClickRunnable;

/**
 * Host fragment that routes preference navigation. Every screen it opens is a new
 * ProfilePreferenceFragment built from the same XML resource. Only the screen key passed to
 * newInstance differs between them.
 */
public class ProfileFragment extends SettingsHostFragment implements DialogPreference.TargetFragment {

    /**
     * Set by the update methods each time they run, so each one points at the matching preference
     * of the fragment that ran last. They are null when that fragment's screen lacks the key. The
     * PIN submit handler reads profileScreen and protectedScreen from here.
     */
    public static PreferenceScreen profileScreen;
    public static PreferenceScreen protectedScreen;
    public static ListPreference skinPreference;
    public static PreferenceScreen refreshScreen;
    public static PreferenceScreen speedTestScreen;
    public static PreferenceScreen epgVersionScreen;
    public static PreferenceScreen marketPlaceScreen;
    public static ListPreference mediaDecoderPreference;


    @Override
    public final Preference findPreference(CharSequence key) {
        // Preference lookups go to the root preference fragment. This lookup is only usable after
        // onPreferenceStartInitialScreen has stored rootFragment.
        return rootFragment.findPreference(key);
    }

    /**
     * Fragment created with a null root key, which shows the whole primary XML rather than one
     * nested screen.
     */
    public static ProfilePreferenceFragment rootFragment;

    /**
     * Parallel arrays: index i in each describes the same skin. They start at length one and
     * updateSkinPreference replaces them. When the style model has no skins, only ids and names
     * are reloaded from resources, so layouts and types keep whatever length they had before.
     */
    public static String[] skinIds = new String[1];
    public static String[] skinNames = new String[1];
    public static String[] skinLayouts = new String[1];
    public static String[] skinTypes = new String[1];

    /**
     * The latest dialog of each kind replaces the earlier reference; protectedDialog is the one
     * the PIN submit handler dismisses.
     */
    public static Dialog refreshDialog;
    public static Dialog protectedDialog;
    /**
     * Digit keys of the PIN dialog. They are looked up again from the new dialog every time the
     * protected preference is clicked.
     */
    public static TextView pinDigit0;
    public static TextView pinDigit1;
    public static TextView pinDigit2;
    public static TextView pinDigit3;
    public static TextView pinDigit4;
    public static TextView pinDigit5;
    public static TextView pinDigit6;
    public static TextView pinDigit7;
    public static TextView pinDigit8;
    public static TextView pinDigit9;


    /**
     * Digits entered on the PIN keypad. onClick appends to it, the delete key clears it, and so
     * does each onStart of the host. Opening the dialog does not clear it.
     */
    public static final StringBuilder pinBuffer = new StringBuilder();


    @Override
    public void onStart() {
        super.onStart();
        // Starting the host with an empty buffer keeps digits from an earlier visit out of the PIN
        // field.
        pinBuffer.setLength(0);
    }

    /**
     * Constructs a new Fragment for given root with the requested preference resource XML.
     *
     * @param rootKey Root key of the preference screen to show.
     * @return Newly created Fragment.
     */
    public static ProfilePreferenceFragment newInstance(String rootKey) {
        // Every screen inflates the same primary XML; the root key picks which nested
        // PreferenceScreen becomes the top, and null means the full tree.
        ProfilePreferenceFragment f = new ProfilePreferenceFragment();
        Bundle args = new Bundle();
        int primary = R.xml.primary;
        // onCreatePreferences reads these two argument keys back, so the names must match there.
        args.putInt("preferenceResource", primary);
        args.putString("root", rootKey);
        f.setArguments(args);
        return f;
    }

    @Override
    public final void onPreferenceStartInitialScreen() {
        // The instance goes into the static field before it is shown, so the host's findPreference
        // can reach it.
        rootFragment = newInstance(null);
        startPreferenceFragment(rootFragment);
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        // A nested fragment preference opens a new fragment rooted at that preference's key.
        // Returning true tells the preference library that navigation is handled.
        startPreferenceFragment(newInstance(preference.getKey()));
        return true;
    }

    @Override
    public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        // Nested screens also open in a new fragment rooted at their key, instead of being shown
        // in place by the library.
        startPreferenceFragment(newInstance(preferenceScreen.getKey()));
        return true;
    }



    /**
     * Preference fragment for one screen of the tree. It fills preferences in onCreatePreferences,
     * sets the header logo in onViewCreated, dispatches preference clicks, and acts as click
     * listener for the PIN keypad.
     */
    public static class ProfilePreferenceFragment extends PreferenceFragmentCompat implements View.OnClickListener {

        /**
         * One key listener instance is shared by all twelve keypad views of the PIN dialog.
         */
        public final PinKeyListener pinKeyListener = new PinKeyListener(this);
        /**
         * Copied from the style options while the root screen is built; both stay null for nested
         * screens or when no option of that kind appears.
         */
        public StyleSettings.RefreshEpg refreshEpgOption = null;
        public StyleSettings.EpgVersionInformation epgVersionOption = null;


        /**
         * Created in the constructor, registered for the "refreshGuideTiming" action in
         * onCreatePreferences, and unregistered and set to null in onDestroyView.
         */
        public RefreshGuideReceiver refreshReceiver;
        /**
         * Both names are set to the same host activity in onCreatePreferences and again in
         * onViewCreated.
         */
        public ProfileActivity profileActivity, activity;

        public static final int defaultValue = 0;
        public EditText pinInput;
        public ImageView pinDeleteButton, pinSubmitButton;

        /**
         * Bound to the looper of the thread that builds the fragment. It delays the user guide and
         * marketplace actions by 500 ms.
         */
        public final Handler handler = new Handler();

        public ProfilePreferenceFragment() {
            this.refreshReceiver = new RefreshGuideReceiver(this);
        }

        /**
         * Styles summary text with the skin's body font, falling back to Roboto in gray.
         */
        public static SpannableString buildStyledText(Context context, String text) {
            // When the style model, its globals and body exist and the body background colour is
            // non-blank, the font named by the upper-cased font family plus ".TTF" is loaded;
            // family "roboto" gives "ROBOTO.TTF". If any of those pieces is absent, the text comes
            // back without spans. Any exception, such as a missing font asset or a null font
            // family, goes to the catch branch.
            SpannableString spannable = new SpannableString(text);
            try {
                StyleModel styleModel = SplashActivity.mStyleModel;
                if (styleModel != null) {
                    StyleGlobal globals = styleModel.getGlobals();
                    if (globals != null) {
                        StyleBody body = globals.getBody();
                        if (body != null
                                && MasterActivity.checkStringIsNull(body.getBackgroundColor()).trim().length() > 0) {
                            // The test above is on the background colour, yet the asset name comes
                            // from the font family. A blank family still builds a name, ".TTF",
                            // and createFromAsset throws when the asset is absent.
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    body.getFontFamily().toUpperCase() + ".TTF");
                            // StyleSpan carries only the typeface's style bits, such as bold or
                            // italic, not the font face itself.
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(body.getTextColor(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return spannable;
                        }
                    }
                }
                return spannable;
            } catch (Exception e) {
                // The fallback loads the ROBOTO.TTF asset and logs the original exception. If that
                // asset is also absent, the exception leaves this method.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ROBOTO.TTF");
                spannable.setSpan(new StyleSpan(typeface.getStyle()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(Color.GRAY, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppLogger.logException(e);
                return spannable;
            }
        }

        /**
         * Styles title text with the skin's body font; the current device marker is drawn in green.
         */
        public static SpannableString buildHighlightedText(Context context, String text) {
            SpannableString spannable = new SpannableString(text);
            try {
                StyleModel styleModel = SplashActivity.mStyleModel;
                if (styleModel != null) {
                    StyleGlobal globals = styleModel.getGlobals();
                    if (globals != null) {
                        StyleBody body = globals.getBody();
                        if (body != null
                                && MasterActivity.checkStringIsNull(body.getBackgroundColor()).trim().length() > 0) {
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    body.getFontFamily().toUpperCase() + ".TTF");
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The marker text is built by updateDevicesPreference for the device
                            // that matches the logged-in device id.
                            if (text.contains(" \u25cd ")) {
                                spannable.setSpan(new ForegroundColorSpan(Color.GREEN), text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Marked titles return early, so they do not get the body text
                                // colour span.
                                return spannable;
                            }
                            spannable.setSpan(body.getTextColor(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                return spannable;
            } catch (Exception e) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ROBOTO.TTF");
                spannable.setSpan(new StyleSpan(typeface.getStyle()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // In the fallback, titles get white while summaries from buildStyledText get gray.
                spannable.setSpan(Color.WHITE, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppLogger.logException(e);
                return spannable;
            }
        }

        /**
         * Fills the guide refresh entry. With a model it takes title, visibility and an icon,
         * which is either loaded from the image URL or a built-in drawable. Without one it takes a
         * string-resource title and leaves visibility as the XML sets it. The summary is always
         * set from the stored last sync time.
         */
        public final void updateRefreshPreference(StyleSettings.RefreshEpg refreshEpgModel) {

            // Null when this fragment's screen does not contain the refresh entry, and then
            // nothing else here runs.
            refreshScreen = (PreferenceScreen) findPreference("keyRefresh");

            if (refreshScreen != null) {
                if (refreshEpgModel != null) {

                    refreshScreen.setTitle(buildHighlightedText(profileActivity, refreshEpgModel.getTitle()));

                    refreshScreen.setVisible(refreshEpgModel.getVisible());


                    if (refreshEpgModel.getImg() != null && !refreshEpgModel.getImg().isEmpty()) {
                        // The remote icon is requested only while the activity is running. If it
                        // is not, the icon stays as the XML sets it.
                        if (profileActivity.isActivityRunning) {
                            // RefreshScreenIconTarget receives the loaded image. The numeric id is
                            // passed as the placeholder, the same drawable that the else branch
                            // sets directly.
                            ImageLoader.load(profileActivity, refreshEpgModel.getImg(), 2131231129, null, null, new RefreshScreenIconTarget(this));
                        }
                    } else {
                        refreshScreen.setIcon(2131231129);

                    }

                } else {
                    refreshScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_refresh_guide)));
                }

                // The summary text comes from the "EPGLastSyncTimeShow" preference stored
                // elsewhere.
                refreshScreen.setSummary(buildStyledText(profileActivity, AppPrefs.getStringPref(profileActivity, "EPGLastSyncTimeShow")));
            }

        }


        /**
         * Inflates this fragment's screen, then applies style options. The root fragment, with a
         * null key, applies every option type. A nested fragment only handles the devices or
         * profile screen. With no style model, or when applying options throws, it falls back to
         * the null defaults of the update methods.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKeyArgument) {

            // Requires the host activity to be a ProfileActivity; any other host makes this cast
            // throw.
            this.activity = this.profileActivity = ((ProfileActivity) getActivity());

            // Each call registers the fragment's receiver again; onDestroyView does the single
            // matching unregister.
            MasterActivity.registerBroadcastReceiver(profileActivity, refreshReceiver, new IntentFilter("refreshGuideTiming"));

            // Null for the root fragment created by onPreferenceStartInitialScreen.
            String rootKey = getArguments().getString("root", null);


            //get the preference XML resource
            int resId = getArguments().getInt("preferenceResource");

            // The root path inflates the whole resource into the current screen through the
            // preference manager, and so needs the manager from super.onCreate. A keyed path lets
            // setPreferencesFromResource pick the nested screen with that key.
            if (rootKey == null) {

                if (getPreferenceManager() == null) {
                    AppLogger.error("This should be called after super.onCreate.");
                    return;
                }
                PreferenceScreen ourPrefScreen = getPreferenceManager().inflateFromResource(getPreferenceManager().getContext(), resId, getPreferenceScreen());
                setPreferenceScreen(ourPrefScreen);
            } else {
                setPreferencesFromResource(resId, rootKey);

            }




            // Static model filled during splash; null when splash has not loaded styles.
            StyleModel styleJsonmodel = SplashActivity.mStyleModel;

            if (styleJsonmodel == null) {

                // Without a model, the root gets every default. A nested fragment only gets
                // defaults for the devices or profile screen, and any other nested key is left
                // exactly as inflated.
                if (rootKey == null) {
                    resetPreferences();
                } else {
                    if (rootKey.equals("keyShowAllDevices")) {
                        updateDevicesPreference(null);
                    } else if (rootKey.equals("keyProfile")) {
                        updateProfilePreference(null);
                    }

                }

                return;
            }

            if (styleJsonmodel.getGlobals() != null) {
                StyleGlobal global = styleJsonmodel.getGlobals();
                if (global != null && global.getSettings() != null) {
                    StyleSettings settings = global.getSettings();
                    try {
                        // A missing "keyMyProfile" preference or a null settings title throws
                        // here. The catch below then replaces everything with defaults.
                        PreferenceScreen profilePref = (PreferenceScreen) findPreference("keyMyProfile");
                        profilePref.setTitle(buildHighlightedText(profileActivity, settings.getTitle()));

                        // Each option is handled by the first non-null kind in this else-if order.
                        // An option that carries two kinds, say a skin chooser and user
                        // information, only updates the skin preference.
                        for (int index = 0; index < settings.getOptions().size(); index++) {
                            StyleSettings.Option option = (StyleSettings.Option) settings.getOptions().get(index);
                            if (rootKey == null) {
                                if (option.getChooseSkin() != null) {
                                    updateSkinPreference(option.getChooseSkin()); // add Skin
                                } else if (option.getUserInformation() != null) {
                                    // The same user information drives both the hidden profile
                                    // details screen and its PIN-protected entry.
                                    updateProfilePreference(option.getUserInformation()); // update Id
                                    updateProtectedPreference(option.getUserInformation());// add protected settings
                                } else if (option.getBandwidthTest() != null) {
                                    updateSpeedTestPreference(option.getBandwidthTest());
                                } else if (option.getRefreshEpg() != null) {
                                    refreshEpgOption = option.getRefreshEpg();
                                    updateRefreshPreference(option.getRefreshEpg());
                                } else if (option.getEpgVersionInformation() != null) {
                                    epgVersionOption = option.getEpgVersionInformation();
                                    updateEpgVersionPreference(option.getEpgVersionInformation());
                                } else if (option.getShowDevices() != null) {
                                    updateDevicesPreference(option.getShowDevices());
                                } else if (option.getSignOutAllDevice() != null) {
                                    updateSignOutAllPreference(option.getSignOutAllDevice());
                                } else if (option.getSignOut() != null) {
                                    updateSignOutPreference(option.getSignOut());
                                }
                            } else {
                                // Nested fragments only react to options that match their own
                                // screen; other option kinds are skipped.
                                if (rootKey.equals("keyShowAllDevices")) {
                                    if (option.getShowDevices() != null) {
                                        updateDevicesPreference(option.getShowDevices());

                                    }
                                } else if (rootKey.equals("keyProfile")) {
                                    if (option.getUserInformation() != null) {
                                        updateProfilePreference(option.getUserInformation()); // update Id

                                    }
                                }
                            }


                        }//end for

                        // Entries that have no option in the style model are set once the loop is
                        // done, and only on the root screen.
                        if (rootKey == null) {


                            Preference pref = (PreferenceScreen) findPreference("keyUserGuide");
                            if (pref != null) {
                                pref.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_user_guide)));
                            }
                            updateMarketPlacePreference();
                            updateMediaDecoderPreference();

                        }

                    } catch (Exception ex) {
                        // An exception partway through the loop falls back to defaults over
                        // whatever had already been applied. Devices and profile screens append
                        // child rows, so a second pass can add them again.
                        AppLogger.logException(ex);
                        if (rootKey == null) {
                            resetPreferences();
                        } else {
                            if (rootKey.equals("keyShowAllDevices")) {
                                updateDevicesPreference(null);
                            } else if (rootKey.equals("keyProfile")) {
                                updateProfilePreference(null);
                            }
                        }

                    }

                }
            }
        }


        /**
         * Runs every update method with null, giving string-resource titles and XML visibility and
         * icons. The devices and profile updates still append their device and detail rows.
         */
        public final void resetPreferences() {
            updateProtectedPreference(null);
            updateSkinPreference(null);
            updateProfilePreference(null);
            updateSignOutAllPreference(null);
            updateDevicesPreference(null);
            updateRefreshPreference(null);
            updateSpeedTestPreference(null);
            updateEpgVersionPreference(null);
            updateSignOutPreference(null);
            Preference pref = (PreferenceScreen) findPreference("keyUserGuide");
            if (pref != null) {
                pref.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_user_guide)));
            }
            updateMarketPlacePreference();
            updateMediaDecoderPreference();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Reassigned because the view can be created again after onCreatePreferences has
            // already run.
            this.activity = this.profileActivity = ((ProfileActivity) getActivity());

            TextView appVersion = view == null ? null : view.findViewById(R.id.profilePageVersion);
            if (appVersion != null) {
                // The version label shows a fixed string literal, not a value read from the
                // package.
                appVersion.setText("1.8.80");
            }


            // Only layouts that contain the profile page logo view get a logo; any error in this
            // block only prints a stack trace.
            ImageView navigationImg = view == null ? null : view.findViewById(R.id.profilePageLogo);
            if (navigationImg != null) {
                try {

                    // A null model, globals or header throws here and ends in the outer catch, so
                    // the logo keeps its layout defaults.
                    StyleModel styleModel = SplashActivity.mStyleModel;
                    StyleGlobal global = styleModel.getGlobals();
                    StyleHeader header = global.getHeader();


                    List<StyleNavigation> list;

                    StyleHospitalityNavigation brand = null;

                    StyleSideNavigation sideNav = null;

                    // An image height such as "48px" splits on "px" into "48". That is parsed and
                    // scaled by the activity's getViewHeight. A blank value uses 60. A value with
                    // no digits before "px" throws NumberFormatException into the outer catch.
                    if (header.getImageHeight().length() > 0) {
                        String[] arrOfStr = header.getImageHeight().split("px");

                        int nav_logo_width = Integer.parseInt(arrOfStr[0]);
                        navigationImg.getLayoutParams().height = profileActivity.getViewHeight(nav_logo_width);
                    } else {
                        navigationImg.getLayoutParams().height = profileActivity.getViewHeight(60.0f);
                    }


                    try {

                        // The logo source depends on franchise, skin id and trimmed skin layout.
                        // These checks run in order and the first match wins. The first check
                        // passes the header navigation list to MasterActivity.loadLogoImage.
                        if (MyApplication.isWelveTro(AppPrefs.getProvisioningModel(profileActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                            list = header.getNavigation();
                            if (list != null) {
                                MasterActivity.loadLogoImage(profileActivity, navigationImg, list);

                            }
                        } else if (MyApplication.isSnavigation(AppPrefs.getProvisioningModel(profileActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {


                            // Side navigation layouts use the expanded logo of the entry whose id
                            // is "8", ignoring case; no match leaves the image unchanged.
                            List<StyleSideNavigation> listSNavigation = header.getSideNavigation();
                            if (listSNavigation != null) {
                                for (StyleSideNavigation styleSideNavigation : listSNavigation) {
                                    if (styleSideNavigation.getId().equalsIgnoreCase("8")) {
                                        sideNav = styleSideNavigation;
                                        break;
                                    }
                                }
                                if (sideNav != null) {
                                    ImageLoader.loadInto(profileActivity, sideNav.getNav_logo_expand(), null, null, navigationImg);
                                }


                            }

                        } else if (MyApplication.isHospitality(AppPrefs.getProvisioningModel(profileActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim()) || MyApplication.isResidential(AppPrefs.getProvisioningModel(profileActivity).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {


                            // Hospitality and residential layouts use the top-left logo of the
                            // entry whose id is "0"; no match leaves the image unchanged.
                            List<StyleHospitalityNavigation> listSNavigation = header.getHospitalityNavigation();
                            if (listSNavigation != null) {
                                for (StyleHospitalityNavigation styleSideNavigation : listSNavigation) {
                                    if (styleSideNavigation.getId().equalsIgnoreCase("0")) {
                                        brand = styleSideNavigation;
                                        break;
                                    }
                                }
                                if (brand != null) {
                                    ImageLoader.loadInto(profileActivity, brand.getTop_left_logo(), null, null, navigationImg);
                                }
                            }

                        }


                    } catch (Exception e) {
                        // Errors while choosing or loading the logo are both logged and sent to
                        // the crash reporter, unlike the outer catch.
                        AppLogger.logException(e);
                        CrashReporter.report(e);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The null check and the reset below make a second onDestroyView skip unregistering.
            if (this.refreshReceiver != null) {
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered. The catch logs it and leaves the field set.
                    profileActivity.unregisterReceiver(refreshReceiver);
                    refreshReceiver = null;
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            // Keys are compared ignoring case. super is called for every key at the end, so the
            // library's own navigation still runs after these actions.
            String prefKey = preference.getKey();
            if (prefKey != null) {
                if (prefKey.equalsIgnoreCase("keySignOutAllDevices")) {
                    this.profileActivity.generateClickEvent("SingOutAllDevices", "Settings");
                    // Type 2 and type 1 tell ProfileDialogListener which sign-out to perform when
                    // OK is pressed.
                    showConfirmDialog(2, this.profileActivity.getString(R.string.in_store_sign_out_all_device_settings));
                } else if (prefKey.equalsIgnoreCase("keyLogout")) {
                    this.profileActivity.generateClickEvent("SignOut", "Settings");
                    showConfirmDialog(1, this.profileActivity.getString(R.string.in_store_sign_out_settings));
                } else if (prefKey.equalsIgnoreCase("keyUserGuide")) {
                    if (handler != null) {
                        // Clearing every pending message first means repeated taps within 500 ms
                        // run only the last posted action.
                        handler.removeCallbacksAndMessages(null);
                    }
                    // The second argument selects the action: 0 for the user guide here, 1 for the
                    // marketplace below.
                    handler.postDelayed(new TutorialClickRunnable(this,0), 500);
                } else if (prefKey.equalsIgnoreCase("keyMarketPlace")) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.postDelayed(new TutorialClickRunnable(this,1), 500);
                } else if (prefKey.equalsIgnoreCase("keyCheckEPGVersion")) {
                } else if (prefKey.equalsIgnoreCase("keyProtected")) {


                    // Opens the PIN dialog. A correct PIN, checked in onClick, reveals the hidden
                    // profile details screen.
                    protectedDialog = new Dialog(this.profileActivity);
                    // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                    // setContentView, or the call throws.
                    protectedDialog.requestWindowFeature(1);
                    protectedDialog.setContentView(R.layout.dialog_pin);
                    protectedDialog.show();
                    // Views are found only after setContentView and show, so they come from the
                    // new dialog's content.
                    pinInput = protectedDialog.findViewById(R.id.enterPinCodeEditText);
                    pinDeleteButton = protectedDialog.findViewById(R.id.enterPinCodeDeleteImageView);
                    pinSubmitButton = protectedDialog.findViewById(R.id.enterPinCodeSubmitImageView);
                    pinDigit0 = protectedDialog.findViewById(R.id.pinDigit0);
                    pinDigit1 = protectedDialog.findViewById(R.id.pinDigit1);
                    pinDigit2 = protectedDialog.findViewById(R.id.pinDigit2);
                    pinDigit3 = protectedDialog.findViewById(R.id.pinDigit3);
                    pinDigit4 = protectedDialog.findViewById(R.id.pinDigit4);
                    pinDigit5 = protectedDialog.findViewById(R.id.pinDigit5);
                    pinDigit6 = protectedDialog.findViewById(R.id.pinDigit6);
                    pinDigit7 = protectedDialog.findViewById(R.id.pinDigit7);
                    pinDigit8 = protectedDialog.findViewById(R.id.pinDigit8);
                    pinDigit9 = protectedDialog.findViewById(R.id.pinDigit9);
                    // Each digit key, plus delete and submit, gets the shared key listener for
                    // hardware keys and this fragment as click listener.
                    pinDigit0.setOnKeyListener(pinKeyListener);
                    pinDigit1.setOnKeyListener(pinKeyListener);
                    pinDigit2.setOnKeyListener(pinKeyListener);
                    pinDigit3.setOnKeyListener(pinKeyListener);
                    pinDigit4.setOnKeyListener(pinKeyListener);
                    pinDigit5.setOnKeyListener(pinKeyListener);
                    pinDigit6.setOnKeyListener(pinKeyListener);
                    pinDigit7.setOnKeyListener(pinKeyListener);
                    pinDigit8.setOnKeyListener(pinKeyListener);
                    pinDigit9.setOnKeyListener(pinKeyListener);
                    pinDeleteButton.setOnKeyListener(pinKeyListener);
                    pinSubmitButton.setOnKeyListener(pinKeyListener);

                    // Click Listener
                    pinDeleteButton.setOnClickListener(this);
                    pinSubmitButton.setOnClickListener(this);
                    pinDigit0.setOnClickListener(this);
                    pinDigit1.setOnClickListener(this);
                    pinDigit2.setOnClickListener(this);
                    pinDigit3.setOnClickListener(this);
                    pinDigit4.setOnClickListener(this);
                    pinDigit5.setOnClickListener(this);
                    pinDigit6.setOnClickListener(this);
                    pinDigit7.setOnClickListener(this);
                    pinDigit8.setOnClickListener(this);
                    pinDigit9.setOnClickListener(this);
                    // DialogDismissListener runs however the dialog closes, including after a
                    // correct PIN.
                    protectedDialog.setOnDismissListener(new DialogDismissListener());



                } else if (prefKey.equalsIgnoreCase("keyRefresh")) {
                    this.profileActivity.generateClickEvent("RefreshGuide", "Settings");

                    // The refresh dialog is shown first. RefreshGuideTask then runs on a new
                    // single-thread executor and is given a main-looper handler for posting back
                    // to the UI thread.
                    refreshDialog = new Dialog(this.profileActivity);
                    refreshDialog.requestWindowFeature(1);
                    refreshDialog.setContentView(R.layout.dialog_profile_refresh);
                    refreshDialog.show();

                    Handler mainHandler = new Handler(Looper.getMainLooper());

                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new RefreshGuideTask(this, mainHandler, 0));

                } else if (prefKey.equalsIgnoreCase("keySpeed")) {
                    // Default stream for the speed test; it is replaced by the style settings'
                    // video bandwidth URI when that is non-blank.
                    String downloadUrl = "http://media.example/bwt/bwt.m3u8";
                    try{
                        StyleModel styleModel = SplashActivity.mStyleModel;
                        if (styleModel != null && styleModel.getSettings() != null) {
                            String temp = MasterActivity.checkStringIsNull(styleModel.getSettings().getVideoBandWidthUri());
                            if (temp.length() > 0) {
                                downloadUrl = temp;
                            }
                        }
                    }catch(Exception ex){
                        AppLogger.logException(ex);
                    }

                    this.profileActivity.generateClickEvent("SpeedTest", "Settings");
                    // setPackage limits the pause broadcast to receivers in this app.
                    Intent intent_pause = new Intent("ACTION_EPG_PLAYER_PAUSE");
                    intent_pause.setPackage(this.profileActivity.getPackageName());
                    profileActivity.sendBroadcast(intent_pause);
                    Intent intent = new Intent(this.profileActivity, FullScreenVideoPlayerActivity.class);
                    intent.putExtra("PLAYBACK_URL", downloadUrl);
                    intent.putExtra("isHideController",true);
                    // With FLAG_ACTIVITY_NO_HISTORY the player is not kept in the back stack once
                    // the user leaves it; the profile activity finishes right after launching it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    this.profileActivity.startActivity(intent);
                    this.profileActivity.finish();

                }


            }

            return super.onPreferenceTreeClick(preference);
        }

        /**
         * Builds the confirm dialog. Cancel only dismisses it, and OK hands the type to
         * ProfileDialogListener; callers pass 1 for sign out and 2 for sign out of all devices.
         */
        public final void showConfirmDialog(int type, String msg) {

            AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity, R.style.WelcomeTopAlignDialogTheme2);

            builder.setMessage(msg);
            builder.setNegativeButton(R.string.in_store_cancel, new DismissDialogClickListener());
            builder.setPositiveButton(R.string.in_store_ok, new ProfileDialogListener(this, type));

            // show() must come before getButton, since the buttons exist only once the dialog is
            // shown. Focus then starts on Cancel, so a confirm key pressed right away cancels.
            builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus();

        }

        /**
         * Sets the devices entry from the model, or gives it a default title. It then appends one
         * child row for each active device in the shared device list. The summary is the brand of
         * the logged-in device.
         */
        public final void updateDevicesPreference(StyleSettings.ShowDevices showDevice) {
            PreferenceScreen showdevice = (PreferenceScreen) findPreference("keyShowAllDevices");
            if (showdevice != null) {
                if (showDevice != null) {
                    showdevice.setVisible(showDevice.getVisible());
                    showdevice.setTitle(buildHighlightedText(profileActivity, showDevice.getTitle()));
                    if (showDevice.getImg() == null || showDevice.getImg().isEmpty()) {
                        showdevice.setIcon(R.drawable.ic_profile);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, showDevice.getImg(), R.drawable.ic_profile, null, null, new ProfileIconTarget(this, showdevice));
                        }
                    }
                } else {
                    showdevice.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_my_devices)));
                }
                showdevice.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getDeviceBrand()));
                DeviceActiveComparator comparator = new DeviceActiveComparator();
                comparator.sortDirection = -1;
                // Sorts the shared static list in place, so every other reader of
                // MasterActivity.myDeviceList sees the new order.
                Collections.sort(MasterActivity.myDeviceList, comparator);
                if (!MasterActivity.myDeviceList.isEmpty()) {
                    for (MyDeviceModelData deviceModel : MasterActivity.myDeviceList) {
                        if (deviceModel.getDeviceActive()) {
                            Preference pref = new Preference(showdevice.getContext(), null);

                            // 'Z' is quoted, so it is read as a literal letter. No time zone is
                            // set on this format, so the timestamp is read in the device default
                            // zone and printed there unchanged. Parse failures leave the row
                            // without a summary.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            try {

                                Date netDate = (dateFormat.parse(deviceModel.getUpdatedAt()));

                                // The output pattern gives, for example, the time part 13:05 as
                                // "01:05PM".
                                DateFormat formt = new SimpleDateFormat("dd MMM, yyyy hh:mma");
                                String GMTDate = formt.format(netDate);

                                pref.setSummary(buildStyledText(profileActivity, "Last login " + GMTDate));
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                            // Device ids are compared ignoring case. Only the logged-in device
                            // gets the trailing marker, which buildHighlightedText colours green.
                            if (AppPrefs.getLoginUserDatum(this.profileActivity).getDeviceId().equalsIgnoreCase(deviceModel.getDeviceId())) {
                                pref.setTitle(buildHighlightedText(profileActivity, deviceModel.getDeviceBrand() + " " + '\u25CD' + " "));
                            } else {
                                pref.setTitle(buildHighlightedText(profileActivity, deviceModel.getDeviceBrand()));
                            }
                            pref.setIcon(R.drawable.ic_my_device);
                            showdevice.addPreference(pref);
                        }
                    }
                }
            }
        }

        /**
         * Same pattern as the devices entry without child rows. The fallback title comes from a
         * string resource given by its numeric id.
         */
        public final void updateSignOutAllPreference(StyleSettings.SignOutAllDevice signOutAlldevice) {
            PreferenceScreen signoutAllDevice = (PreferenceScreen) findPreference("keySignOutAllDevices");
            if (signoutAllDevice != null) {
                if (signOutAlldevice != null) {
                    signoutAllDevice.setVisible(signOutAlldevice.getVisible());
                    signoutAllDevice.setTitle(buildHighlightedText(profileActivity, signOutAlldevice.getTitle()));
                    if (signOutAlldevice.getImg() == null || signOutAlldevice.getImg().isEmpty()) {
                        signoutAllDevice.setIcon(R.drawable.ic_sign_out);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, signOutAlldevice.getImg(), R.drawable.ic_sign_out, null, null, new ProfileThumbTarget(this, signoutAllDevice));
                        }
                    }
                } else {
                    signoutAllDevice.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(2131952298)));
                }
            }
        }

        /**
         * Same pattern for the single sign-out entry, again with a numeric string resource id as
         * the fallback title.
         */
        public final void updateSignOutPreference(StyleSettings.SignOut signOut) {
            PreferenceScreen signOutScreen = (PreferenceScreen) findPreference("keyLogout");
            if (signOutScreen != null) {
                if (signOut != null) {
                    signOutScreen.setVisible(signOut.getVisible());
                    signOutScreen.setTitle(buildHighlightedText(profileActivity, signOut.getTitle()));
                    if (signOut.getImg() == null || signOut.getImg().isEmpty()) {
                        signOutScreen.setIcon(R.drawable.ic_sign_out);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, signOut.getImg(), R.drawable.ic_sign_out, null, null, new PreferenceIconTarget(this, signOutScreen));
                        }
                    }
                } else {
                    signOutScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(2131951978)));
                }
            }
        }

        /**
         * Fills the profile details screen. It sets title and icon from the model or defaults,
         * hides the screen, and appends rows of user and device data read from the stored login
         * data and the activity's device info helper.
         */
        public final void updateProfilePreference(StyleSettings.UserInformation information) {


            profileScreen = (PreferenceScreen) findPreference("keyProfile");
            if (profileScreen != null) {
                profileScreen.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getFirstname() +
                        " " + AppPrefs.getLoginUserDatum(this.profileActivity).getLastname()) + " - " + AppPrefs.getInitIdName(this.profileActivity));
                if (information != null) {
                    profileScreen.setTitle(buildHighlightedText(profileActivity, information.getTitle()));
                    if (information.getImg() == null || information.getImg().isEmpty()) {
                        profileScreen.setIcon(R.drawable.ic_profile);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, information.getImg(), R.drawable.ic_profile, null, null, new ProfileScreenIconTarget(this));
                        }
                    }
                } else {
                    profileScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_profile_settings)));
                }
                // The screen stays hidden until the correct PIN unhides it in onClick; the
                // protected entry is shown in its place.
                profileScreen.setVisible(false);
                // Twelve rows are built. They are added as user id, name, email, phone, IP, device
                // name, brand, device id and MAC address, then ethernet MAC and serial number when
                // the checks below allow, then time zone.
                Preference pref = new Preference(profileScreen.getContext(), null);
                pref.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_user_id_settings)));
                pref.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getUserId()));
                pref.setIcon(R.drawable.ic_profile);
                Preference pref1 = new Preference(profileScreen.getContext(), null);
                pref1.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_name_settings)));
                pref1.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getFirstname() + " " + AppPrefs.getLoginUserDatum(this.profileActivity).getLastname()));
                pref1.setIcon(R.drawable.ic_profile);
                Preference pref2 = new Preference(profileScreen.getContext(), null);
                pref2.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_email_settings)));
                pref2.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getEmail()));
                pref2.setIcon(R.drawable.ic_profile);
                Preference pref3 = new Preference(profileScreen.getContext(), null);
                pref3.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_phone_no)));
                pref3.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getTelephone()));
                pref3.setIcon(R.drawable.ic_profile);
                Preference pref4 = new Preference(profileScreen.getContext(), null);
                pref4.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_ip_address)));
                pref4.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getDeviceIp()));
                pref4.setIcon(R.drawable.ic_profile);
                Preference pref5 = new Preference(profileScreen.getContext(), null);
                pref5.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_device_id)));
                pref5.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getDeviceId()));
                pref5.setIcon(R.drawable.ic_profile);
                Preference pref6 = new Preference(profileScreen.getContext(), null);
                pref6.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_mac_address)));
                pref6.setSummary(buildStyledText(profileActivity, this.profileActivity.deviceInfoHelper.getMacAddress()));
                pref6.setIcon(R.drawable.ic_profile);
                Preference pref7 = new Preference(profileScreen.getContext(), null);
                pref7.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_ethernet_mac_address)));
                String ethernetMac = this.profileActivity.deviceInfoHelper.ethernetMac;
                // A blank ethernet MAC is shown as the default device id instead.
                pref7.setSummary(buildStyledText(profileActivity, ethernetMac.trim().isEmpty() ? DeviceInfoHelper.getDefaultDeviceId() : ethernetMac));
                pref7.setIcon(R.drawable.ic_profile);
                Preference pref8 = new Preference(profileScreen.getContext(), null);
                pref8.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_serial_no)));
                pref8.setSummary(buildStyledText(profileActivity, this.profileActivity.deviceInfoHelper.serialNumber));
                pref8.setIcon(R.drawable.ic_profile);
                Preference pref9 = new Preference(profileScreen.getContext(), null);
                pref9.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_device_name)));
                pref9.setSummary(buildStyledText(profileActivity, this.profileActivity.deviceInfoHelper.getDeviceName()));
                pref9.setIcon(R.drawable.ic_profile);
                Preference pref10 = new Preference(profileScreen.getContext(), null);
                pref10.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_brand)));
                pref10.setSummary(buildStyledText(profileActivity, Build.BRAND));

                pref10.setIcon(R.drawable.ic_profile);

                // DST decides which display name is used below. getOffset includes daylight saving
                // for the current moment.
                final TimeZone tz = TimeZone.getDefault();

                final Calendar c = Calendar.getInstance(tz);

                final boolean DST = TimeZone.getDefault().inDaylightTime(c.getTime());

                final int mins = tz.getOffset(c.getTimeInMillis());

                final String gmtFormatDisplaySign = (mins >= 0) ? "+" : "-";

                // The offset is in milliseconds. 19800000 gives 19800000 / 3600000 = 5 hours and
                // (19800000 / 60000) % 60 = 30 minutes, so "5.30". -12600000 gives -3 and -30,
                // shown as "3.30" after Math.abs, with the sign added separately.
                final String gmtFormatDisplayTZ = String.format("%d.%02d", Math.abs(mins / 3600000), Math.abs((mins / 60000) % 60));


                // The text joins the stored login time zone, the computed offset and the zone's
                // long name, e.g. "(stored zone) (GMT+5.30) long name".
                String TMZONEID = ("(" + AppPrefs.getLoginUserDatum(this.profileActivity).getTimezone() + ")"
                        + " (GMT" + gmtFormatDisplaySign + gmtFormatDisplayTZ + ") " +
                        tz.getDisplayName(DST, TimeZone.LONG));


                Preference pref11 = new Preference(profileScreen.getContext(), null);
                pref11.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_timezone_id)));
                pref11.setSummary(buildStyledText(profileActivity, TMZONEID));
                pref11.setIcon(R.drawable.ic_profile);
                profileScreen.addPreference(pref);
                profileScreen.addPreference(pref1);
                profileScreen.addPreference(pref2);
                profileScreen.addPreference(pref3);
                profileScreen.addPreference(pref4);
                profileScreen.addPreference(pref9);
                profileScreen.addPreference(pref10);
                profileScreen.addPreference(pref5);
                profileScreen.addPreference(pref6);
                String defaultDeviceId = DeviceInfoHelper.getDefaultDeviceId();
                String currentEthernetMac = this.profileActivity.deviceInfoHelper.ethernetMac;
                // After the blank fallback, a blank ethernet MAC equals the default id, so the
                // ethernet row is added only when a real MAC differs from it, ignoring case.
                if (!defaultDeviceId.equalsIgnoreCase(currentEthernetMac.trim().isEmpty() ? DeviceInfoHelper.getDefaultDeviceId() : currentEthernetMac)) {
                    profileScreen.addPreference(pref7);
                }
                // The serial number row is added only when it differs, ignoring case, from
                // MasterActivity.getDeviceID().
                if (!MasterActivity.getDeviceID().equalsIgnoreCase(this.profileActivity.deviceInfoHelper.serialNumber)) {
                    profileScreen.addPreference(pref8);
                }
                profileScreen.addPreference(pref11);
            }
        }


        /**
         * Fills the PIN-protected entry that stands in for the hidden profile screen. Its summary
         * is the same name and id text as the profile screen. Visibility comes only from the
         * model; without one, the title falls back to the profile settings string.
         */
        public final void updateProtectedPreference(StyleSettings.UserInformation information) {


            protectedScreen = (PreferenceScreen) findPreference("keyProtected");
            if (protectedScreen != null) {
                protectedScreen.setSummary(buildStyledText(profileActivity, AppPrefs.getLoginUserDatum(this.profileActivity).getFirstname() +
                        " " + AppPrefs.getLoginUserDatum(this.profileActivity).getLastname() + " - " +
                        AppPrefs.getInitIdName(this.profileActivity)));
                if (information != null) {

                    protectedScreen.setVisible(information.getVisible());

                    protectedScreen.setTitle(buildHighlightedText(profileActivity, information.getTitle()));
                    if (information.getImg() == null || information.getImg().isEmpty()) {
                        protectedScreen.setIcon(R.drawable.ic_profile);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, information.getImg(), R.drawable.ic_profile, null, null, new ProtectedScreenIconTarget(this));
                        }
                    }
                } else {
                    protectedScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_profile_settings)));
                }

            }
        }


        /**
         * Fills the skin chooser. Entries and values come from the style model's skins or from the
         * resource arrays. The stored "SkinId" is then selected, and if it matches nothing a
         * default follows from the stored franchise. A change listener is attached as the last
         * step.
         */
        public final void updateSkinPreference(StyleSettings.ChooseSkin skinModel) {
            skinPreference = (ListPreference) findPreference("keySkin");

            if (skinPreference != null) {
                if (skinModel != null) {
                    skinPreference.setVisible(skinModel.getVisible());
                    skinPreference.setTitle(buildHighlightedText(profileActivity, skinModel.getTitle()));
                    if (skinModel.getImg() == null || skinModel.getImg().isEmpty()) {
                        skinPreference.setIcon(R.drawable.ic_profile_skin);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, skinModel.getImg(), R.drawable.ic_profile_skin, null, null, new SkinPreferenceIconTarget(this));
                        }
                    }
                } else {
                    skinPreference.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_choose_skin_settings)));
                }

                if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getSkins() == null) {
                    skinIds = this.profileActivity.getResources().getStringArray(R.array.skinIds);
                    skinNames = this.profileActivity.getResources().getStringArray(R.array.skinNames);
                } else {
                    // All four arrays are sized to the skin count, so index i stays aligned across
                    // them while the loop fills them.
                    skinIds = new String[SplashActivity.mStyleModel.getSkins().size()];
                    skinNames = new String[SplashActivity.mStyleModel.getSkins().size()];
                    skinLayouts = new String[SplashActivity.mStyleModel.getSkins().size()];
                    skinTypes = new String[SplashActivity.mStyleModel.getSkins().size()];
                    int i = 0;
                    for (StyleSkin skin : SplashActivity.mStyleModel.getSkins()) {


                        skinNames[i] = skin.getSkin_name();
                        skinLayouts[i] = skin.getSkin_layout();
                        skinTypes[i] = skin.getSkin_type();
                        skinIds[i] = skin.getSkin_id();

                        // Logs index, name, id and layout of each skin at debug level.
                        String debug = new StringBuilder().append("i=").append(i).append(" skinName=").append(skin.getSkin_name()).append(" skinId=").append(skin.getSkin_id()).append(" skin_layout=").append(skin.getSkin_layout()).append("").toString();
                        AppLogger.debug(debug);
                        i++;
                    }

                }
                skinPreference.setEntries(skinNames);
                skinPreference.setEntryValues(skinIds);

                // The first id equal to the stored one, ignoring case, selects that entry and
                // gives the summary its name.
                String skinId = AppPrefs.getStringPref(profileActivity, "SkinId");
                String skinName = "";
                boolean skinFound = false;
                for (int i = 0; i < skinIds.length; i++) {
                    if (skinId.equalsIgnoreCase(skinIds[i])) {
                        ProfileFragment.skinPreference.setValueIndex(i);
                        skinName = skinNames[i];
                        skinFound = true;
                        break;
                    }
                }

                // No stored skin matched: fall back to the franchise layout
                if (!skinFound) {
                    ProfileFragment.skinPreference.setValueIndex(0);
                    skinName = "Top Navigation";
                    if (AppPrefs.getStringPref(profileActivity, "Franchise").equalsIgnoreCase("snavigation")) {
                        ProfileFragment.skinPreference.setValueIndex(1);
                        skinName = "Side Navigation";
                    } else if (AppPrefs.getStringPref(profileActivity, "Franchise").equalsIgnoreCase("hospitality")) {
                        ProfileFragment.skinPreference.setValueIndex(2);
                        skinName = "Hospitality";
                    }
                }
                skinPreference.setSummary(buildStyledText(profileActivity, skinName));
                // FranchiseSelectionListener handles the user's choice; it is attached anew on
                // each call.
                skinPreference.setOnPreferenceChangeListener(new FranchiseSelectionListener(this));
            }

        }


        /**
         * Fills the speed test entry from the model, or gives it the default speed test title; the
         * click action is in onPreferenceTreeClick.
         */
        public final void updateSpeedTestPreference(StyleSettings.BandwidthTest bandwidthTestModel) {
            speedTestScreen = (PreferenceScreen) findPreference("keySpeed");

            if (speedTestScreen != null) {
                if (bandwidthTestModel != null) {
                    speedTestScreen.setTitle(buildHighlightedText(profileActivity, bandwidthTestModel.getTitle()));

                    speedTestScreen.setVisible(bandwidthTestModel.getVisible());

                    if (bandwidthTestModel.getImg() == null || bandwidthTestModel.getImg().isEmpty()) {
                        speedTestScreen.setIcon(R.drawable.ic_profile_speed_test);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, bandwidthTestModel.getImg(), R.drawable.ic_profile_speed_test, null, null, new SpeedTestScreenIconTarget(this));
                        }
                    }
                } else {
                    speedTestScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_speed_test)));
                }
            }
        }


        /**
         * Sets the marketplace title. Whatever the earlier visibility, the entry ends up visible
         * after the last call.
         */
        public final void updateMarketPlacePreference() {

            marketPlaceScreen = (PreferenceScreen) findPreference("keyMarketPlace");

            if (marketPlaceScreen != null) {
                marketPlaceScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_market_place_option_display)));
            }
            marketPlaceScreen.setVisible(false);
            marketPlaceScreen.setVisible(true);

        }

        /**
         * The decoder entry is always hidden here. Its value is the stored "MediaDecoder" string,
         * or the first array item when that is empty. Only the labels are set here, so the entry
         * values come from the XML.
         */
        public final void updateMediaDecoderPreference() {

            mediaDecoderPreference = (ListPreference) findPreference("keyMediaDecoder");

            if (mediaDecoderPreference != null) {
                mediaDecoderPreference.setTitle(buildHighlightedText(profileActivity, "Media Decoder"));

                mediaDecoderPreference.setIcon(R.drawable.ic_music_note);
                mediaDecoderPreference.setVisible(false);
                String mediaDecoder = AppPrefs.getStringPref(profileActivity, "MediaDecoder");
                String[] arr = profileActivity.getResources().getStringArray(R.array.mediaDecoderArray);
                if (mediaDecoder.isEmpty()) {
                    mediaDecoderPreference.setValue(arr[0]);
                } else {
                    mediaDecoderPreference.setValue(mediaDecoder);
                }
                mediaDecoderPreference.setEntries(arr);

                mediaDecoderPreference.setSummary(buildStyledText(profileActivity, "Set media decoder option for playback"));

                // DecoderLogListener is notified when the decoder value changes.
                mediaDecoderPreference.setOnPreferenceChangeListener(new DecoderLogListener(this));
            }

        }

        /**
         * Fills the EPG version entry. The summary always shows the stored EPG and channel
         * versions, e.g. "EPG Version: a, Channel Version: b".
         */
        public final void updateEpgVersionPreference(StyleSettings.EpgVersionInformation epgVersionInfoModel) {
            epgVersionScreen = (PreferenceScreen) findPreference("keyCheckEPGVersion");

            if (epgVersionScreen != null) {
                if (epgVersionInfoModel != null) {
                    epgVersionScreen.setVisible(epgVersionInfoModel.getVisible());
                    epgVersionScreen.setTitle(buildHighlightedText(profileActivity, epgVersionInfoModel.getTitle()));
                    if (epgVersionInfoModel.getImg() == null || epgVersionInfoModel.getImg().isEmpty()) {
                        epgVersionScreen.setIcon(R.drawable.ic_profile_check_version);
                    } else {
                        if (profileActivity.isActivityRunning) {
                            ImageLoader.load(profileActivity, epgVersionInfoModel.getImg(), R.drawable.ic_profile_check_version, null, null, new EpgVersionScreenIconTarget(this));
                        }
                    }
                } else {
                    epgVersionScreen.setTitle(buildHighlightedText(profileActivity, profileActivity.getString(R.string.in_store_check_epg_version_settings)));
                }

                epgVersionScreen.setSummary(buildStyledText(profileActivity, "EPG Version: " + AppPrefs.getStringPref(profileActivity, "EPG_VERSION_PREF") + ", Channel Version: " + AppPrefs.getStringPref(profileActivity, "CHANNEL_VERSION_PREF")));
            }

        }


        /**
         * Handles the PIN keypad. Digit keys append to the shared buffer and mirror it in the
         * field. Delete clears everything. Submit compares the field text with the stored login
         * PIN.
         */
        @Override
        public void onClick(View v) {

            int id = v.getId();
            // The local name points at the same static buffer, so digits persist across dialogs
            // until cleared.
            final StringBuilder pinBuffer = ProfileFragment.pinBuffer;
            // if click numbers get input for digits
            if (id == R.id.pinDigit0) {
                pinBuffer.append("0");
                pinInput.setText(pinBuffer.toString());
            } else if (id == R.id.pinDigit1) {
                pinBuffer.append("1");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit2) {
                pinBuffer.append("2");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit3) {
                pinBuffer.append("3");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit4) {
                pinBuffer.append("4");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit5) {
                pinBuffer.append("5");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit6) {
                pinBuffer.append("6");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit7) {
                pinBuffer.append("7");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit8) {
                pinBuffer.append("8");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.pinDigit9) {
                pinBuffer.append("9");
                pinInput.setText(pinBuffer.toString());

            } else if (id == R.id.enterPinCodeSubmitImageView) {

                String tempPinStr = "";

                try {
                    tempPinStr = pinInput.getText().toString();
                    // An empty field only shows the PIN hint; the dialog stays open.
                    if (tempPinStr.equalsIgnoreCase("")) {
                        this.profileActivity.showMessageToUser(R.string.in_store_pin_hint);
                    } else {
                        // The field text, not the buffer, is compared, ignoring case. A mismatch
                        // shows the invalid message and keeps the digits in place.
                        if (AppPrefs.getLoginUserDatum(this.profileActivity).getPin().equalsIgnoreCase(tempPinStr)) {
                            // Unhiding only happens when both static screens are set. performClick
                            // then opens the details screen through onPreferenceStartScreen.
                            if (ProfileFragment.profileScreen != null && ProfileFragment.protectedScreen != null) {
                                ProfileFragment.profileScreen.setVisible(true);
                                ProfileFragment.protectedScreen.setVisible(false);
                                profileScreen.performClick();
                            }
                            // Dismissal runs after any correct PIN, even when the screens were not
                            // set, and also triggers the dismiss listener.
                            protectedDialog.dismiss();
                        } else {
                            this.profileActivity.showMessageToUser(R.string.in_store_pin_invalid);
                        }
                    }
                } catch (NumberFormatException e) {
                    AppLogger.logException(e);
                }


            } else if (id == R.id.enterPinCodeDeleteImageView) {
                // Delete empties the whole buffer rather than removing the last digit.
                pinBuffer.setLength(0);
                pinInput.setText(pinBuffer.toString());
            }
        }


    }

}
