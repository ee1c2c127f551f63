package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.R;
import com.welvetro.access.host.Host;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.multiplayer.MultiPlayerActivity;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.utils.MyTvInputService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.ChannelRepository;

/**
 * The live-TV jobs through the real screens and player against the stand-in: a box logged in
 * through the log-in screen (the download fills the guide), then the landing, the guides, the
 * full-screen player, multiview, the home's card preview, the deep link and the system guide's
 * tune through the TV input session (the speed test's
 * single video player: SettingsJobsTest).
 */
public class LiveJobsTest extends HostedTest {

    @Test
    public void landingGuidesAndFullScreenPlayTheStandInsStreams() throws Exception {
        loggedInAs("alice", "alice123");
        host.click("Live TV");
        until(LiveTVActivity.class);
        Player preview = playing("/ch101/");
        assertEquals(Host.state(preview), 0.15f, preview.getVolume(), 0.001f);
        host.click("btn_pluto");
        String shown = host.dump();
        assertTrue(shown, shown.contains("would start") && shown.contains("market://details?id=tv.pluto.android"));
        host.click("btn_subscription");
        until(SubscriptionActivity.class);
        playing("/ch101/");
        playing("/ch103/");
        host.click("img_btn_expand");
        until(FullEPGActivity.class);
        playing("/ch103/");

        host.key("DPAD_CENTER");
        until(FullScreenEPGPlayerActivity.class);
        playing("/ch103/");
        host.key("DPAD_UP");
        playing("/ch104/");
        host.key("DPAD_DOWN");
        playing("/ch103/");

        number("108");
        untilShown("enterPinCodeEditText");
        host.type("enterPinCodeEditText", "9999");
        host.click("enterPinCodeSubmitImageView");
        assertEquals("The PIN you entered is not valid", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.click("enterPinCodeDeleteImageView");
        host.type("enterPinCodeEditText", "1234");
        host.click("enterPinCodeSubmitImageView");
        playing("/ch108/");

        number("101");
        playing("/ch101/clip");
        host.key("DPAD_LEFT");
        playing("/ch101/from");
        untilShown("CATCHUP");
        host.key("DPAD_RIGHT");
        playing("/ch101/clip");
        host.click("btn_tracks");
        assertTrue(host.dump(), ShadowDialog.getLatestDialog().isShowing());
        host.key("BACK");

        host.key("MENU");
        until(MultiPlayerActivity.class);
        playing("/ch101/");
        // tiles up to location 101's multiplayer_count (4): Down opens the picker on a new tile, then the menu button
        host.key("DPAD_DOWN");
        pickNextChannel("/ch103/");
        host.click("btnMenu");
        pickNextChannel("/ch104/");
        // a tile added for a pick and left without one (Back) is removed again
        host.click("btnMenu");
        host.waitMs(1500);
        ViewGroup tiles = host.current().findViewById(R.id.multi_player_layout);
        assertEquals(4, tiles.getChildCount());
        host.key("BACK");
        assertEquals(3, tiles.getChildCount());
        host.click("btnMenu");
        pickNextChannel("/ch105/");
        assertEquals(4, tiles.getChildCount());
        assertTrue(!host.current().findViewById(R.id.btnMenu).isShown());
        host.key("DPAD_CENTER");
        until(FullScreenEPGPlayerActivity.class);
        playing("/ch105/");
    }

    @Test
    public void cardPreviewAndDeepLinkPlay() throws Exception {
        loggedInAs("alice", "alice123");
        playing("/media/m101/");
        // the decoder the settings' MediaDecoder list stores: the player takes the software one
        AppPrefs.putStringPref(host.app, "MediaDecoder", "Software Decoder");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yondoo://live/CCLASS"));
        host.open(link.setClassName(host.app, host.app.getPackageManager().resolveActivity(link, 0).activityInfo.name));
        until(FullScreenEPGPlayerActivity.class);
        playing("/ch103/");

        // the system's TV app tunes a channel the download published under the app's input, as the framework would
        long channelRow;
        try (Cursor published = host.app.getContentResolver().query(TvContract.Channels.CONTENT_URI, new String[]{TvContract.Channels._ID}, null, null, null)) {
            assertTrue(published.moveToFirst());
            channelRow = published.getLong(0);
        }
        TvInputService.Session session = Robolectric.buildService(MyTvInputService.class).create().get().onCreateSession("tv-input");
        List<String> told = new ArrayList<>();
        Class<?> callback = Class.forName("android.media.tv.ITvInputSessionCallback");
        Method initialize = TvInputService.Session.class.getDeclaredMethod("initialize", callback);
        initialize.setAccessible(true);
        initialize.invoke(session, Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, (proxy, method, args) -> {
            told.add(method.getName());
            return null;
        }));
        assertTrue(session.onTune(TvContract.buildChannelUri(channelRow)));
        for (int i = 0; i < 100 && !told.contains("onVideoAvailable"); i++) {
            host.waitMs(100);
        }
        assertTrue(told.toString(), told.contains("onVideoAvailable"));
        session.onRelease();
    }

