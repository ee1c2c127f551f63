/*
 * Callbacks the live-TV landing uses to ask its screen to open other screens or apps, and to react
 * to focus moving up or onto its icon.
 */
package unnamed;

import com.welvetro.access.model.livetv.LiveTVButton;

/**
 * The screen that shows the live-TV landing (LiveTvLandingController) and carries out what its
 * buttons ask for.
 */
public interface LiveTvHost {

    void launchEPGGuideScreen();

    void launchFreeAccessScreen();

    void launchThirdPartyApplication(int position, LiveTVButton button);

    void moveFocusUpDirection();

    void yondooIconFocusChange(boolean isFocused);
}
