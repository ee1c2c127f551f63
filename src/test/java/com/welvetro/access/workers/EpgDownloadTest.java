/*
 * Logs a test user in through the host and waits for the workers to fill the guide database. It
 * then checks the broadcasts the guide screens listen for, each day's events in ChannelRepository,
 * the stored guide version, and the channel and program rows published to the TV provider. The
 * second test repeats the log-in and checks the repository's lookups by number and name, the name
 * orderings, favourites, event-at-a-time and range queries, and the live stream lookup. Exact
 * counts hold because the host's backend serves fixed data.
 */
package com.welvetro.access.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.tv.TvContract;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.assistant.DeepLinkingActivity;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.utils.MyTvInputService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import unnamed.ChannelRepository;

/**
 * J11, J17, J7: a log-in downloads the channel list and seven days of guide (FetchChannelListWorker,
 * FetchEPGWorker under WorkManager) into the database the guides query, and publishes the channels
 * and programmes to the system TV provider.
 */
public class EpgDownloadTest extends HostedTest {
    /**
     * Milliseconds in a day: 24 * 3600 * 1000.
     */
    private static final long DAY = 86400000L;

    @Test
    public void logInFillsTheGuideForSevenDaysAndPublishesItToTheTvProvider() throws Exception {
        List<String> heard = new ArrayList<>();
        // Each broadcast is kept as action, result extra and four-hour flag, so order and content
        // can be asserted as plain strings.
        BroadcastReceiver screen = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction() + " " + intent.getStringExtra("result") + " " + intent.getBooleanExtra("is4HoursEPGDownloaded", false));
            }
        };
        IntentFilter filter = new IntentFilter("ACTION_EPG_CHANGED");
        filter.addAction("refreshGuideTiming");
        // Registered before the log-in so the first broadcast can't be missed;
        // RECEIVER_NOT_EXPORTED keeps out other apps' broadcasts.
        host.app.registerReceiver(screen, filter, Context.RECEIVER_NOT_EXPORTED);

        host.logIn("101", "alice", "alice123");
        // Waits up to 60 s; on a timeout the host's dump is the failure message.
        assertTrue(host.dump(), host.waitUntil(HostedTest::guideUpdated, 60000));

        // the broadcasts the guides wait for: the first four hours, the first day, then each day's refresh
        assertEquals("ACTION_EPG_CHANGED success true", heard.get(0));
        assertTrue(heard.toString(), heard.contains("ACTION_EPG_CHANGED success false"));
        assertEquals(heard.toString(), 8, heard.stream().filter(h -> h.startsWith("refreshGuideTiming")).count());

        // every channel, alice's subscriptions (Sports Plus has ended), today and six more days, nothing after
        assertEquals(8, ChannelRepository.c().size());
        assertEquals(7, ChannelRepository.getCount());
        long today = ChannelRepository.getDayStart(System.currentTimeMillis());
        for (ChannelDataModel channel : (List<ChannelDataModel>) ChannelRepository.getSubscribedChannels()) {
            for (int day = 0; day < 7; day++) {
                // One hour past each day's start lands inside that day; each of days 0 to 6 must
                // have events.
                assertFalse(channel.getChannel_name() + " day " + day, ChannelRepository.getEventsForDay(channel.getChannel_id(), today + day * DAY + 3600000).isEmpty());
            }
            // Day 8 must be empty; day 7 is not checked, so events running just past the last day
            // do not fail the test.
            assertTrue(ChannelRepository.getEventsForDay(channel.getChannel_id(), today + 8 * DAY + 3600000).isEmpty());
        }
        // The downloaded guide's version is kept in default preferences under EPG_VERSION_PREF.
        assertEquals("1.0.1", MasterActivity.getDefaultPreferences(host.app).getString("EPG_VERSION_PREF", ""));

        // the system guide: this input's channels with their app links, and their programmes
        try (Cursor c = host.app.getContentResolver().query(TvContract.Channels.CONTENT_URI, null, "display_name=?", new String[] {"Welvetro News"}, null)) {
            assertTrue(c.moveToFirst());
            // The input id is built from this app's TV input service component, so the channels
            // must be published under that input.
            assertEquals(TvContract.buildInputId(new android.content.ComponentName(host.app, MyTvInputService.class)), c.getString(c.getColumnIndexOrThrow("input_id")));
            String link = c.getString(c.getColumnIndexOrThrow("app_link_intent_uri"));
            // The link must be an intent URI for the channel's epg_map_id, and resolving it must
            // land on DeepLinkingActivity.
            assertTrue(link, link.startsWith("yondoo://live/" + ChannelRepository.getChannelByNumber(101).getEpg_map_id() + "#Intent;"));
            Intent open = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
            assertEquals(DeepLinkingActivity.class.getName(), host.app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
            // Programs are matched by the channel's provider row id, not its backend id.
            try (Cursor p = host.app.getContentResolver().query(TvContract.Programs.CONTENT_URI, null, "channel_id=?", new String[] {c.getString(c.getColumnIndexOrThrow("_id"))}, null)) {
                assertTrue(p.getCount() > 0);
            }
        }
    }

    /** The queries the guides run on what was downloaded: by number, by name both ways, favourites, events at a time, streams. */
    @Test
    public void guideQueriesAnswerFromTheDownloadedGuide() throws Exception {
        host.logIn("101", "alice", "alice123");
        // Waits up to 60 s until getEventCount for channel 1101 two days ahead is positive.
        assertTrue(host.waitUntil(() -> ChannelRepository.getEventCount(1101, System.currentTimeMillis() + 2 * DAY) > 0, 60000));

        assertEquals("Welvetro News", ChannelRepository.getChannelByNumber(101).getChannel_name());
        List<String> asc = names(ChannelRepository.getChannelsByNameAsc());
        List<String> desc = names(ChannelRepository.getChannelsByNameDesc());
        assertEquals(7, asc.size());
        assertFalse("ended package left out", asc.contains("City Sports"));
        // The ascending list must equal its own sorted copy, and the descending list reversed must
        // equal it too.
        assertEquals(asc.stream().sorted().toList(), asc);
        java.util.Collections.reverse(desc);
        assertEquals(asc, desc);
        assertEquals(List.of("Welvetro News", "Planet Docs"), names(ChannelRepository.getFavoriteChannels()));

        long now = System.currentTimeMillis();
        ChannelEvent on = ChannelRepository.getCurrentEvent(1101, now);
        // The current event holds now, its start inclusive and its end exclusive.
        assertTrue(on.getTitle(), on.getEventStart() <= now && now < on.getEventEnd());
        ChannelEvent next = ChannelRepository.getCurrentEvent(1101, on.getEventEnd());
        // Asking at one event's end gives the next event, which proves the end bound is exclusive.
        assertEquals("an event ending at t gives way to the next", on.getEventEnd(), next.getEventStart());
        List<ChannelEvent> range = ChannelRepository.getEventsInRange(1101, now, now + 3 * 3600000);
        assertTrue(range.size() >= 3);
        for (int i = 1; i < range.size(); i++) {
            // Consecutive events in the range meet exactly, with no gap or overlap.
            assertEquals(range.get(i - 1).getEventEnd(), range.get(i).getEventStart());
        }
        Calendar tomorrow = Calendar.getInstance();
        // The next day's start plus an hour is a time inside tomorrow.
        tomorrow.setTimeInMillis(ChannelRepository.getNextDayStart(now) + 3600000);
        for (ChannelEvent e : (List<ChannelEvent>) ChannelRepository.getEventsForDay(1101, tomorrow.getTimeInMillis())) {
            // Each event listed for tomorrow must start or end on tomorrow's date in MM/dd/yyyy
            // form, so an event spanning midnight counts on both days.
            assertTrue(e.getProgramstart(), e.getProgramstart().startsWith(new java.text.SimpleDateFormat("MM/dd/yyyy").format(tomorrow.getTime()))
                    || e.getProgramend().startsWith(new java.text.SimpleDateFormat("MM/dd/yyyy").format(tomorrow.getTime())));
        }

        // the live stream of a channel: its HLS one
        assertNotNull(ChannelRepository.getLiveStream(1101));
        assertTrue(ChannelRepository.getLiveStream(1101).getStream_url().contains("/media/ch101/clip.m3u8"));
        // An unknown channel id gives null rather than an exception.
        assertEquals(null, ChannelRepository.getLiveStream(9999));
    }

    /**
     * Each element is cast to ChannelDataModel; a list of anything else throws ClassCastException.
     */
    private static List<String> names(List<?> channels) {
        List<String> names = new ArrayList<>();
        for (Object channel : channels) {
            names.add(((ChannelDataModel) channel).getChannel_name());
        }
        return names;
    }
}
