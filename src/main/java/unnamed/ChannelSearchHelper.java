/*
 * Collects remote-control digit keys into a channel number, shows it in a text view and hands the
 * finished number to the subclass's searchChannel. inputChannelNumber appends digits to a static
 * buffer shared by every instance, fades the view in, and then either searches at once when five
 * digits are typed or posts a delayed ActionRunnable after 3000 ms. The OK key goes through
 * handleOKForChannelSearch, which cancels that pending post and calls findChannel. findChannel
 * parses the buffer, fades the view out, clears the buffer and calls searchChannel. The view is
 * used without a null check in inputChannelNumber, so setmTxtChannelChanger has to run before any
 * digit arrives.
 */
package unnamed;

import static android.view.KeyEvent.KEYCODE_0;
import static android.view.KeyEvent.KEYCODE_1;
import static android.view.KeyEvent.KEYCODE_2;
import static android.view.KeyEvent.KEYCODE_3;
import static android.view.KeyEvent.KEYCODE_4;
import static android.view.KeyEvent.KEYCODE_5;
import static android.view.KeyEvent.KEYCODE_6;
import static android.view.KeyEvent.KEYCODE_7;
import static android.view.KeyEvent.KEYCODE_8;
import static android.view.KeyEvent.KEYCODE_9;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;

import android.os.Handler;
import android.widget.TextView;

public abstract class ChannelSearchHelper {
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the helper; it holds the pending delayed search so that each new digit can cancel it.
     */
    private final Handler channelSearchHandler = new Handler();
    private TextView mTxtChannelChanger = null;

    public ChannelSearchHelper() {
        // Replaces the static buffer, so building a new helper discards digits typed through any
        // other instance.
        sbChannelChanger = new StringBuilder();
    }


    /**
     * True for exactly the keys inputChannelNumber reacts to: digits 0 to 9 plus DPAD_CENTER as
     * the OK key.
     */
    public static boolean isChannelNumberInput(int keyCode) {
        return keyCode == KEYCODE_0 || keyCode == KEYCODE_1 ||
                keyCode == KEYCODE_2 || keyCode == KEYCODE_3 ||
                keyCode == KEYCODE_4 || keyCode == KEYCODE_5 ||
                keyCode == KEYCODE_6 || keyCode == KEYCODE_7 ||
                keyCode == KEYCODE_8 || keyCode == KEYCODE_9 || keyCode == KEYCODE_DPAD_CENTER;
    }

    /**
     * Static, so one buffer is shared by all helpers, and the constructor resets it.
     */
    public static StringBuilder sbChannelChanger = new StringBuilder();

    public void findChannel() {

        try {
            if (sbChannelChanger.length() > 0) {
                mTxtChannelChanger.animate().alpha(0f).setDuration(300);
                // Leading zeros are dropped: typing 0, 0, 1, 2 gives "0012", which parses to 12.
                int channelNo = Integer.parseInt(sbChannelChanger.toString());
                AppLogger.log("SearchChannelNumberHelper -> findChannel() -> channelNo=" + channelNo);
                // Cleared before searchChannel runs, so the subclass sees an empty buffer and the
                // next digit starts a new number.
                sbChannelChanger.setLength(0);

                searchChannel(channelNo);
            }
        } catch (Exception ex) {

            // Any exception is logged and reported here; one thrown before the buffer is cleared
            // leaves the digits in place.
            AppLogger.logException(ex);
            CrashReporter.report(ex);

        }
    }

    public abstract void searchChannel(int channelNumberToSearch);

    public TextView getmTxtChannelChanger() {
        return mTxtChannelChanger;
    }

    /**
     * Returns true only when a search was started, either by OK with digits pending or by reaching
     * five digits. Any key outside 0 to 9 and OK falls through: with digits pending it re-shows
     * the text and restarts the 3-second timer, and with an empty buffer it returns false.
     */
    public boolean inputChannelNumber(int keyCode) {
        if (keyCode == KEYCODE_0) {
            sbChannelChanger.append("0");
        } else if (keyCode == KEYCODE_1) {
            sbChannelChanger.append("1");
        } else if (keyCode == KEYCODE_2) {
            sbChannelChanger.append("2");
        } else if (keyCode == KEYCODE_3) {
            sbChannelChanger.append("3");
        } else if (keyCode == KEYCODE_4) {
            sbChannelChanger.append("4");
        } else if (keyCode == KEYCODE_5) {
            sbChannelChanger.append("5");
        } else if (keyCode == KEYCODE_6) {
            sbChannelChanger.append("6");
        } else if (keyCode == KEYCODE_7) {
            sbChannelChanger.append("7");
        } else if (keyCode == KEYCODE_8) {
            sbChannelChanger.append("8");
        } else if (keyCode == KEYCODE_9) {
            sbChannelChanger.append("9");
        } else if (keyCode == KEYCODE_DPAD_CENTER) {
            return handleOKForChannelSearch();
        }

        String channelNo = sbChannelChanger.toString();

        if (sbChannelChanger.length() == 0)
            return false;

        mTxtChannelChanger.animate().alpha(1f).setDuration(300);
        mTxtChannelChanger.setText(channelNo);
        // Cancels the previous delayed search, so the 3-second wait restarts after every digit.
        channelSearchHandler.removeCallbacksAndMessages(null);

        // Five digits complete the number, so search right away
        if (channelNo.length() >= 5) {
            return handleOKForChannelSearch();
        }

        // Otherwise search after a pause in typing
        channelSearchHandler.postDelayed(new ActionRunnable(this, 2), 3000);
        return false;
    }

    /**
     * Returns false and does nothing when no digits are pending. Cancelling the posted callback
     * first means the delayed search cannot run again after this one.
     */
    public boolean handleOKForChannelSearch() {
        if (sbChannelChanger.length() > 0) {
            channelSearchHandler.removeCallbacksAndMessages(null);
            findChannel();
            return true;
        } else {
            return false;
        }
    }

    public void setmTxtChannelChanger(TextView mTxtChannelChanger) {
        this.mTxtChannelChanger = mTxtChannelChanger;
    }
}
