/*
 * Loads the address from the URL intent extra into a WebView below the app header, showing a
 * spinner until a page finishes. Init binds the views that setData and setStyle both use, so it
 * runs first. setStyle colors and sizes the header from SplashActivity's style model, or fetches
 * provisioning and runs again when the model or its globals are missing. Back navigation steps
 * through the WebView's history before the screen closes.
 */
package com.welvetro.access.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.navigation.StyleNavigation;

import java.util.List;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CrashReporter;
import unnamed.StyleCallback;

public class WebActivity extends MasterActivity {

    private final boolean responseFailed = false;
    private String webLink;
    private WebView webNews;
    private ProgressBar web_loading;
    private HorizontalGridView horizontalGridView;
    private LinearLayout topHeader;
    private ImageView menuButton, actionLogo;
    private RelativeLayout webContainer;
    private View menuSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view_screen_1);
        generateScreenOpen("NoSubscription", getClass().getSimpleName());
        Init();
        setData();
        setStyle();
    }

    private void Init() {
        web_loading = findViewById(R.id.web_loading);
        webNews = findViewById(R.id.webNews);
        topHeader = findViewById(R.id.topHeader);
        horizontalGridView = findViewById(R.id.customMenu);
        actionLogo = findViewById(R.id.actionLogo);
        menuButton = findViewById(R.id.btnMenu);
        menuSelector = findViewById(R.id.headerToaster);
        webContainer = findViewById(R.id.web_container);
    }

    private void setData() {
        /*set menu style*/
        setHeaderMenuStyle(horizontalGridView, "3");
        setHeaderToasterStyle(menuButton, menuSelector);
        // Client, settings and page are set up only for a non-empty URL; otherwise the WebView
        // stays blank and the spinner keeps its layout visibility.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            webLink = extras.getString("URL");
        }
        /*load website*/
        if (webLink != null && webLink.length() > 0) {
            webNews.getSettings().setJavaScriptEnabled(true);
            webNews.getSettings().setAllowFileAccess(false);
            webNews.getSettings().setDisplayZoomControls(false);
            webNews.getSettings().setBuiltInZoomControls(true);
            webNews.setVerticalScrollBarEnabled(true);
            webNews.setHorizontalScrollBarEnabled(true);
            webNews.getSettings().setLoadWithOverviewMode(true);
            webNews.getSettings().setUseWideViewPort(true);
            webNews.getSettings().setDomStorageEnabled(true);
            webNews.getSettings().setLoadsImagesAutomatically(true);
            webNews.getSettings().setPluginState(WebSettings.PluginState.ON);
            webNews.getSettings().setAllowContentAccess(true);

            // Constructing Callback makes the spinner visible before loadUrl starts the request,
            // and onPageFinished hides it again.
            webNews.setWebViewClient(new Callback());
            // Alerts go to the default WebChromeClient handling.
            webNews.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });
            webNews.loadUrl(webLink);
        }
    }

    private void setStyle() {
        // The header is hidden for the hospitality and Snavigation skins; setWebStyle can change
        // its visibility again when header sizes are present.
        if (MyApplication.isHospitality(AppPrefs.getProvisioningModel(this).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim()) || MyApplication.isSnavigation(AppPrefs.getProvisioningModel(this).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
            topHeader.setVisibility(View.GONE);
        }
        webContainer.setBackgroundColor(getResources().getColor(2131099745, getTheme()));
        topHeader.setBackgroundColor(getResources().getColor(R.color.color_219419522a, getTheme()));

        if (SplashActivity.mStyleModel != null) {
            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody mStyleBody = SplashActivity.mStyleModel.getGlobals().getBody();
                StyleHeader mStyleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();
                // When globals exist but the body or header is null, only the default colors apply
                // and no fetch is made.
                if (mStyleBody != null && mStyleHeader != null) {
                    setWebStyle(mStyleBody, mStyleHeader);
                }
            } else {
                setWebStyleAgain();
            }
        } else {
            setWebStyleAgain();
        }
    }

    private void setWebStyle(StyleBody mStyleBody, StyleHeader mStyleHeader) {
        webContainer.setBackgroundColor(Color.parseColor(checkValueIsNull(mStyleBody
                .getBackgroundColor(), "#002856")));
        topHeader.setBackgroundColor(Color.parseColor(checkValueIsNull(mStyleHeader.getBackgroundColor(),
                "#33284282")));
        // Both the header height and the logo height must be non-empty; e.g. "60px solid" becomes
        // 60, used unscaled as the header height and, on the skin that passes isWelveTro, as the
        // WebView's top margin so the page starts below the header.
        if (mStyleHeader.getHeight().length() > 0 && mStyleHeader.getImageHeight().length() > 0) {
            String mHeight = mStyleHeader.getHeight().split(" ")[0].replace("px", "");
            topHeader.getLayoutParams().height = Integer.parseInt(mHeight);
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams)
                    webNews.getLayoutParams());

            if (MyApplication.isWelveTro(AppPrefs.getProvisioningModel(this).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                marginLayoutParams.topMargin = Integer.parseInt(mHeight);
                webNews.setLayoutParams(marginLayoutParams);
                topHeader.setVisibility(View.VISIBLE);
            } else {
                topHeader.setVisibility(View.GONE);
            }

            // Text before the first px, e.g. "40px" gives a 40 px logo height.
            int mActionLogoHeight = Integer.parseInt(mStyleHeader.getImageHeight().split("px")[0]);
            actionLogo.getLayoutParams().height = mActionLogoHeight;
        }
        try {
            // Every step of this chain can be null; failures are logged and also sent to
            // CrashReporter.
            List<StyleNavigation> navigationList = SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
            if (navigationList != null) {
                loadLogoImage(this, actionLogo, navigationList);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.recordException(e);
        }
    }

    /**
     * Fetches provisioning and, on success, restyles the menu and runs setStyle again; retry
     * callbacks are ignored.
     */
    private void setWebStyleAgain() {
        ApiClient.fetchProvisioning(activity, new StyleCallback() {
            @Override
            public void onSuccess() {
                setHeaderMenuStyle(horizontalGridView, "3");
                setStyle();
            }

            public void onRetry(int retryCount) {
            }
        });
    }

    @Override
    public void handleOnBackPressed() {
        // Back steps through the page history first, and the screen closes only when there is
        // nothing left to go back to.
        if (webNews.canGoBack()) {
            webNews.goBack();
        } else {
            finish();
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading keeps every link inside this WebView, and each
     * finished page hides the spinner.
     */
    public class Callback extends WebViewClient {
        public Callback() {
            web_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            web_loading.setVisibility(View.GONE);
        }
    }

}
