package com.welvetro.access.activities;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvetro.access.host.HostedTest;

import org.junit.Test;

/**
 * Home jobs through the real screens against the stand-in: the top-navigation home's rows and
 * "Watch Now", details with favourites and cast, the partner apps, the hospitality home, and exit.
 */
public class HomeJobsTest extends HostedTest {

    private String dumpAfter(String clickOrKey) {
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
        String store = dumpAfter("btnWatchNow");
        assertTrue(store, store.contains("would start: ") && store.contains("on market://details?id=tv.pluto.android"));
        host.install("tv.pluto.android");
        host.waitMs(700); // the button takes one click in 600 ms
        String app = dumpAfter("btnWatchNow");
        assertTrue(app, app.contains("pkg=tv.pluto.android } on plutotv://movie/m101"));
    }

    @Test
    public void moreInfoShowsTheMoviesDetailsAddsItToFavouritesAndOpensACastMember() throws Exception {
        loggedInAt("101", YFActivity.class);
        untilShown("Harbor Run");
        host.click("btnMoreInfo");
        until(YFDetailsActivity.class);
        untilShown("The tide waits for no one.");
        untilShown("7.1 | 2019 | Action, Thriller | 1h 44m");
        host.click("favoritesButton");
        untilShown("Play Favorites");
        host.click("Marcus Vale");
        until(YFCastActivity.class);
        untilShown("Marcus Vale began on stage in Portland before turning to action and drama roles.");
        untilShown("Cold Harbor");
    }

    @Test
    public void appsScreenLaunchesTheInstalledAppAndSendsAMissingOneToItsStorePage() throws Exception {
        loggedInAt("101", YFActivity.class);
        host.click("Apps");
        until(AppActivity.class);
        untilShown("My Favorites - Apps");
        untilShown("Free movies and live channels.");
        String store = dumpAfter("DPAD_CENTER");
        assertTrue(store, store.contains("on market://details?id=tv.pluto.android"));
        host.install("tv.pluto.android");
        String launched = dumpAfter("DPAD_CENTER");
        assertTrue(launched, launched.contains("would start: ") && launched.contains("tv.pluto.android"));
        assertTrue(launched, !launched.contains("market://"));
    }

    @Test
    public void backAsksBeforeExitingCancelStaysAndExitEndsTheProcessForTheLauncher() throws Exception {
        loggedInAt("101", YFActivity.class);
        host.key("BACK");
        until(FinishActivity.class);
        untilShown("Do you want to exit?");
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        until(YFActivity.class);
        host.key("BACK");
        until(FinishActivity.class);
        String exit = dumpAfter("DPAD_CENTER");
        assertTrue(exit, exit.contains("would start: Intent { act=android.intent.action.MAIN cat=[android.intent.category.HOME]")
                && exit.contains("app process ended: System.exit(0)"));
    }

    @Test
    public void hospitalityHomeShowsClockWeatherAndItsMenu() throws Exception {
        provision("201");
        host.launch();
        until(ShortCodeLoginActivity.class);
        for (int i = 0; i < 50 && !((TextView) host.view("shortCodeValue")).getText().toString().matches("\\w{6}"); i++) {
            host.waitMs(100);
        }
        host.approve("alice", "alice123", null);
        until(HomeActivity.class);
        untilShown("Patchy rain possible");
        untilShown("41○F");
        untilShown("Latest");
        host.click("menuItem3");
        until(com.welvetro.access.hospitality.FreeAccessActivity.class);
    }

    @Test
    public void searchFromTheTopNavigationListsTheTitlesMatchingTheTypedWord() throws Exception {
        loggedInAt("101", YFActivity.class);
        for (int i = 0; i < 4; i++) {
            host.key("DPAD_RIGHT"); // Free, Live TV, Guide, Apps, then the search icon
        }
        host.key("DPAD_CENTER");
        until(SearchActivity.class);
        host.type("search_text", "harbor");
        untilShown("Cold Harbor");
        untilShown("A dock worker races the night tide to expose a smuggling ring.");
    }
}
