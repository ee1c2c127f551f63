/*
 * Each test drives the app's real activities through the inherited host: it logs in at a location,
 * waits for a home activity, then sends clicks, D-pad keys and typed text. Results are checked
 * against the host's text dump, which records shown text, would-be activity starts and player
 * states, or against live view and adapter state when the dump lacks it. loggedInAt opens the
 * top-navigation home, while shortCodeLogInAt waits for whichever home the location's style opens.
 * Helpers read row titles from the browse fragment's adapter, the first player's state, and views
 * found by walking the hierarchy.
 */
package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetro.access.R;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.welvetro.access.host.Host;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home jobs through the real screens against the stand-in: the top-navigation home's rows and
 * "Watch Now", details with favourites and cast, the partner apps, search, the hospitality home with
 * its sections (free rows, podcasts), the side-navigation home, and exit.
 */
public class HomeJobsTest extends HostedTest {

    private String dumpAfter(String clickOrKey) {
        // Names that start with DPAD_, and BACK alone, are sent as key events; any other string is
        // treated as a view to click, and the dump is taken right after that one action.
        if (clickOrKey.startsWith("DPAD_") || clickOrKey.equals("BACK")) {
            host.key(clickOrKey);
        } else {
            host.click(clickOrKey);
        }
        return host.dump();
    }

    @Test
    public void watchNowOpensTheProvidersStorePageThenTheInstalledAppByItsDeepLink() throws Exception {
        loggedInAt("101", YFActivity.class);
        untilShown("Harbor Run");
        // Without the provider's app installed, the button sends to the provider's store page.
        String store = dumpAfter("btnWatchNow");
        assertTrue(store, store.contains("would start: ") && store.contains("on market://details?id=tv.pluto.android"));
        // Once the app is installed, the same button opens it by the movie's deep link instead of
        // the store.
        host.install("tv.pluto.android");
        host.waitMs(700); // the button takes one click in 600 ms
        String app = dumpAfter("btnWatchNow");
        assertTrue(app, app.contains("pkg=tv.pluto.android } on plutotv://movie/m101"));
        // the genre filter rebuilds the rows with that genre's titles only (content.json genre_ids)
        host.click("actionRadio");
        assertTrue(titles(), titles().equals("Harbor Run;Full Throttle;"));
        // Each radio rebuilds the rows from the full list, so the family filter shows its own
        // three titles rather than narrowing the action set.
        host.click("familyRadio");
        assertTrue(titles(), titles().equals("Starlight Pups;Family Recipe;Wild Wings;"));
    }

