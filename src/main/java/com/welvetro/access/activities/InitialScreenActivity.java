/*
 * Runs first-run provisioning for a TV device. If an init id is already stored, it goes straight
 * to the splash screen. Otherwise it sends device details, plus an optional zip code, to a
 * provisioning endpoint on a background executor. The endpoint's ProvisioningModel reply decides
 * what comes next: the short-code login, the zip-code entry again, or a list of locations.
 * Choosing a location calls a second endpoint by id; on success the model is saved and the splash
 * screen restarts. Network callbacks arrive off the main thread and post view work through a
 * main-looper Handler, while currentStep and broadcast retry counts drive the txtRetryCount label.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.welvetro.access.R;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.otp_view.OtpView;

import java.io.StringReader;
import java.util.concurrent.Executors;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CrashReporter;
import unnamed.EpgCallback;
import retrofit2.Call;
import unnamed.ImageLoader;
import unnamed.LocationListAdapter;
import unnamed.MiddlewareClient;
import unnamed.OnItemClickListener;
import unnamed.StyleCallback;

public class InitialScreenActivity extends MasterActivity {

    /**
     * Set by the first Back press and cleared by a 2000 ms timer on backKeyHandler; a second Back
     * press while it is still true exits the app.
     */
    boolean isBackKeyPressed = false;
    /**
     * Replaced on every Back press after its pending callbacks are removed, so only the newest
     * clear timer can ever fire.
     */
    private Handler backKeyHandler = new Handler();
    private Button btnContinue;
    private TextView txtVersion, txtMessage, txtLocationMessage, txtRetryCount;
    private EditText edtZipCode;
    private OtpView otpView;
    private VerticalGridView locationSelectionList;
    private ImageView imgLogo, imgLocationLogo;

    public void clearBackKeyPressed() {
        isBackKeyPressed = false;
    }

    /**
     * Holds the first model that runProvisioning receives and is never replaced afterward; the
     * location screen and the Continue button's focus styling read logo, font and colours from it
     * rather than from later responses.
     */
    private ProvisioningModel model = null;

    /**
     * Runs the call through ApiClient.callWhenOnline on the executor thread. A failure message is
     * posted to the main thread. A parsed reply is saved to preferences before navigation is
     * posted. A body that fails to parse is logged, recorded and passed to handleAPIFailure
     * instead.
     */
    public void runProvisioningWithId(Call<String> call, Handler handler) {
        ApiClient.callWhenOnline(null, call, new EpgCallback() {
            @Override
            public void onFailure(String message, int code, String requestMethod) {
                handler.post(() -> {
                    showMessageToUser(message);
                });
            }

            @Override
            public void onSuccess(String responseString) {
                try {
                    ProvisioningModel model = new Gson()
                            .fromJson(new StringReader(responseString), TypeToken.get(ProvisioningModel.class));
                    AppPrefs.saveProvisioning(getApplicationContext(), model);
                    applyStartupStepsVisibility(model);


                    handler.post(() -> {

                        SplashActivity.mStyleModel = null;
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(activity, SplashActivity.class);
                        // Forwards the model's startup-steps flag and marks that the provisioning
                        // call has already been made, for SplashActivity to read.
                        mainIntent.putExtra("startupSteps", model.isInit_startupsteps());
                        mainIntent.putExtra("isProvisionalAPICalled", true);
                        startActivity(mainIntent);
                        // Finishing removes this screen from the back stack, so Back from the
                        // splash screen does not return here.
                        finish();
                    });
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.recordException(e);
                    // Records a second exception carrying the raw response text, so the body that
                    // failed to parse can be inspected.
                    CrashReporter.recordException(new Exception(e + " Response:\n" + responseString));
                    handleAPIFailure();
                }
            }

        });
    }
    /**
     * Stage number shown before the dot in txtRetryCount. Trace: onCreate makes it 1, applyView
     * makes it 2, the location list makes it 3, and picking a location makes it 4. A zip rejected
     * with "fail" resets it to 1, and applyView then brings it back to 2.
     */
    int currentStep = 0;

    /**
     * initZip is null only for the first call from onCreate. The reply status and whether a zip
     * was sent together choose among login, zip entry and location selection. Every view change is
     * posted to handler because this callback runs off the main thread.
     */
    public void runProvisioning(Call<String> call, Handler handler, String initZip) {
        ApiClient.callWhenOnline(null, call, new EpgCallback() {

            @Override
            public void onFailure(String message, int code, String requestMethod) {
                handler.post(() -> {
                    showMessageToUser(message);
                });
            }

            @Override
            public void onSuccess(String responseString) {
                try {

                    ProvisioningModel model = new Gson()
                            .fromJson(new StringReader(responseString), TypeToken.get(ProvisioningModel.class));

                    handler.post(() -> {
                        // Posted rather than called directly because it changes a view's
                        // visibility.
                        if (model != null) applyStartupStepsVisibility(model);
                    });

                    // Only the first reply is kept, so the styling seen on the zip screen also
                    // styles the location screen, even after a later zip-code reply.
                    if (InitialScreenActivity.this.model == null) {
                        InitialScreenActivity.this.model = model;
                    }

                    if (model != null) {


                        if (initZip == null) {
                            // A null status throws here and is caught below, ending in
                            // handleAPIFailure.
                            if (model.getInit_status().equalsIgnoreCase("success")) {

                                // Stores the literal "Blank" as initZip in the PROVISION
                                // preferences when no zip was needed, as opposed to the real zip
                                // stored on the location path.
                                getApplicationContext().getSharedPreferences("PROVISION", 0).edit().putString("initZip", "Blank").apply();

                                AppPrefs.saveProvisioning(getApplicationContext(), model);
                                // Navigation to ShortCodeLoginActivity waits for fetchProvisioning
                                // to succeed; retry attempts are ignored, so nothing changes on
                                // screen while it retries.
                                ApiClient.fetchProvisioning(getApplicationContext(), new StyleCallback() {
                                    @Override
                                    public void onSuccess() {
                                        handler.post(() -> {
                                            Intent mainIntent = new Intent();
                                            mainIntent.setClass(activity, ShortCodeLoginActivity.class);
                                            startActivity(mainIntent);
                                            finish();
                                        });
                                    }

                                    public void onRetry(int attempt) {
                                    }
                                });

                            } else {
                                // Any status other than "success" on the first call means a zip is
                                // needed, so the styled zip-entry screen is shown.
                                handler.post(() -> {
                                    applyView(model);
                                });
                            }

                        } else {
                            // A rejected zip resets the stage to 1, clears both inputs and shows
                            // zip entry again; applyView then advances the stage to 2.
                            if (model.getInit_status().equalsIgnoreCase("fail")) {
                                handler.post(() -> {
                                    currentStep = 1;
                                    focusZipCodeField();
                                    applyView(model);
                                });

                            } else {
                                handler.post(() -> {
                                    // The accepted zip is persisted only once the server returns
                                    // something other than "fail", immediately before the
                                    // locations are listed.
                                    getApplicationContext().getSharedPreferences("PROVISION", 0).edit().putString("initZip", initZip).apply();

                                    applyLocationSelectionView(model);

                                });

                            }
                        }

                    }

                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.recordException(new Exception(e + " Response:\n" + responseString));
                    handleAPIFailure();
                }
            }

        });
    }

    /**
     * Created in onCreate only when the device is not yet provisioned, so onDestroy checks it for
     * null before unregistering.
     */
    private RetryCountReceiver registerReceiver = null;

    @Override
    public void handleOnBackPressed() {
        try {

            finish();
            System.exit(0);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets this preference to true on every creation, before the early exit for already
        // provisioned devices.
        AppPrefs.putBooleanPref(activity, "KEY_CHECK_FOR_APP_UPDATE", true);

        // Already provisioned: go straight to the splash screen.
        if (!AppPrefs.getInitId(activity).trim().isEmpty()) {
            Intent mainIntent = new Intent(activity, SplashActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }

        // The receiver is created and registered before the device checks below, so it is already
        // registered when those checks return early and onDestroy unregisters it.
        registerReceiver = new RetryCountReceiver();

        generateScreenOpen("InitialZipCode", getClass().getSimpleName());

        setContentView(R.layout.activity_initial_screen);

        MasterActivity.registerBroadcastReceiver(this, registerReceiver, new IntentFilter("UpdateRetryCount"));

        // On a failing device check, setup stops after showing an exit dialog; the view lookups
        // and the provisioning call below never run.
        if (!isTVDevice()) {
            showExitAppDialog("TV App not supported on this device.", "Please install the mobile version of this app.");
            return;
        }

        if (isMinimumSDKReach()) {
            showExitAppDialog("TV App not supported on this device.", "This application is no longer compatible with your device.");
            return;
        }


        btnContinue = (Button) findViewById(R.id.btnContinue);

        txtVersion = findViewById(R.id.txtAppVersion);
        txtMessage = findViewById(R.id.txtMessage);
        txtLocationMessage = findViewById(R.id.txtLocationMessage);
        imgLocationLogo = findViewById(R.id.imgLocationLogo);

        edtZipCode = findViewById(R.id.edtZipCode);
        otpView = findViewById(R.id.otpView);
        locationSelectionList = findViewById(R.id.items_list);
        imgLogo = findViewById(R.id.imgLogo);

        txtVersion.setTypeface(getFont());

        txtVersion.setText("Version. 1.8.80");

        txtRetryCount = findViewById(R.id.txtRetryCount);

        // Makes the stage 1 before the first request, which then shows "1.1".
        advanceCurrentStep();

        // The first request sends no zip; the server's status decides whether zip entry is shown
        // at all.
        setProvisioning(null);

        edtZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String zipCode = edtZipCode.getText().toString().trim();
                // Submits automatically once the trimmed text reaches 5 characters; any later edit
                // at 5 or more characters submits again.
                if (zipCode.length() >= 5) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtZipCode.getWindowToken(), 0);
                    setProvisioning(zipCode);
                }
            }
        });

        // The OTP field submits on completion, and its key listener consumes D-pad arrows on
        // key-down so focus stays in the field.
        otpView.setOtpCompletionListener(zipCode -> onOtpComplete(zipCode));
        otpView.setOnKeyListener((v, keyCode, event) -> isNavigationKey(v, keyCode, event));

        edtZipCode.setOnKeyListener((View.OnKeyListener) (v, keyCode, event) -> onZipCodeKey(v, keyCode, event));
    }

    /**
     * Clears both inputs and requests focus on edtZipCode and then otpView, so focus ends on
     * otpView, while the soft keyboard is requested for edtZipCode.
     */
    void focusZipCodeField() {
        edtZipCode.requestFocus();
        edtZipCode.setText("");
        otpView.setText("");
        otpView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtZipCode, InputMethodManager.SHOW_IMPLICIT);
    }

    public void requestZipCodeFocus() {
        focusZipCodeField();
    }

    /**
     * Only key-down events are handled. Arrow keys are consumed so focus cannot leave the field.
     * Center or Enter submits when the trimmed text has at least 5 characters; otherwise it shows
     * a message and resets the inputs. Returning false lets the default handling of those keys
     * continue.
     */
    private boolean onZipCodeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            String zipCode = edtZipCode.getText().toString().trim();
            if (zipCode.length() >= 5) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtZipCode.getWindowToken(), 0);
                setProvisioning(zipCode);
            } else {
                showMessageToUser(getString(R.string.need_a_min_5_char_zip_code));
                // The reset runs 500 ms later on a Handler bound to the current thread's looper,
                // which is the main thread for key callbacks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        requestZipCodeFocus();
                    }
                }, 500);
            }
            return false;
        }

        return false;
    }

    /**
     * Reads border width and colours from the stored model field: the focus colour when focused,
     * the button focus colour otherwise, always on the init background colour.
     */
    private void onLocationFocusChanged(View v, boolean hasFocus) {
        setBackgroundStyle(
                v,
                model.getInitBorderWidth(),
                hasFocus
                        ? model.getInitFocusColor()
                        : model.getInitButtonFocusColor(),
                model.getInitBackgroundColor()
        );
    }

    /**
     * Used only when exactly one location is offered, so the first id in the list is the one sent.
     */
    private void onLocationContinueClick(ProvisioningModel model, View v) {
        advanceCurrentStep();
        setProvisioningWithId(model.getInitId().get(0).getId());
    }

    /**
     * With a retry count of 0 only the stage shows, e.g. "3"; otherwise both show, e.g. stage 3
     * with count 2 gives "3.2".
     */
    private void setRetryCountText(int iCount) {
        if (iCount == 0) {
            txtRetryCount.setText("" + currentStep);
        } else {
            txtRetryCount.setText(currentStep + "." + iCount);

        }
    }

    private void onOtpComplete(String zipCode) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otpView.getWindowToken(), 0);
        setProvisioning(zipCode);
    }

    /**
     * Static, so it uses only its arguments; it consumes the four arrow keys on key-down and lets
     * every other key through.
     */
    private static boolean isNavigationKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
            }
        }
        return false;
    }

    private void setBackgroundStyle(View view, String initBorderWidth, String color, String initBackgroundColor) {

        try {
            // The border width takes its first space-separated token without "px": "3px solid"
            // becomes "3". A bad number or colour throws, is logged, and leaves the background
            // unchanged.
            String replace = initBorderWidth.split(" ")[0].replace("px", "");
            Drawable defaultDrawable;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(Integer.parseInt(replace), Color.parseColor(color));
            gradientDrawable.setColor(Color.parseColor(initBackgroundColor));
            defaultDrawable = gradientDrawable;

            StateListDrawable stateListDrawable = new StateListDrawable();
            // Only the wildcard state is added, so the same drawable shows in every state; focus
            // changes are shown by calling this method again from focus listeners.
            stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
            view.setBackground(stateListDrawable);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Sizes both logos to a percentage of screen width at the screen's aspect ratio. Example: on
     * 1920x1080 at 30 percent, width is 576 and height is 576 / (1920 / 1080) = 324.
     */
    private void setImageSize(int percent) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        int newWidth = (int) ((width * percent / 100.0));
        int newHeight = (int) (newWidth / ((width * 1.0) / height));

        try {
            ViewGroup.LayoutParams layoutParams = imgLogo.getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            imgLogo.setLayoutParams(layoutParams);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            ViewGroup.LayoutParams layoutParams = imgLocationLogo.getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            imgLocationLogo.setLayoutParams(layoutParams);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    void applyStartupStepsVisibility(ProvisioningModel model) {
        // Shows the stage label only when the model's startup-steps flag is set.
        int visibility = model.isInit_startupsteps() ? View.VISIBLE : View.GONE;
        txtRetryCount.setVisibility(visibility);


    }

    // Back has to be pressed twice within two seconds to leave the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Cancels any pending clear before deciding, so a press after the 2000 ms timer
                // fires is treated as a first press again.
                backKeyHandler.removeCallbacksAndMessages(null);
                backKeyHandler = new Handler();

                if (isBackKeyPressed) {
                    handleOnBackPressed();
                } else {
                    isBackKeyPressed = true;
                    backKeyHandler.postDelayed(new Runnable() {
                        public void run() {
                            clearBackKeyPressed();
                        }
                    }, 2000);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    /**
     * Styles the zip-entry screen from the model, with "#ffffff" and "#eeeeee" given as fallbacks
     * for the focus and normal colours. The font size drops "px": "24px" becomes "24". The field's
     * focus listener swaps text colour and border together.
     */
    private void setTextStyle(ProvisioningModel model) {


        String focusColor = MasterActivity.checkValueIsNull(model.getInitFocusColor(), "#ffffff");
        String initColor = MasterActivity.checkValueIsNull(model.getInitColor(), "#eeeeee");

        String replace = model.getInitFontSize().replace("px", "");
        getCustomFontSize(edtZipCode, replace);
        getCustomFontSize(otpView, replace);
        getCustomFontSize(txtMessage, replace);

        getCustomFont(txtMessage, model.getInitFontFamily());
        getCustomFont(edtZipCode, model.getInitFontFamily());

        txtMessage.setTextColor(Color.parseColor(initColor));
        edtZipCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                edtZipCode.setTextColor(Color.parseColor(focusColor));
            } else {
                edtZipCode.setTextColor(Color.parseColor(initColor));
            }
            setBackgroundStyle(view, model.getInitBorderWidth(), hasFocus ? focusColor : model.getInitButtonFocusColor(), model.getInitBackgroundColor());
        });

        // Parsed outside any local try, so a malformed width throws into applyView's catch, and
        // the OTP line width and colours below are then not applied.
        int iBorderWidth = Integer.parseInt(model.getInitBorderWidth().split(" ")[0].replace("px", ""));

        // The OTP lines take the focus colour when selected; the empty state set matches every
        // other state and takes the button focus colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                Color.parseColor(focusColor),
                Color.parseColor(model.getInitButtonFocusColor())
        };
        ColorStateList lineColorStateList = new ColorStateList(states, colors);
        otpView.setLineWidth(iBorderWidth);

        otpView.setLineColor(lineColorStateList);

    }

    /**
     * Always hides the progress overlay, shows the zip layout, advances the stage and focuses
     * input, whether or not the model is null. Logo and text styling are applied only for a
     * non-null model, and a styling exception skips the rest of the styling without stopping those
     * steps.
     */
    void applyView(ProvisioningModel model) {

        findViewById(R.id.lytProgressPopup).setVisibility(View.GONE);

        if (model != null) {

            try {
                // The logo is configured only when both its width and its URL are non-blank.
                if (!model.getInitLogoWidth().trim().isEmpty() && !model.getInitLogo().trim().isEmpty()) {
                    ViewGroup.LayoutParams imgScreenLogoLP = imgLogo.getLayoutParams();
                    try {
                        // "30%" becomes 30 and goes through setImageSize; a plain value like
                        // "200px" becomes 200 and is written straight into the existing layout
                        // params.
                        if (model.getInitLogoWidth().contains("%")) {
                            int percent = Integer.parseInt(model.getInitLogoWidth().replace("px", "").replace("%", ""));
                            setImageSize(percent);
                        } else {
                            imgScreenLogoLP.width = Integer.parseInt(model.getInitLogoWidth().replace("px", ""));
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }

                    ImageLoader.loadImage(this, model.getInitLogo(), null, null, imgLogo);
                }

                txtMessage.setText(model.getInitMessage());
                setTextStyle(model);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        findViewById(R.id.lytZipcode).setVisibility(View.VISIBLE);

        advanceCurrentStep();

        focusZipCodeField();

    }

    // Logo and styling come from the stored model field; the locations come from the given response.
    private void applyLocationSelectionView(ProvisioningModel provisioningModel) {
        // The stage advances before anything else, so the location screen shows the next stage
        // number even when the reply has no locations.
        advanceCurrentStep();

        findViewById(R.id.lytProgressPopup).setVisibility(View.GONE);
        findViewById(R.id.lytZipcode).setVisibility(View.GONE);

        if (provisioningModel != null) {
            try {
                if (!model.getInitLogoWidth().trim().isEmpty() && !model.getInitLogo().trim().isEmpty()) {
                    ViewGroup.LayoutParams imgScreenLogoLP = imgLocationLogo.getLayoutParams();
                    try {
                        // Only pixel widths are applied on this screen; a percentage width leaves
                        // the location logo at its layout size.
                        if (model.getInitLogoWidth().contains("px")) {
                            imgScreenLogoLP.width = Integer.parseInt(model.getInitLogoWidth().replace("px", ""));
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }

                    ImageLoader.loadLocationImage(this, model.getInitLogo(), null, imgLocationLogo);
                }

                // With a null id list, no button or list is configured, but the pairing layout is
                // still shown at the end.
                if (provisioningModel.getInitId() != null) {

                    btnContinue.setOnFocusChangeListener((v, hasFocus) -> {
                        onLocationFocusChanged(v, hasFocus);
                    });

                    btnContinue.setOnClickListener((v) -> {
                        onLocationContinueClick(provisioningModel, v);
                    });
                    getCustomFontSize(btnContinue, model.getInitFontSize());
                    getCustomFont(btnContinue, model.getInitFontFamily());

                    txtLocationMessage.setVisibility(View.VISIBLE);
                    txtLocationMessage.setText(R.string.which_location_description);

                    // With one location, the Continue button shows and takes focus while the list
                    // cannot be focused. With several, the button is hidden and a choice is made
                    // through the list's item click.
                    if (provisioningModel.getInitId().size() == 1) {
                        btnContinue.setVisibility(View.VISIBLE);
                        locationSelectionList.setFocusable(false);
                        locationSelectionList.setFocusableInTouchMode(false);
                        btnContinue.requestFocus();
                    } else {
                        btnContinue.setVisibility(View.GONE);
                    }

                    String focusColor = MasterActivity.checkValueIsNull(model.getInitFocusColor(), "#eeeeee");

                    String replace = model.getInitFontSize().replace("px", "");
                    getCustomFontSize(txtLocationMessage, replace);
                    getCustomFont(txtLocationMessage, model.getInitFontFamily());

                    txtLocationMessage.setTextColor(Color.parseColor(focusColor));

                    LocationListAdapter itemAdapter = new LocationListAdapter(this, provisioningModel.getInitId(), model);
                    // Each list click advances the stage and provisions with the id at the clicked
                    // position.
                    itemAdapter.itemClickListener = new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            advanceCurrentStep();
                            setProvisioningWithId(provisioningModel.getInitId().get(position).getId());

                        }
                    };

                    locationSelectionList.setAdapter(itemAdapter);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        findViewById(R.id.lytDevicePairing).setVisibility(View.VISIBLE);

    }

    /**
     * Every advance also resets the label to the bare stage number by passing a retry count of 0.
     */
    private void advanceCurrentStep() {
        currentStep++;
        refreshRetryCount(0);
    }

    private void refreshRetryCount(int iCount) {
        // Posted with runOnUiThread because callers include broadcast delivery and request setup,
        // and the label must change on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRetryCountText(iCount);
            }
        });
    }

    public class RetryCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            if (intent.getAction().equalsIgnoreCase("UpdateRetryCount")) {
                // A missing RetryCount extra counts as 1.
                refreshRetryCount(intent.getIntExtra("RetryCount", 1));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (registerReceiver != null) unregisterReceiver(registerReceiver);

    }

    /**
     * Switches to the progress overlay, using INVISIBLE so the zip layout keeps its space. It
     * builds the provisioning call with the device details and the zip, null on the first call,
     * and runs it on a new single-thread executor. The device name keeps only letters, digits and
     * spaces: "Living Room-TV" becomes "Living RoomTV".
     */
    public void setProvisioning(String zipCode) {

        findViewById(R.id.lytZipcode).setVisibility(View.INVISIBLE);
        findViewById(R.id.lytDevicePairing).setVisibility(View.GONE);

        findViewById(R.id.lytProgressPopup).setVisibility(View.VISIBLE);

        // A fresh service is built for every request.
        MiddlewareClient subscriberClient = (MiddlewareClient) ApiClient.createInterceptedService("https://www.middleware.example/").create(MiddlewareClient.class);

        Call<String> call = subscriberClient
                .initProvisioning(
                        deviceInfoHelper.generateDeviceId(),
                        deviceInfoHelper.generateDeviceId(),
                        "1",
                        "1",
                        "1.8.80",
                        deviceInfoHelper.getDeviceName().replaceAll("[^a-zA-Z0-9 ]", ""),
                        deviceInfoHelper.getScreenInfo(this),
                        deviceInfoHelper.getOsVersion(),
                        deviceInfoHelper.getWlanMacAddress().concat(""),
                        deviceInfoHelper.getLocale(),
                        "Android",
                        MasterActivity.getDeviceType(),
                        "251",
                        zipCode,
                        "com.example.tvclient"
                );

        // Shows the first attempt as "stage.1" before the request starts.
        refreshRetryCount(1);

        final Handler handler = new Handler(Looper.getMainLooper());
        // The network work runs off the main thread; results come back through handler, which is
        // bound to the main looper.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runProvisioning(call, handler, zipCode);
            }
        });

    }


    /**
     * Like setProvisioning but sends the chosen location id and getExtraParameters instead of a
     * zip, and leaves the zip layout's visibility as it is. Its reply goes to
     * runProvisioningWithId, which on success saves the model and restarts the splash screen.
     */
    public void setProvisioningWithId(String ID) {
        refreshRetryCount(1);
        findViewById(R.id.lytProgressPopup).setVisibility(View.VISIBLE);

        findViewById(R.id.lytDevicePairing).setVisibility(View.GONE);

        MiddlewareClient subscriberClient = (MiddlewareClient) ApiClient.createInterceptedService("https://www.middleware.example/").create(MiddlewareClient.class);
        Call<String> call = subscriberClient
                .initProvisioningWithId(
                        deviceInfoHelper.generateDeviceId(),
                        "1",
                        "1",
                        "1.8.80",
                        deviceInfoHelper.getDeviceName().replaceAll("[^a-zA-Z0-9 ]", ""),
                        deviceInfoHelper.getScreenInfo(this),
                        deviceInfoHelper.getOsVersion(),
                        deviceInfoHelper.getWlanMacAddress().concat(""),
                        deviceInfoHelper.getLocale(),
                        "Android",
                        ID,
                        "com.example.tvclient",
                        getExtraParameters()
                );
        final Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runProvisioningWithId(call, handler);
            }
        });
    }
}
