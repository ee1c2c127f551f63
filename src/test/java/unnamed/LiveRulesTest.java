package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the live screens not already walked by LiveJobsTest: channel numbers typed on the
 * remote (ChannelSearchHelper) search at OK or at the fifth digit without the pause, and OK with
 * nothing typed is left to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    @Test
    public void channelNumberEntrySearchesAtOkOrTheFifthDigit() {
        List<Integer> searched = new ArrayList<>();
        ChannelSearchHelper entry = new ChannelSearchHelper() {
            @Override
            public void searchChannel(int channelNumberToSearch) {
                searched.add(channelNumberToSearch);
            }
        };
        entry.setmTxtChannelChanger(new TextView(RuntimeEnvironment.getApplication()));

        assertFalse(entry.inputChannelNumber(KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(entry.inputChannelNumber(KeyEvent.KEYCODE_1));
        assertFalse(entry.inputChannelNumber(KeyEvent.KEYCODE_0));
        assertTrue(entry.inputChannelNumber(KeyEvent.KEYCODE_DPAD_CENTER));
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4}) {
            assertFalse(entry.inputChannelNumber(key));
        }
        assertTrue(entry.inputChannelNumber(KeyEvent.KEYCODE_5));
        assertEquals(List.of(10, 12345), searched);
        // the pause's search was cancelled by each search: nothing more after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, searched.size());
    }
}