    /** The titles of the top-navigation home's rows, in order. */
    private String titles() {
        // The rows belong to the BrowseSupportFragment found by resource id in the current
        // YFActivity; each row must be a ListRow of YondooResultModel, or the casts throw.
        ObjectAdapter rows = ((BrowseSupportFragment) ((YFActivity) host.current()).getSupportFragmentManager().findFragmentById(2131428821)).getAdapter();
        StringBuilder titles = new StringBuilder();
        // A ';' follows every title, so two titles read "A;B;" and empty rows give an empty
        // string.
        for (int r = 0; r < rows.size(); r++) {
            ObjectAdapter row = ((ListRow) rows.get(r)).getAdapter();
            for (int i = 0; i < row.size(); i++) {
                titles.append(((YondooResultModel) row.get(i)).getTitle()).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void moreInfoShowsTheMoviesDetailsAddsItToFavouritesAndOpensACastMember() throws Exception {
        loggedInAt("101", YFActivity.class);
        untilShown("Harbor Run");
        host.click("btnMoreInfo");
        until(YFDetailsActivity.class);
        untilShown("The tide waits for no one.");
        untilShown("7.1 | 2019 | Action, Thriller | 1h 44m");
        // Adding to favourites makes the Play Favorites button appear, and the next wait depends
        // on it.
        host.click("favoritesButton");
        untilShown("Play Favorites");
        // The cast card is clicked by the person's name text.
        host.click("Marcus Vale");
        until(YFCastActivity.class);
        untilShown("Marcus Vale began on stage in Portland before turning to action and drama roles.");
        untilShown("Cold Harbor");
    }

    @Test
    public void playFavoritesPlaysTheFirstFavouritesTrailerThenTheTransportRowsNextPlaysTheNext() throws Exception {
        loggedInAt("101", YFActivity.class);
        untilShown("Harbor Run");
        host.click("btnMoreInfo");
        until(YFDetailsActivity.class);
        untilShown("The tide waits for no one.");
        host.click("favoritesButton");
        untilShown("Play Favorites");
        for (int i = 0; i < 3; i++) {
            host.key("DPAD_DOWN"); // down the rows to the provider's other titles
        }
        host.click("The Paper Garden (2021-03-05)"); // another title of the provider, a favourite too
        untilShown("Some things grow in the quiet.");
        host.click("favoritesButton");
        // The static favourites map is polled until the provider's list holds both titles, so the
        // second favourite has been stored before playback is started.
        assertTrue(host.waitUntil(() -> YFActivity.favoritesList.get("pluto").size() == 2, 5000));
        host.click("btWishlist");
        until(PlaybackActivity.class);
        // Player states in the dump read "playing" and then the URL, so the media base plus a
        // title's clip path shows which title is playing.
        String media = "player video_surface: playing " + host.backend.baseUrl() + "/media/";
        assertTrue(host.waitUntil(() -> host.dump().contains(media + "m101/clip.m3u8"), 3000));
        host.key("DPAD_UP"); // from the progress bar to the first button (previous), then right to next
        for (int i = 0; i < 4; i++) {
            host.key("DPAD_RIGHT");
        }
        host.key("DPAD_CENTER");
        assertTrue(host.waitUntil(() -> host.dump().contains(media + "m102/clip.m3u8"), 1000)); // the first (4 s) has not ended
        host.key("BACK"); // the controls go, then the player
        host.key("BACK");
        until(YFDetailsActivity.class);
    }

    @Test
    public void appsScreenLaunchesTheInstalledAppAndSendsAMissingOneToItsStorePage() throws Exception {
        loggedInAt("101", YFActivity.class);
        host.click("Apps");
        until(AppActivity.class);
        untilShown("My Favorites - Apps");
        untilShown("Free movies and live channels.");
        // Focus starts on the first app card, so a center press opens it without any navigation.
        String store = dumpAfter("DPAD_CENTER");
        assertTrue(store, store.contains("on market://details?id=tv.pluto.android"));
        host.install("tv.pluto.android");
        String launched = dumpAfter("DPAD_CENTER");
        assertTrue(launched, launched.contains("would start: ") && launched.contains("tv.pluto.android"));
        // The launch must not also send to the store page.
        assertTrue(launched, !launched.contains("market://"));
    }

    @Test
    public void backAsksBeforeExitingCancelStaysAndExitEndsTheProcessForTheLauncher() throws Exception {
        loggedInAt("101", YFActivity.class);
        // BACK on the home opens the exit question instead of finishing the activity.
        host.key("BACK");
        until(FinishActivity.class);
        untilShown("Do you want to exit?");
        // Down, then center picks the option that keeps the app running, and the home comes back.
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        until(YFActivity.class);
        host.key("BACK");
        until(FinishActivity.class);
        // Center on the default focus exits: the host records the launcher's home intent and the
        // process ending with status 0.
        String exit = dumpAfter("DPAD_CENTER");
        assertTrue(exit, exit.contains("would start: Intent { act=android.intent.action.MAIN cat=[android.intent.category.HOME]")
                && exit.contains("app process ended: System.exit(0)"));
    }

    /** A new box at this location logs in with the short code shown (the splash's style picks the skin's home). */
    private void shortCodeLogInAt(String location, Class<? extends android.app.Activity> home) throws Exception {
        // Uses the default test account.
        shortCodeLogInAt(location, home, "alice", "alice123");
    }

    private void shortCodeLogInAt(String location, Class<? extends android.app.Activity> home, String user, String password) throws Exception {
        host.logIn(location, user, password);
        // Waits for the given home class, so a location whose style opens a different home fails
        // here.
        until(home);
    }

    @Test
    public void hospitalityHomePlaysTheStylesDefaultTrackAPickedOneAndIdleTimeOpensTheSlideShow() throws Exception {
        shortCodeLogInAt("201", HomeActivity.class);
        TextView title = (TextView) host.view("text_audio_up_down_view");
        // The player state carries "?latest at" once the style's default track plays, and the
        // title then reads Latest.
        assertTrue(host.waitUntil(() -> audio().contains("?latest at"), 10000));
        assertEquals("Latest", title.getText().toString());
        host.click("linear_audio_layout_container");
        String popup = host.dump();
        // The dump writes each popup item as its text, two spaces and its view id.
        assertTrue(popup, popup.contains("Home  #audio_menu_title") && popup.contains("Latest  #audio_menu_title"));
        // Up from the current entry reaches Home, and center picks it as the new track.
        host.key("DPAD_UP");
        host.key("DPAD_CENTER");
        assertTrue(host.waitUntil(() -> audio().startsWith("playing") && audio().contains("?audio at"), 10000));
        assertEquals("Home", title.getText().toString());

        // the inactivity timeout passes now: the slide show of the style's images opens, a key closes it
        java.lang.reflect.Field executor = HomeActivity.class.getDeclaredField("scheduledExecutorService");
        // The inactivity timer lives in a private field, so reflection fetches the activity's
        // executor and runDelayed fires its pending task at once.
        executor.setAccessible(true);
        host.runDelayed((java.util.concurrent.ScheduledExecutorService) executor.get(host.current()));
        // The slide show is a dialog, so Robolectric's ShadowDialog returns the most recently
        // shown one.
        Dialog slides = ShadowDialog.getLatestDialog();
        assertTrue(slides != null && slides.isShowing());
        ImageView image = slides.findViewById(R.id.ivImageOnDialog);
        // Images load asynchronously, so the first may take up to 10 s.
        assertTrue(host.waitUntil(() -> image.getDrawable() != null, 10000));
        host.key("DPAD_DOWN");
        // Any key closes the slide show; DPAD_DOWN is used here.
        assertFalse(slides.isShowing());
    }

    private String audio() {
        // Collects the player views under the decor view and formats the first one's player state
        // with Host.state; a screen with no player view throws here.
        return Host.state(Host.playerViews(host.current().getWindow().getDecorView(), new java.util.ArrayList<>()).get(0).getPlayer());
    }

    @Test
    public void hospitalityHomeShowsClockWeatherAndItsMenuWhoseLatestSectionListsTheFreeRows() throws Exception {
        shortCodeLogInAt("201", HomeActivity.class);
        untilShown("Patchy rain possible");
        untilShown("41○F");
        untilShown("Latest");
        host.click("menuItem3");
        until(FreeAccessActivity.class);
        host.key("DPAD_LEFT"); // the menu opens on Latest
        host.key("DPAD_CENTER");
        untilShown("Crackle");
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        until(YFDetailsActivity.class);
        untilShown("Everyone in town has a secret.");
    }

    @Test
    public void anExpiredSubscriptionKeepsLiveTvAndTheGuideClosed() throws Exception {
        // Same location, with an account whose subscription has lapsed.
        shortCodeLogInAt("201", HomeActivity.class, "dave", "dave123");
        host.click("menuItem2");
        untilShown("You must be subscribed to watch this channel");
        // BACK dismisses the notice; the final check shows that neither the live TV entry nor the
        // guide entry left the home.
        host.key("BACK");
        host.click("menuItem1");
        untilShown("You must be subscribed to watch this channel");
        assertTrue(host.current() instanceof HomeActivity);
    }

    @Test
    public void browseSectionListsPodcastsAndOneOpensItsProvidersStorePage() throws Exception {
        shortCodeLogInAt("201", HomeActivity.class);
        host.click("menuItem4");
        until(FreeAccessActivity.class);
        host.key("DPAD_LEFT"); // the menu opens on Browse
        host.key("DPAD_CENTER");
        untilShown("Top Podcasts");
        // Focus sits on the first podcast card, and pressing it sends to its provider's store
        // page.
        String store = dumpAfter("DPAD_CENTER");
        assertTrue(store, store.contains("on market://details?id=com.spotify.tv.android"));
    }

    @Test
    public void sideNavigationHomeDrawsItsSvgIconListsTheFreeRowsAndACardOpensItsDetails() throws Exception {
        shortCodeLogInAt("102", SNavigationActivity.class);
        untilShown("Xumo Play");
        // the style names the menu's search icon as an SVG document: SvgModule decodes it to a picture
        ImageView icon = (ImageView) ((View) titled(host.current().getWindow().getDecorView(), "Search").getParent()).findViewById(R.id.iv_headerIcon);
        // SVG decoding runs asynchronously, so the loop polls up to 30 times, 100 ms apart, about
        // 3 s in all.
        for (int i = 0; i < 30 && !(picture(icon) instanceof PictureDrawable); i++) {
            host.waitMs(100);
        }
        assertTrue(String.valueOf(icon.getDrawable()), picture(icon) instanceof PictureDrawable);
        // up from the rows reaches the genre filter, left from there opens the menu on Free ("2"); Apps ("4") below it
        for (int i = 0; i < 30 && !(host.current().getCurrentFocus() instanceof BaseCardView); i++) {
            host.waitMs(100); // the first card takes focus once its row is laid out
        }
        host.key("DPAD_UP");
        host.key("DPAD_LEFT");
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        untilShown("Streaming");
        host.key("BACK"); // back to the previous section, Free
        untilShown("Xumo Play");
        // Down, then center opens a card of the free rows.
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        until(YFDetailsActivity.class);
        untilShown("Everyone in town has a secret.");
    }

    @Test
    public void searchFromTheTopNavigationListsTheTitlesMatchingTheTypedWord() throws Exception {
        loggedInAt("101", YFActivity.class);
        for (int i = 0; i < 4; i++) {
            host.key("DPAD_RIGHT"); // Free, Live TV, Guide, Apps, then the search icon
        }
        host.key("DPAD_CENTER");
        until(SearchActivity.class);
        // Typing into the search field runs the search, and the matching titles appear with their
        // descriptions.
        host.type("search_text", "harbor");
        untilShown("Cold Harbor");
        untilShown("A dock worker races the night tide to expose a smuggling ring.");
    }

    @Test
    public void hospitalitySearchShowsTheDefaultListThenTheTitlesMatchingTheTypedWord() throws Exception {
        shortCodeLogInAt("201", HomeActivity.class);
        host.click("menuItem3");
        until(FreeAccessActivity.class);
        host.key("DPAD_LEFT"); // the menu opens on Latest; Browse, then Search
        host.key("DPAD_DOWN");
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        untilShown("The migration of the Arctic tern, from pole to pole."); // the home fetched the default list
        // The hospitality panel takes its typed text through its on-screen keyboard view.
        host.type("searchKeyboard", "harbor");
        untilShown("A dock worker races the night tide to expose a smuggling ring.");
    }

    /** The menu row's title view showing this text (hidden while the menu is collapsed). */
    private static TextView titled(View view, String text) {
        // Matches only title views with this text; contentEquals compares the characters, so
        // styled text also matches.
        if (view instanceof TextView && view.getId() == R.id.tv_titleView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order: the first match wins, and null comes back when nothing
        // matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Drawable picture(ImageView icon) {
        Drawable shown = icon.getDrawable();
        // A fade-in can wrap the loaded image in a TransitionDrawable; layer 1 is the image it
        // fades to, and any other drawable is returned as it is.
        return shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown;
    }
}
