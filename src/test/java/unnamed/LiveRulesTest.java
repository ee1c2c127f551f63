/*
 * Checks three live-screen rules under Robolectric by driving the app's classes directly instead
 * of a running screen. The first test overrides ChannelSearchHelper.searchChannel to record
 * numbers, feeds it key codes, then moves the main looper's clock on. The second builds three
 * programmes from JSON and measures one time-bar cell. It then binds the programmes in both guide
 * adapters and compares widths. The third steps a three-channel PlaylistChannel with next and
 * previous. The tests share no state: each builds its own objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.playlist.PlaylistChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the live screens not already walked by LiveJobsTest: channel numbers typed on the
 * remote (ChannelSearchHelper) search at OK or at the fifth digit without the pause, and OK with
 * nothing typed is left to the screen; guide cells as wide as their programmes on the time bar;
 * zapping wraps at the ends of the playlist.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    @Test
    public void channelNumberEntrySearchesAtOkOrTheFifthDigit() {
        // Holds every number passed to searchChannel, in order, so the test can check which
        // searches ran and that no delayed one followed.
        List<Integer> searched = new ArrayList<>();
        // The override only records the number, while inputChannelNumber still decides when a
        // search happens.
        ChannelSearchHelper entry = new ChannelSearchHelper() {
            @Override
            public void searchChannel(int channelNumberToSearch) {
                searched.add(channelNumberToSearch);
            }
        };
        // A plain TextView is enough here, because the test never reads it.
        entry.setmTxtChannelChanger(new TextView(RuntimeEnvironment.getApplication()));

        // OK before any digit returns false and records nothing, so the key is left to the screen.
        assertFalse(entry.inputChannelNumber(KeyEvent.KEYCODE_DPAD_CENTER));
        // Digits return false while they are only being collected: "1" then "0" build 10.
        assertFalse(entry.inputChannelNumber(KeyEvent.KEYCODE_1));
        assertFalse(entry.inputChannelNumber(KeyEvent.KEYCODE_0));
        // OK after "1" and "0" returns true and searches 10 at once, the first expected entry.
        assertTrue(entry.inputChannelNumber(KeyEvent.KEYCODE_DPAD_CENTER));
        // These four digits start a new number, 1234, and none of them searches, since there are
        // fewer than five.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4}) {
            assertFalse(entry.inputChannelNumber(key));
        }
        // The fifth digit makes 12345 and searches without OK or the pause.
        assertTrue(entry.inputChannelNumber(KeyEvent.KEYCODE_5));
        // Exactly two searches in order: 10 from OK, then 12345 from the fifth digit.
        assertEquals(List.of(10, 12345), searched);
        // the pause's search was cancelled by each search: nothing more after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Still two after four idle seconds, because a delayed search would have added a third
        // entry.
        assertEquals(2, searched.size());
    }
    /**
     * A guide cell is as wide as its programme is long (epg_width_per_hour an hour), the length
     * taken from the programme's start and end as the download stores it, so a half-hour programme
     * spans one half-hour label of the time bar: the embedded guide (EventAdapter) and the full
     * guide (EpgChannelAdapter) alike.
     */
    @Test
    public void guideCellsAreAsWideAsTheirProgrammesOnTheTimeBar() {
        // get() without create() gives the activity with no lifecycle run, so only its context and
        // resources are used.
        FullEPGActivity activity = Robolectric.buildActivity(FullEPGActivity.class).get();
        ChannelDataModel channel = new ChannelDataModel();
        channel.setChannel_id(1101);
        channel.setEpg_map_id("WNEWS");
        // the stand-in's channel 101: slots of 30, 30 and 60 minutes
        List<ChannelEvent> row = new ArrayList<>();
        // Each pair is a start and an end on the same day, so the slots last 30, 30 and 60
        // minutes.
        for (String[] times : new String[][] {{"03:00", "03:30"}, {"03:30", "04:00"}, {"04:00", "05:00"}}) {
            // Gson fills the event from the download's JSON shape, with times as month/day/year
            // hour:minute:second text.
            ChannelEvent event = new Gson().fromJson("{\"id\":\"1\",\"title\":\"Night Brief\",\"programstart\":\"12/14/2026 "
                    + times[0] + ":00\",\"programend\":\"12/14/2026 " + times[1] + ":00\"}", ChannelEvent.class);
            event.toEventMaster();
            row.add(event);
        }
        // One horizontal parent serves as the recycler both adapters are given and as the parent
        // every cell is created in.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // A time-bar cell made for one label is the half-hour unit, and each expected width below
        // is a multiple of it.
        int halfHour = new TimebarAdapter(activity, List.of(0L), 1).onCreateViewHolder(parent, 0).itemView.getLayoutParams().width;
        // Both guides get the same channel, row and parent, so only the adapter class differs
        // between the two passes.
        List<RecyclerView.Adapter> guides = List.of(
                new EventAdapter(activity, channel, row, parent, new ChannelAdapter(null, List.of(channel), parent), 0, null),
                new EpgChannelAdapter(activity, channel, row, parent, new ChannelListHolder(activity, List.of(channel), parent), 0));
        for (RecyclerView.Adapter guide : guides) {
            List<Integer> widths = new ArrayList<>();
            for (int i = 0; i < row.size(); i++) {
                // A fresh holder per programme keeps one bind's width from carrying into the next.
                RecyclerView.ViewHolder cell = guide.onCreateViewHolder(parent, 0);
                guide.onBindViewHolder(cell, i);
                // The width comes from the layout params set while binding; no layout pass runs.
                widths.add(cell.itemView.getLayoutParams().width);
            }
            // A 30-minute slot is one unit and a 60-minute slot two, so a 150 px half hour gives
            // 150, 150 and 300.
            assertEquals(List.of(halfHour, halfHour, 2 * halfHour), widths);
        }
        // One hour of the dimension, rounded to whole pixels, equals two half-hour cells, so 300.4
        // px rounds to 300 = 2 × 150.
        assertEquals(Math.round(activity.getResources().getDimension(com.welvetro.access.R.dimen.epg_width_per_hour)), 2 * halfHour);
    }

    /** Channel up after the playlist's last channel gives the first, down before the first the last. */
    @Test
    public void zappingWrapsAtTheEndsOfThePlaylist() {
        // The ids are not consecutive, so the steps below follow list order, not id arithmetic.
        PlaylistChannel playlist = new PlaylistChannel();
        for (int id : new int[] {1101, 1103, 1104}) {
            ChannelDataModel channel = new ChannelDataModel();
            channel.setChannel_id(id);
            playlist.add(channel);
        }
        // The current channel is set by its id as text, here the last one.
        playlist.setCurrentId("1104");
        // Next from the last wraps to the first and makes it current, which is why the following
        // previous gives 1104.
        assertEquals(1101, (int) playlist.next().getChannelId());
        // Previous from the first wraps to the last.
        assertEquals(1104, (int) playlist.previous().getChannelId());
        // Plain steps back: 1104 to 1103, then to 1101.
        assertEquals(1103, (int) playlist.previous().getChannelId());
        assertEquals(1101, (int) playlist.previous().getChannelId());
        // From the first it wraps to the last again.
        assertEquals(1104, (int) playlist.previous().getChannelId());
        // The playlist's own getChannelId reports the current channel after the moves.
        assertEquals(1104, playlist.getChannelId());
    }
}