    @Test
    public void unsubscribedChannelInTheGuidesAndTheOverlayAfterItsProgrammeEnds() throws Exception {
        loggedInAs("alice", "alice123");
        // the guides list every channel, as after the app's Exit (it resets the filter to All); alice's Sports Plus (102) has ended
        AppPrefs.setFilterPref(host.app, 0);
        host.click("Live TV");
        until(LiveTVActivity.class);
        playing("/ch101/");
        host.click("btn_subscription");
        until(SubscriptionActivity.class);
        playing("/ch103/");
        host.waitMs(1500); // the grid takes the focus a second after it is built
        // each mini-guide row's last programme is cut at the grid's end, not shortened by its start
        for (Object row : ((SubscriptionActivity) host.current()).channelAdapter.channels) {
            ChannelDataModel channel = (ChannelDataModel) row;
            if (channel.mProgramList != null) {
                ChannelEvent last = channel.mProgramList.get(channel.mProgramList.size() - 1);
                assertTrue(channel.getChannelName() + ": " + last.getDuration(), last.getDuration() > 0);
            }
        }
        // mini guide: OK on 102's programme tunes the selected preview, which shows the notice and loads no stream
        host.key("DPAD_DOWN");
        host.waitMs(200); // keys closer than 150 ms are dropped (MasterActivity's repeat guard)
        host.key("DPAD_UP");
        host.key("DPAD_CENTER");
        untilShown("Not subscribed");
        assertNull(((PlayerView) host.current().findViewById(R.id.playerView2)).getPlayer().getCurrentMediaItem());
        host.click("img_btn_expand");
        until(FullEPGActivity.class);
        // full guide, on 102: OK twice (a double click: openChannelEvent) shows the dialog, the guide stays
        host.key("DPAD_CENTER");
        host.key("DPAD_CENTER");
        untilShown("Channel not subscribed");
        host.click("ok_btn");
        assertTrue(host.current() instanceof FullEPGActivity);

        // full screen on 101; the overlay's programme ended (a past window): the 1 s ticker shows the one now on
        host.waitMs(200);
        host.key("DPAD_UP");
        host.key("DPAD_CENTER");
        until(FullScreenEPGPlayerActivity.class);
        FullScreenEPGPlayerActivity full = (FullScreenEPGPlayerActivity) host.current();
        playing("/ch101/");
        long before = System.currentTimeMillis();
        full.setProgress(new Date(0), new Date(60_000));
        host.waitMs(1500);
        String title = full.getExoTitle().getText().toString();
        long[] shown = full.getTimings();
        long after = System.currentTimeMillis();
        // the programme on at the tick, which came between the two reads (a programme may end in between)
        assertTrue(shown[0] <= after && before < shown[1]);
        assertEquals(ChannelRepository.getCurrentEvent(1101, shown[0]).getTitle(), title);
    }

    @Test
    public void landingWithoutASubscriptionShowsTheNoSubscriptionDialog() throws Exception {
        loggedInAs("dave", "dave123");
        host.open(new Intent(host.app, LiveTVActivity.class).putExtra("MODE", 1));
        playing("/promo/");
        host.click("btn_subscription");
        host.waitMs(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(host.dump(), dialog != null && dialog.isShowing());
        assertTrue(host.current() instanceof LiveTVActivity);
    }

    @Test
    public void hospitalityGuideResumesTheLastWatchedChannel() throws Exception {
        host.logIn("201", "alice", "alice123");
        until(HomeActivity.class);
        // the guide lists its channels from the guide downloaded after the log-in
        assertTrue(host.waitUntil(HostedTest::guideUpdated, 30000));
        host.click("menuItem2");
        until(FreeAccessActivity.class);
        host.key("DPAD_LEFT"); // the menu opens on Guide
        host.key("DPAD_CENTER");
        // EpgFragment: the stand-in's last watched channel (1101, number 101) plays in the guide's preview
        playing("/ch101/");
        untilShown("Welvetro News");
    }

    @Test
    public void sideNavigationGuideResumesTheLastWatchedChannel() throws Exception {
        host.logIn("102", "alice", "alice123");
        until(SNavigationActivity.class);
        View rows = host.view("rowsSupportFragment");
        assertTrue(host.dump(), host.waitUntil(() -> rows.findFocus() != null
                && guideUpdated(), 30000));
        host.key("DPAD_UP"); // from the rows' card: the genre filter, then the menu, on Guide
        host.key("DPAD_LEFT");
        host.key("DPAD_UP");
        host.key("DPAD_CENTER");
        // EpgGuideFragment: the last watched channel (1101, number 101) plays in the guide's preview
        playing("/ch101/");
        untilShown("Welvetro News");
    }

    /** Location 101 provisioned and the password form filled, as a user would; home is shown and the guide downloaded. */
    private void loggedInAs(String user, String password) throws Exception {
        provision("101");
        host.open(new Intent(host.app, LoginActivity.class));
        logIn(user, password);
        until(YFActivity.class);
        untilShown("Live TV");
    }

    /** In the multiview's channel picker, the card right of the last channel picked, picked: its tile plays. */
    private void pickNextChannel(String urlPart) throws InterruptedException {
        host.waitMs(1500);
        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        playing(urlPart);
    }

    /** The channel number typed on the remote, then the search's wait. */
    private void number(String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) {
            host.key(String.valueOf(digit));
        }
        host.waitMs(3500);
    }

    /** A player shown on the screen in front once it plays a stream whose URL holds this part. */
    private Player playing(String urlPart) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            for (PlayerView view : Host.playerViews(host.current().getWindow().getDecorView(), new ArrayList<>())) {
                Player player = view.getPlayer();
                if (player != null && player.isPlaying() && player.getCurrentMediaItem() != null
                        && player.getCurrentMediaItem().localConfiguration.uri.toString().contains(urlPart)) {
                    return player;
                }
            }
            host.waitMs(100);
        }
        fail("nothing playing " + urlPart + ":\n" + host.dump());
        return null;
    }
}
