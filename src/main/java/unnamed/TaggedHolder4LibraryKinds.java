/*
 * Keeps a kind number and two untyped slots, first and second, and each constructor fills the
 * slots with the objects one role needs. The methods cast the slots back to those types, so a
 * method only works on a holder built for its role, and a wrong pairing fails with
 * ClassCastException or NullPointerException. The roles cover reading event rows from a statement,
 * opening database connections under a thread lock and a file lock, releasing per-key locks into a
 * pool, chaining async tasks through a tail future, rounding seek bar drawables, searching a bit
 * grid for alignment patterns, encoding timed event messages and handling remote call results.
 * Only the int constructor and the two RemoteCallback methods branch on kind.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.NotFoundException;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.database.AppDB;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import javax.net.ssl.SSLHandshakeException;
import okhttp3.HttpUrl;
import okhttp3.Response;
import com.welvetro.access.R;

// Copies library roles merged into TaggedHolder4 (Room statements and connections, Firebase Database and Crashlytics, media3 extractors and decoders, fragment lifecycle dispatch, emoji2 text helpers, zxing alignment, Glide rounding, leanback browse selection, OkHttp calls); kept out of the build.
final class TaggedHolder4LibraryKinds implements RemoteCallback, DbDriver, ItemSelectedListener, InputParser {
    /**
     * Role number, fixed at construction. onFailure and onResponse treat 3 on its own and forward
     * every other value, and the int constructor uses it to choose what to create. The other
     * methods never check it and trust that the slots match their role.
     */
    public final int kind;
    /**
     * First slot, typed by role. Examples are the lock map for kind 21, the tail reference for
     * kind 24, the byte buffer for kind 23 and the bit grid used by the alignment search. Reading
     * it as the wrong type fails at the cast inside the method.
     */
    public Object first;
    /**
     * Second slot, paired with first. For kind 23 it writes into first's buffer, for kind 21 it is
     * the pool that released locks go to, and for kind 24 it is the task queue state.
     */
    public Object second;

    /**
     * Both slots stay null, so any method that dereferences a slot fails on a holder built this
     * way.
     */
    public TaggedHolder4LibraryKinds(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Only first is set here; second stays null.
     */
    public TaggedHolder4LibraryKinds(Object firstValue, int kind) {
        this.kind = kind;
        first = firstValue;
    }

    /**
     * The parameter order is reversed: the value for second comes before the value for first.
     */
    public TaggedHolder4LibraryKinds(Object secondValue, Object firstValue, boolean flag, int kind) {
        this.kind = kind;
        second = secondValue;
        first = firstValue;
    }

    /**
     * Arguments arrive in slot order, first and then second.
     */
    public TaggedHolder4LibraryKinds(int kind, Object firstValue, Object secondValue) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
    }

    /**
     * The indices passed to getDrawable in loadFromAttributes are positions in this array, so
     * reordering it would hand each setter the other drawable.
     */
    public static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * One shared instance, so every holder built from a MarkerStore refers to the same object in
     * second.
     */
    public static final LogStoreStub NO_OP_LOG = new LogStoreStub(4);

    /**
     * Creates the pair each kind uses. Kind 19 gets two TrackedSets, 21 a lock map with its pool,
     * 23 a byte buffer with a stream writing into it, and 24 a done future as the sequencing tail.
     * Any other kind gets two Rects.
     */
    public TaggedHolder4LibraryKinds(int kind) {
        this.kind = kind;
        // Each case returns on its own, so the default branch only runs for kinds other than 19,
        // 21, 23 and 24.
        switch (kind) {
            case 19:
                // record and hasPending read first as the current set and second as the pending
                // set.
                first = new TrackedSet(19);
                second = new TrackedSet(19);
                return;
            case 21:
                first = new HashMap<>();
                // release returns KeyLocks to this pool once their last interested thread has let
                // go, and removes them from the map at the same moment.
                second = new LockPool(20);
                return;
            case 23:
                {
                    // 512 is only the starting capacity; the buffer grows as needed.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    first = stream;
                    // Everything written through the data stream ends up in first, which encode
                    // resets before each message and then reads back.
                    second = new DataOutputStream(stream);
                    return;
                }
            case 24:
                // submitAsync swaps this reference on every call, so it always holds the
                // placeholder of the most recently submitted task.
                first = new AtomicReference<>(DoneFuture.EMPTY);
                second = new TaskQueueState(17, false);
                return;
            default:
                first = new Rect();
                second = new Rect();
                return;
        }
    }

    /**
     * Appends a leaf's hash text to the open range, or visits the children of a parent node. Empty
     * nodes are rejected.
     */
    public static void processNode(TreeNode node, HashRangeBuilder builder) {
        if (node.isLeafNode()) {
            TreeNode leaf = (LeafNode) node;
            // ensureRange runs before anything is appended, so the leaf text goes into the range
            // that endRange below may close.
            builder.ensureRange();
            builder.lastLeafDepth = builder.currentDepth;
            // The threshold check below measures this appended text, so it has to be added before
            // that check.
            builder.hashText.append(leaf.getHashRepresentation(2));
            // The flag is set only after the leaf text is in place, so the next piece the builder
            // writes follows this leaf.
            builder.needsComma = true;
            SplitStrategy strategy = builder.splitStrategy;
            // A range is closed once its text exceeds the split threshold, but not while the last
            // key of the current path is PRIORITY.
            if (builder.hashText.length() > strategy.threshold
                    && (builder.pathAt(builder.currentDepth).isEmpty()
                    || !builder.pathAt(builder.currentDepth).back().equals(NodeKey.PRIORITY))) {
                builder.endRange();
            }
            return;
        }
        if (!node.isEmpty()) {
            if (node instanceof ParentNode) {
                ((ParentNode) node).forEachChild(new HashChildVisitor(builder), true);
                return;
            }
            // A node that is neither a leaf nor empty must be a ParentNode.
            Diagnostics.failFor(node, "Expected children node, but got: ");
            return;
        }
        // Only an empty node gets here, because leaves and non-empty nodes return earlier.
        Failure.illegal("Can't calculate hash on empty node!");
    }

    /**
     * Builds a ChannelEvent from the current row. A column missing from the result (index -1)
     * leaves its field at the default value, and SQL NULL in text and number columns becomes null.
     */
    public static ChannelEvent readChannelEvent(SqlStatement statement) {
        // Names are matched exactly as written, including the mixed case of EventId and the
        // underscore in event_rating. A name that does not match yields -1, and the field then
        // keeps its default.
        int numberIndex = StatementColumns.columnIndexOf(statement, "channelNumber");
        int channelIdIndex = StatementColumns.columnIndexOf(statement, "channelId");
        int eventIdIndex = StatementColumns.columnIndexOf(statement, "EventId");
        int eidIndex = StatementColumns.columnIndexOf(statement, "eid");
        int titleIndex = StatementColumns.columnIndexOf(statement, "title");
        int descriptionIndex = StatementColumns.columnIndexOf(statement, "description");
        int shortnameIndex = StatementColumns.columnIndexOf(statement, "shortname");
        int scheduledIndex = StatementColumns.columnIndexOf(statement, "scheduled");
        int programStartIndex = StatementColumns.columnIndexOf(statement, "programstart");
        int programEndIndex = StatementColumns.columnIndexOf(statement, "programend");
        int durationIndex = StatementColumns.columnIndexOf(statement, "duration");
        int posterIndex = StatementColumns.columnIndexOf(statement, "poster");
        int eventStartIndex = StatementColumns.columnIndexOf(statement, "eventStart");
        int eventEndIndex = StatementColumns.columnIndexOf(statement, "eventEnd");
        int ratingIndex = StatementColumns.columnIndexOf(statement, "event_rating");
        int yearIndex = StatementColumns.columnIndexOf(statement, "year");
        int creditsIndex = StatementColumns.columnIndexOf(statement, "eventCredits");
        int categoryIndex = StatementColumns.columnIndexOf(statement, "eventCategory");
        // Any field whose column is absent keeps the value ChannelEvent's constructor gives it.
        ChannelEvent event = new ChannelEvent();
        if (numberIndex != -1) {
            // 64-bit values are narrowed to int, so anything outside the int range wraps.
            event.channelNumber = (int) statement.getLong(numberIndex);
        }
        if (channelIdIndex != -1) {
            // channelId is narrowed in the same way as channelNumber, so large values wrap.
            event.channelId = (int) statement.getLong(channelIdIndex);
        }
        if (eventIdIndex != -1) {
            // The event id is also narrowed from a 64-bit read to int before it is stored.
            event.setEventId((int) statement.getLong(eventIdIndex));
        }
        String noText = null;
        if (eidIndex != -1) {
            // Every text column checks isNull first, so SQL NULL arrives as Java null. The same
            // pattern repeats for title, description, shortname and the other text fields.
            event.setId(statement.isNull(eidIndex) ? null : statement.getText(eidIndex));
        }
        if (titleIndex != -1) {
            event.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
        }
        if (descriptionIndex != -1) {
            event.setDescription(statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex));
        }
        if (shortnameIndex != -1) {
            event.setShortname(statement.isNull(shortnameIndex) ? null : statement.getText(shortnameIndex));
        }
        if (scheduledIndex != -1) {
            Integer scheduled;
            // The nullable Integer keeps three outcomes apart: NULL, zero and nonzero.
            if (statement.isNull(scheduledIndex)) {
                scheduled = null;
            } else {
                scheduled = (int) statement.getLong(scheduledIndex);
            }
            // Stored as an integer: null stays null, 0 becomes false and any other value becomes
            // true.
            event.setScheduled(scheduled == null ? null : Boolean.valueOf(scheduled.intValue() != 0));
        }
        if (programStartIndex != -1) {
            event.setProgramstart(statement.isNull(programStartIndex) ? null : statement.getText(programStartIndex));
        }
        if (programEndIndex != -1) {
            event.setProgramend(statement.isNull(programEndIndex) ? null : statement.getText(programEndIndex));
        }
        if (durationIndex != -1) {
            // duration is boxed, so a NULL cell stays null instead of turning into 0. A present
            // value is narrowed to int just as the ids are.
            event.setDuration(statement.isNull(durationIndex) ? null : Integer.valueOf((int) statement.getLong(durationIndex)));
        }
        if (posterIndex != -1) {
            event.setPoster(statement.isNull(posterIndex) ? null : statement.getText(posterIndex));
        }
        if (eventStartIndex != -1) {
            // eventStart and eventEnd skip the isNull check. The setter always receives the long
            // that getLong returns.
            event.setEventStart(statement.getLong(eventStartIndex));
        }
        if (eventEndIndex != -1) {
            event.setEventEnd(statement.getLong(eventEndIndex));
        }
        if (ratingIndex != -1) {
            event.setEventRating(statement.isNull(ratingIndex) ? null : statement.getText(ratingIndex));
        }
        if (yearIndex != -1) {
            event.setYear(statement.isNull(yearIndex) ? null : statement.getText(yearIndex));
        }
        if (creditsIndex != -1) {
            event.setEventCredits_string(statement.isNull(creditsIndex) ? null : statement.getText(creditsIndex));
        }
        if (categoryIndex != -1) {
            // The rule is the same as for the other text columns; only the test is written the
            // other way round.
            event.setEventCategoryString(!statement.isNull(categoryIndex) ? statement.getText(categoryIndex) : noText);
        }
        return event;
    }

    /**
     * Builds a new extractor through the extension's constructor. Returns null when the extension
     * class is missing or when construction fails.
     */
    public MediaExtractor createExtractor(Object... args) {
        // The flag object serves as the monitor. Every call on this holder uses the one instance
        // the constructor made, so every call on the holder locks the same object.
        AtomicBoolean unavailable = (AtomicBoolean) this.second;
        Constructor constructor;
        // The lookup runs under the flag's monitor, so only one thread checks the classpath at a
        // time. Construction itself runs outside the monitor.
        synchronized (unavailable) {
            // Once a missing class has set the flag, every later call skips the lookup and returns
            // null.
            if (((AtomicBoolean) this.second).get()) {
                constructor = null;
            } else {
                try {
                    // The lookup and its error handling both run under the monitor, so two threads
                    // never set the flag at the same time.
                    constructor = ((ExtensionClassLoader) first).getConstructor();
                } catch (ClassNotFoundException e) {
                    // The extension is not on the classpath; remember that and skip it from now on.
                    ((AtomicBoolean) this.second).set(true);
                    constructor = null;
                } catch (Exception e) {
                    // Any failure other than a missing class is not remembered and reaches the
                    // caller.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // args go straight to the constructor. A wrong count or wrong types throw inside
            // newInstance and end in the catch below.
            return (MediaExtractor) constructor.newInstance(args);
        } catch (Exception e) {
            // Unlike lookup failures, construction failures are logged and turned into null, so
            // the caller cannot tell them apart from a missing extension.
            Diagnostics.logError("Unexpected error creating extractor", e);
            return null;
        }
    }

    /**
     * True while either set holds at least one item.
     */
    public boolean hasPending() {
        // The expression is false only when both pending (second) and current (first) are empty.
        // This follows from negating the conjunction of the two emptiness tests.
        return !(((CompactSet) ((TrackedSet) second).items).isEmpty() && ((CompactSet) ((TrackedSet) first).items).isEmpty());
    }

    /**
     * Reads the indeterminate drawable (index 0) and the progress drawable (index 1) in
     * PROGRESS_ATTRS order, then installs rounded copies on the seek bar.
     */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        // first must hold the seek bar; its context is used to resolve the styled attributes.
        AbsSeekBar seekBar = (AbsSeekBar) first;
        StyledAttrs attrs = StyledAttrs.obtain(defStyleAttr, 0, seekBar.getContext(), set, PROGRESS_ATTRS);
        // A null result means the attribute was not set, and the seek bar then keeps its existing
        // indeterminate drawable.
        Drawable drawable = attrs.getDrawable(0);
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) drawable;
                int numberOfFrames = animation.getNumberOfFrames();
                // Each frame is replaced, so the frames go into a new animation together with
                // their durations and the one-shot flag.
                AnimationDrawable rounded = new AnimationDrawable();
                rounded.setOneShot(animation.isOneShot());
                for (int frame = 0; frame < numberOfFrames; frame++) {
                    // Frames are converted with clip set to true, so a bitmap frame comes back as
                    // a ClipDrawable around the rounded shape.
                    Drawable frameDrawable = toRoundedDrawable(animation.getFrame(frame), true);
                    // 10000 is the maximum drawable level, so each frame is drawn in full rather
                    // than clipped.
                    frameDrawable.setLevel(10000);
                    rounded.addFrame(frameDrawable, animation.getDuration(frame));
                }
                rounded.setLevel(10000);
                drawable = rounded;
            }
            // A drawable that is not an animation is installed exactly as read, with no rounding.
            seekBar.setIndeterminateDrawable(drawable);
        }
        Drawable progress = attrs.getDrawable(1);
        if (progress != null) {
            // The outer drawable gets clip false. Inside a layer list, the progress and
            // secondaryProgress layers are still clipped by the recursion in toRoundedDrawable.
            seekBar.setProgressDrawable(toRoundedDrawable(progress, false));
        }
        // The attributes are recycled only after both drawables have been read.
        attrs.recycle();
    }

    public void submitTask(String key) {
        Executor executor = (ScheduledExecutorService) first;
        TaskTarget target = (TaskTarget) this.second;
        // The key and the target from second are wrapped together in one task. execute on an
        // executor service that has been shut down throws RejectedExecutionException.
        executor.execute(new KeyedTask(target, key, 0));
    }

    /**
     * Drops one thread's interest in the lock for this key and unlocks it. The key must be in the
     * map with interestedThreads at least 1, otherwise this throws.
     */
    public void release(String safeKey) {
        KeyLock writeLock;
        // The map lookup, the count change and any removal all happen under this holder's monitor,
        // so they stay consistent with any other code that synchronizes on this holder.
        synchronized (this) {
            writeLock = (KeyLock) ((HashMap) first).get(safeKey);
            // A key with no entry in the map fails here, before any count is touched.
            NullChecks.requireNonNull(writeLock, "Argument must not be null");
            // Example: with interestedThreads 2, the count drops to 1 and the entry stays in the
            // map. With 1, it drops to 0 and the entry is removed and pooled.
            int held = writeLock.interestedThreads;
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            // The entry leaves the map and goes back to the pool only when the last interested
            // thread releases it. Keys with no interested thread therefore do not stay in the map.
            if ((writeLock.interestedThreads = held - 1) == 0) {
                KeyLock removed = (KeyLock) ((HashMap) first).remove(safeKey);
                // The identity test catches a map entry that was replaced by a different lock
                // while this one was still counted.
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((LockPool) second).offer(removed);
            }
        }
        // The unlock happens after the synchronized block is left. By then the count and the map
        // are already updated.
        writeLock.lock.unlock();
    }

    /** Walks a black-white-black run along a line and returns its length, or NaN if it is incomplete. */
    public float measureRun(int fromX, int fromY, int toX, int toY) {
        // Bresenham walk. The axis with the larger span becomes the major axis, so each step moves
        // one pixel along it and at most one along the other. Coordinates are swapped back only
        // when the image is read.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // majorFrom and majorTo run along the wider axis and minorFrom and minorTo along the
        // narrower one, after the steep test has picked which is which.
        int majorFrom;
        int majorTo;
        int minorFrom;
        int minorTo;
        if (steep) {
            majorFrom = fromY;
            majorTo = toY;
            minorFrom = fromX;
            minorTo = toX;
        } else {
            majorFrom = fromX;
            majorTo = toX;
            minorFrom = fromY;
            minorTo = toY;
        }
        int majorDelta = Math.abs(majorTo - majorFrom);
        int minorDelta = Math.abs(minorTo - minorFrom);
        // The error term starts at minus half the major span, so the minor coordinate moves near
        // the middle of each step. For example, a span of 10 by 4 moves the minor axis on steps 2,
        // 4, 7 and 9.
        int error = -majorDelta / 2;
        // minorStep starts at -1 and becomes 1 only when the minor coordinate increases. When the
        // minor endpoints are equal, error never rises above 0, so minor never moves.
        int minorStep = -1;
        int majorStep;
        // Equal major endpoints give a step of -1 and a limit of majorTo - 1, so the loop still
        // visits that single point once.
        if (majorFrom < majorTo) {
            majorStep = 1;
        } else {
            majorStep = -1;
        }
        if (minorFrom < minorTo) {
            minorStep = 1;
        }
        // This is one past majorTo, so the loop also visits the end point itself.
        int limit = majorTo + majorStep;
        int minor = minorFrom;
        // State 0 waits for the first white pixel, state 1 for the next black one, and state 2 for
        // the white after that. When the walk starts on black, it therefore crosses black, white
        // and black, and reaching the last change returns the distance travelled.
        int state = 0;
        for (int major = majorFrom; major != limit; major += majorStep) {
            int x = steep ? minor : major;
            int y = steep ? major : minor;
            boolean lookingForBlack;
            if (state == 1) {
                lookingForBlack = true;
            } else {
                lookingForBlack = false;
            }
            // A pixel matches when its value equals what the current state looks for: set in state
            // 1 and unset in states 0 and 2.
            if (lookingForBlack == ((BitGrid) first).get(x, y)) {
                if (state == 2) {
                    // The distance is taken in swapped coordinates. Swapping the axes of both
                    // points leaves the Euclidean distance unchanged.
                    return PointMath.distance(major, minor, majorFrom, minorFrom);
                }
                // Each match moves to the next state, so one matching pixel is enough to end a
                // run.
                state++;
            }
            // The error term is updated after the pixel test, so a minor step affects the next
            // pixel, not the one just read.
            error += minorDelta;
            if (error > 0) {
                // The minor axis has reached its end before the major one, so the walk stops
                // rather than step past the target.
                if (minor == minorTo) {
                    break;
                }
                minor += minorStep;
                error -= majorDelta;
            }
        }
        // The line ran out while still inside the second black run, so the run is counted up to
        // one step past the end point. Any earlier state means the pattern was not crossed, which
        // gives NaN.
        if (state == 2) {
            return PointMath.distance(limit, minorTo, majorFrom, minorFrom);
        }
        return Float.NaN;
    }

    /** Measures the run towards the target and also in the mirrored direction, clamped to the image. */
    public float measureRunBothWays(int fromX, int fromY, int toX, int toY) {
        BitGrid image = (BitGrid) first;
        // The first half runs from the start point towards the given target.
        float result = measureRun(fromX, fromY, toX, toY);
        // The target is mirrored through the start point. For example, going from 10 towards 30
        // gives 10 - 20 = -10 on the far side.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {
            // The mirrored vector is scaled so it stops at the left edge. With fromX 10 and a
            // mirrored x of -10, the scale is 10 / 20 = 0.5.
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = image.width;
            if (otherToX >= width) {
                // The same clamping is applied at the right edge, ending on the last column, width
                // - 1.
                scale = (float) (width - 1 - fromX) / (otherToX - fromX);
                // Example at the right edge: width 100, fromX 90 and a mirrored x of 110 give a
                // scale of (99 - 90) / 20 = 0.45, and x ends at 99.
                width--;
                otherToX = width;
            } else {
                scale = 1.0F;
            }
        }
        float fromYValue = fromY;
        // y is shrunk by the same factor as x, so the direction of the mirrored line is kept.
        int projectedY = (int) (fromYValue - (toY - fromY) * scale);
        float scaleY;
        if (projectedY < 0) {
            // If y still leaves the image, a second factor is found and applied to x below.
            // otherToY stays 0 at the top edge.
            scaleY = fromYValue / (fromY - projectedY);
        } else {
            int height = image.height;
            if (projectedY >= height) {
                // Example at the bottom edge: height 100, fromY 90 and projectedY 110 give scaleY
                // = (99 - 90) / 20 = 0.45, and y ends at 99.
                scaleY = (float) (height - 1 - fromY) / (projectedY - fromY);
                otherToY = height - 1;
            } else {
                otherToY = projectedY;
                scaleY = 1.0F;
            }
        }
        // Both runs start on the same pixel, so it is counted twice and 1 is taken off the sum. If
        // either half is NaN, the result is NaN.
        return measureRun(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0F;
    }

    /**
     * Runs callables one after another: each new task waits for the future of the task submitted
     * before it.
     */
    public ListenableFuture submitAsync(AsyncTaskCallable callable, Executor executor) {
        // Throws NullPointerException here when executor is null.
        executor.getClass();
        // The wrapping executor links back to this holder through sequencer and passes work on to
        // the caller's executor through delegate.
        NonReentrantExecutor taskExecutor = new NonReentrantExecutor(RunState.NOT_RUN);
        taskExecutor.delegate = executor;
        taskExecutor.sequencer = this;
        SequencedCallable task = new SequencedCallable(taskExecutor, callable, false, 22);
        // The next submission waits on newFuture, not on taskFuture, and SequenceCleanup receives
        // both of them.
        PendingFuture newFuture = new PendingFuture();
        // The new placeholder becomes the tail atomically, so concurrent submissions still form a
        // single chain. Kind 24 starts the chain from DoneFuture.EMPTY, so the first task is not
        // held back.
        ListenableFuture oldFuture = (ListenableFuture) ((AtomicReference) first).getAndSet(newFuture);
        InterruptibleFutureTask taskFuture = new InterruptibleFutureTask();
        // The runner is given taskFuture together with the sequenced callable.
        taskFuture.task = new AsyncTaskRunner(taskFuture, task);
        // The task is scheduled through taskExecutor only once the previous future completes.
        oldFuture.addListener(taskFuture, taskExecutor);
        ListenableFuture outputFuture = FutureUtils.nonCancellable(taskFuture);
        SequenceCleanup cleanup = new SequenceCleanup(taskFuture, newFuture, oldFuture, outputFuture, taskExecutor, 1);
        DirectRunner direct = DirectRunner.INSTANCE;
        // Cleanup listens on both the returned future and the task future.
        outputFuture.addListener(cleanup, direct);
        taskFuture.addListener(cleanup, direct);
        return outputFuture;
    }

    /**
     * Bitmap drawables are rebuilt as rounded shapes filled by a bitmap shader. Layer lists are
     * rebuilt layer by layer, and any other drawable is returned as it is.
     */
    public Drawable toRoundedDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            // Each layer is converted with a recursive call, so nested layer lists are rebuilt all
            // the way down.
            int numberOfLayers = layers.getNumberOfLayers();
            Drawable[] drawables = new Drawable[numberOfLayers];
            int index = 0;
            for (int layer = 0; layer < numberOfLayers; layer++) {
                int id = layers.getId(layer);
                // Only layers whose id is progress or secondaryProgress are clipped; the
                // background and any other layer stay whole.
                drawables[layer] = toRoundedDrawable(layers.getDrawable(layer),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // The new list holds the converted layers in the same index order, which lets the copy
            // loop below match each one by index.
            LayerDrawable rounded = new LayerDrawable(drawables);
            // A new LayerDrawable does not take over ids, gravity, size or insets from the old
            // one, so each is copied per index. These setters need API level 23.
            for (; index < numberOfLayers; index++) {
                rounded.setId(index, layers.getId(index));
                rounded.setLayerGravity(index, layers.getLayerGravity(index));
                rounded.setLayerWidth(index, layers.getLayerWidth(index));
                rounded.setLayerHeight(index, layers.getLayerHeight(index));
                rounded.setLayerInsetLeft(index, layers.getLayerInsetLeft(index));
                rounded.setLayerInsetRight(index, layers.getLayerInsetRight(index));
                rounded.setLayerInsetTop(index, layers.getLayerInsetTop(index));
                rounded.setLayerInsetBottom(index, layers.getLayerInsetBottom(index));
                rounded.setLayerInsetStart(index, layers.getLayerInsetStart(index));
                rounded.setLayerInsetEnd(index, layers.getLayerInsetEnd(index));
            }
            return rounded;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap seen is kept in second; later calls leave it unchanged.
            if ((Bitmap) second == null) {
                second = bitmap;
            }
            // Eight values give an x and a y radius for each of the four corners, all 5 pixels.
            float[] radii = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            RoundRectShape shape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            Shader.TileMode repeat = Shader.TileMode.REPEAT;
            Shader.TileMode clamp = Shader.TileMode.CLAMP;
            // The bitmap repeats along x, and its edge pixels are stretched along y.
            BitmapShader shader = new BitmapShader(bitmap, repeat, clamp);
            // The bitmap reaches the screen only through the shader, painted inside the rounded
            // shape.
            shapeDrawable.getPaint().setShader(shader);
            // The original colour filter is carried over, so any tint set on the bitmap drawable
            // still applies to the rounded copy.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (clip) {
                // 3 and 1 are Gravity.LEFT and ClipDrawable.HORIZONTAL, so the visible part grows
                // from the left as the level rises.
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        }
        return drawable;
    }

    @Override
    public boolean hasConnectionPool() {
        // The call is passed to the driver in first; this wrapper adds no pool of its own.
        return ((DbDriver) first).hasConnectionPool();
    }

    /**
     * With always set, the item goes into both sets. Otherwise it is added to pending only if
     * current does not hold it yet, so items already in current are not queued again.
     */
    public void record(TrackedItem item, boolean always) {
        TrackedSet pending = (TrackedSet) this.second;
        // first is the current set and second the pending set, the same layout hasPending reads.
        TrackedSet current = (TrackedSet) first;
        if (always) {
            current.add(item);
            pending.add(item);
            return;
        }
        // The membership test reads current's items directly rather than going through TrackedSet.
        if (!((CompactSet) current.items).contains(item)) {
            pending.add(item);
        }
    }

    /**
     * Estimates the size of one module in pixels from the runs through two pattern centres,
     * measured in both directions. Each full run is taken as 7 modules, so one valid direction is
     * divided by 7 and two are divided by 14. For example, 70 and 72 pixels give 142 / 14 ≈ 10.1.
     * If both directions are NaN, the result is NaN.
     */
    public float calculateModuleSize(GridPoint from, GridPoint to) {
        // The coordinates are truncated toward zero before measuring, so 10.9 becomes 10.
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        float oneWay = measureRunBothWays(fromX, fromY, toX, toY);
        // The reverse pass starts at to and mirrors past from. Together, the two passes measure
        // runs that reach beyond both centres.
        float otherWay = measureRunBothWays((int) to.x, toY, (int) from.x, fromY);
        if (Float.isNaN(oneWay)) {
            return otherWay / 7.0F;
        }
        if (Float.isNaN(otherWay)) {
            return oneWay / 7.0F;
        }
        return (oneWay + otherWay) / 14.0F;
    }

    public void createMarker() {
        // first holds the marker file name, and second holds the store whose filesDir is the
        // parent directory.
        String markerName = (String) first;
        try {
            MarkerStore store = (MarkerStore) this.second;
            // The file's existence is the marker. createNewFile returns false without an error
            // when the file already exists, and an IOException is only logged.
            new File((File) store.filesDir, markerName).createNewFile();
            return;
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
            return;
        }
    }

    @Override
    public Object parse(Uri uri, ParserInput input) throws IOException {
        // The wrapped parser in first does all the reading; this method only decides whether to
        // filter the result.
        FilterableManifest manifest = (FilterableManifest) ((InputParser) first).parse(uri, input);
        // second holds the stream keys given at construction, and it may be null.
        List streamKeys = (List) this.second;
        // With null or empty keys, the parsed manifest is returned unfiltered.
        if (streamKeys != null && !streamKeys.isEmpty()) {
            return (FilterableManifest) manifest.copy(streamKeys);
        }
        return manifest;
    }

    public void notifyDisabled(DecoderStats stats) {
        // Waits for any writer currently holding the stats lock.
        synchronized (stats) {}
        // first is null when the holder was built without a listener, and then nothing is posted.
        Handler handler = (Handler) first;
        if (handler != null) {
            // post queues the task on the handler's thread, so the listener runs after this method
            // has returned, not inside it.
            handler.post(new ListenerTask(this, stats, 0));
        }
    }

    public void dispatchActivityCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchAttached(boolean onlyRecursive) {
        FragmentManager manager = (FragmentManager) this.second;
        manager.u.getClass();
        Fragment parent = manager.w;
        if (parent != null) {
            parent.k().m.dispatchAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    @Override
    public void onFailure(RemoteCall call, Throwable e) {
        // Kind 3 handles the failure itself. Every other kind forwards it to the callback it
        // wraps.
        switch (this.kind) {
            case 3:
                {
                    ResponseHandler handler = (ResponseHandler) this.second;
                    // Canceled calls are not reported to the handler.
                    if (call.isCanceled()) {
                        HttpUrl requestUrl = call.request().a;
                        Objects.toString(e);
                    } else {
                        String url = call.request().a.i;
                        StringWriter writer = new StringWriter();
                        // The whole stack trace is captured as text, so the log line and the crash
                        // record both carry it.
                        e.printStackTrace(new PrintWriter(writer));
                        AppLogger.error("Url : " + url + " errors=" + writer);
                        // The crash record also includes the call's timeout value, next to the URL
                        // and the exception.
                        CrashLog.record(new Exception("Url: " + url + "\nException:" + e + "TimeOut=" + call.timeout().h() + "\n" + writer));
                        // Handshake failures and errors other than connection failures reach the
                        // handler with code -1. Connection failures go to the UI task or the
                        // broadcast instead.
                        if (e.getCause() != null && e.getCause() instanceof SSLHandshakeException) {
                            handler.onFailure(e.getMessage(), -1, url);
                        } else if (e instanceof ConnectException) {
                            Activity activity = (MasterActivity) first;
                            if (activity != null) {
                                // runOnUiThread moves the notice onto the activity's main thread.
                                activity.runOnUiThread(new UiTask(this, 1));
                            } else {
                                AppLogger.debug("No Internet after api calling and facing connection Exception so sending broadcast");
                                // Without an activity, the no-internet notice goes out as a
                                // broadcast limited to this app's own package.
                                MyApplication.instance.getApplicationContext()
                                        .sendBroadcast(new Intent("ACTION_NO_INTERNET")
                                        .setPackage(MyApplication.instance.getPackageName()));
                            }
                        } else {
                            handler.onFailure(e.getMessage(), -1, url);
                        }
                    }
                    return;
                }
            default:
                {
                    // For other kinds, the failure is forwarded to the wrapped callback on its
                    // executor.
                    Executor executor = ((CallbackExecutorHolder) this.second).executor;
                    RemoteCallback callback = (RemoteCallback) first;
                    // The callback is not called on this thread. It runs whenever the executor
                    // held in second runs the task.
                    executor.execute(new CallbackTask(this, callback, e, 7));
                    return;
                }
        }
    }

    public void dispatchCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    @Override
    public void onResponse(RemoteCall call, RemoteResponse response) {
        switch (this.kind) {
            case 3:
                {
                    // first holds the activity, and it may be null. Only the token-rejection
                    // branch below depends on it.
                    MasterActivity activity = (MasterActivity) first;
                    ResponseHandler handler = (ResponseHandler) this.second;
                    String url = call.request().a.i;
                    Response raw = response.raw;
                    int code = raw.d;
                    if (raw.d == 200) {
                        try {
                            // The body is cast to String. A body of any other type fails the cast
                            // and ends in the catch below.
                            String body = (String) response.body;
                            // A 200 response whose body carries status_code 888 or BAD_TOKEN
                            // counts as a rejected token, not as a success.
                            if (!body.contains("\"status_code\": 888") && !body.contains("BAD_TOKEN")) {
                                handler.onSuccess(body);
                            } else if (activity != null) {
                                // The token was rejected: log in again with the stored credentials.
                                String password = AppPrefs.getStringPref(activity, "LOGIN_PASSWORD");
                                String username = AppPrefs.getStringPref(activity, "LOGIN_USERNAME");
                                // The app logs in again only when both stored credentials are
                                // non-empty. Otherwise, or when there is no activity, the user is
                                // logged out.
                                if (!password.isEmpty() && !username.isEmpty()) {
                                    // The new login targets the middleware address from the stored
                                    // provisioning model and sends the stored credentials and the
                                    // device ID. LoginCallback handles its result.
                                    ApiClient.callWhenOnline(activity, ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getMiddleware()).create(MiddlewareClient.class))
                                            .login(username, password, MasterActivity.getDeviceID(), "1"), new LoginCallback(activity, 3));
                                } else {
                                    MasterActivity.logout();
                                }
                            } else {
                                MasterActivity.logout();
                            }
                        } catch (Exception e) {
                            // Failures in the handler or in setting up the new login are reported,
                            // not rethrown.
                            AppLogger.report(e);
                        }
                    } else {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The error body is read as text before any branch, so every non-200
                            // path has it available.
                            String error = response.errorBody.k();
                            // A 500 is shown as maintenance and is not recorded.
                            if (code == 500) {
                                handler.onFailure("Our servers are undergoing maintenance. We will be back in a bit.", code, url);
                            } else {
                                // A weather lookup with no matching location ends silently. Other
                                // weather errors are recorded but not passed to the handler.
                                if (url.contains("current.json")) {
                                    if (error.contains("No matching location found")) {
                                        AppLogger.debug("Location not found for Weather API");
                                        return;
                                    }
                                } else {
                                    // 404s from these two endpoints are ignored and not recorded.
                                    if (url.contains("updateprofile") && code == 404
                                            || url.contains("/json/apps_landing.json?action=app_open") && code == 404) {
                                        return;
                                    }
                                    // The handler receives the raw error text together with the
                                    // HTTP code and the URL.
                                    handler.onFailure(error, code, url);
                                }
                                // Every non-500 error reaches this record unless one of the early
                                // returns above was taken, and that includes weather errors.
                                CrashLog.record(new Exception("Url: " + url + "\nResponse:" + error + "\nCode:" + code));
                            }
                        } catch (IOException e) {
                            AppLogger.report(e);
                        }
                    }
                    return;
                }
            default:
                {
                    // For other kinds, the response is forwarded to the wrapped callback on its
                    // executor.
                    Executor executor = ((CallbackExecutorHolder) this.second).executor;
                    RemoteCallback callback = (RemoteCallback) first;
                    // The response goes to the wrapped callback on the executor from second, not
                    // on this thread.
                    executor.execute(new CallbackTask(this, callback, response, 6));
                    return;
                }
        }
    }

    public void dispatchDestroyed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchDetached(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchDetached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchPaused(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchPaused(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchPreAttached(boolean onlyRecursive) {
        FragmentManager manager = (FragmentManager) this.second;
        manager.u.getClass();
        Fragment parent = manager.w;
        if (parent != null) {
            parent.k().m.dispatchPreAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchPreCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchPreCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchResumed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchResumed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchSaveInstanceState(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchSaveInstanceState(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    @Override
    public void onItemSelected(PresenterHolder itemHolder, Object item, RowHolder rowHolder, Object row) {
        RowModel rowModel = (RowModel) row;
        // The row to select comes from the grid's own selected position, not from the callback
        // arguments.
        int selectedPosition = ((GridState) ((SelectionHolder) first).grid).selectedPosition;
        BrowsePanel panel = (BrowsePanel) this.second;
        // The selection is updated before the listener is told.
        panel.setSelectedRow(selectedPosition);
        SelectionForwarder listener = panel.itemSelectedListener;
        if (listener != null) {
            // The row argument is passed on as the RowModel cast at the top. A row of any other
            // type has already failed with ClassCastException there.
            listener.onItemSelected(itemHolder, item, rowHolder, rowModel);
        }
    }

    public void dispatchStarted(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchStarted(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchStopped(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchStopped(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    @Override
    public DbConnection open(String fileName) {
        try {
            // second holds the manager whose flags track configuration, and first holds the driver
            // that actually opens the file.
            ConnectionManager manager = (ConnectionManager) this.second;
            // ":memory:" names an in-memory database and is passed through unchanged. Any other
            // name is resolved to a path under the app's database directory.
            if (!fileName.equals(":memory:")) {
                fileName = ((DbConfig) manager.configuration).context.getDatabasePath(fileName).getAbsolutePath();
            }
            // The second argument is true only for a file database that is neither configured nor
            // being initialized.
            ExclusiveOpenLock openLock = new ExclusiveOpenLock(fileName, !manager.configured && !manager.initializing && !fileName.equals(":memory:"));
            ReentrantLock threadLock = openLock.threadLock;
            // The thread lock is taken before the file lock and released after it, so the two are
            // always held in the same order.
            threadLock.lock();
            try {
                ProcessFileLock fileLock = openLock.fileLock;
                if (fileLock != null) {
                    try {
                        // Any failure to take the file lock, checked or unchecked, is wrapped with
                        // the database name before it leaves.
                        fileLock.lock();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                try {
                    // This flag is set only while configureDatabase runs below. Seeing it here
                    // means this open was reached again from inside that configuration.
                    if (manager.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    // The driver opens the connection only while both the thread lock and the file
                    // lock are held.
                    DbConnection connection = ((DbDriver) first).open(fileName);
                    if (!manager.configured) {
                        try {
                            // The flag is cleared in finally, so a failed configuration does not
                            // block later opens.
                            manager.initializing = true;
                            ConnectionManager.configureDatabase(manager, connection);
                        } finally {
                            manager.initializing = false;
                        }
                    } else {
                        ConnectionManager.configureConnection(connection);
                        // The database is already configured. Write-ahead-logging connections run
                        // with synchronous NORMAL, and all others run with FULL.
                        if (((DbConfig) manager.configuration).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SqlRunner.exec(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SqlRunner.exec(connection, "PRAGMA synchronous = FULL");
                        }
                        ((OpenCallback) manager.openDelegate).onOpen(connection);
                    }
                    // The connection is returned only after the finally blocks have released the
                    // file lock and then the thread lock, in that order.
                    return connection;
                } finally {
                    if (fileLock != null) {
                        // Closing the channel releases the file lock taken above. The field is set
                        // to null even if close throws.
                        AbstractInterruptibleChannel channel = (FileChannel) fileLock.channel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.channel = null;
                            }
                        }
                    }
                }
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public void dispatchViewCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public void dispatchViewDestroyed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).w;
        if (parent != null) {
            parent.k().m.dispatchViewDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) first).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw null;
                }
                throw null;
            }
            Diagnostics.unsupported();
        }
    }

    public byte[] encode(TimedEventMessage message) {
        // The same buffer and stream are reused for every message, so calls on one holder must not
        // overlap.
        DataOutputStream output = (DataOutputStream) this.second;
        ByteArrayOutputStream buffer = (ByteArrayOutputStream) first;
        // The shared buffer is cleared first. toByteArray returns a copy, so the result stays
        // valid after the next reset.
        buffer.reset();
        try {
            // The layout is: scheme, a 0 byte, value, a 0 byte, duration and id as 8-byte
            // big-endian longs, then the raw data. writeBytes keeps only the low byte of each
            // char. For example, scheme "ab", value "c" and 3 data bytes give 2+1+1+1+8+8+3 = 24
            // bytes.
            output.writeBytes(message.schemeIdUri);
            output.writeByte(0);
            output.writeBytes(message.value);
            output.writeByte(0);
            output.writeLong(message.durationMs);
            output.writeLong(message.id);
            output.write(message.messageData);
            output.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            Diagnostics.rethrow(e);
            return null;
        }
    }

    public AlignmentPoint findAlignmentInRegion(float moduleSize, float allowance, int estimatedX, int estimatedY) throws NotFoundException {
        // The search box reaches allowance × moduleSize pixels on each side of the estimate and is
        // clamped to the image. For example, a module of 4 and an allowance of 15 give ±60 pixels.
        int range = (int) (allowance * moduleSize);
        int left = Math.max(0, estimatedX - range);
        BitGrid image = (BitGrid) first;
        // searchWidth is the gap between the two clamped edges, so near a border it can be well
        // under 2 × range.
        int searchWidth = Math.min(image.width - 1, estimatedX + range) - left;
        // A box that is narrower or shorter than 3 modules cannot hold the white-black-white
        // pattern, so the search fails at once.
        float minSize = 3.0F * moduleSize;
        if (searchWidth < minSize) {
            throw NotFoundException.c;
        }
        int top = Math.max(0, estimatedY - range);
        int searchHeight = Math.min(image.height - 1, estimatedY + range) - top;
        if (searchHeight < minSize) {
            throw NotFoundException.c;
        }
        // The finder gets the clamped box and the module size, and second is the callback passed
        // along with them.
        AlignmentFinder finder = new AlignmentFinder(image, left, top, searchWidth, searchHeight, moduleSize, (PointCallback) this.second);
        int width = finder.width;
        int startX = finder.startX;
        int maxX = width + startX;
        int height = finder.height;
        // middleY is the centre row of the box. For example, a height of 10 starting at row 20
        // gives 25.
        int middleY = height / 2 + finder.startY;
        int[] stateCount = new int[3];
        // Row offsets from the middle run 0, -1, +1, -2, +2, and so on, so rows close to the
        // estimate are tried first.
        for (int row = 0; row < height; row++) {
            // Search rows alternately below and above the middle.
            int y = ((row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2)) + middleY;
            // The counts are cleared for every row, so a run never carries over from one row to
            // the next.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x;
            // Leading white pixels are skipped, because a run that starts in the middle of white
            // has no reliable length.
            for (x = startX; x < maxX && !image.get(x, y); x++) {}
            // stateCount holds the white, black and white run lengths. State 1 counts black
            // pixels, while states 0 and 2 count white ones.
            int currentState = 0;
            for (; x < maxX; x++) {
                if (image.get(x, y)) {
                    if (currentState == 1) {
                        stateCount[1]++;
                    } else if (currentState == 2) {
                        // The check runs when a set pixel ends the trailing unset run, so x is one
                        // past the end of the candidate.
                        if (finder.foundPatternCross(stateCount)) {
                            AlignmentPoint point = finder.handlePossibleCenter(y, x, stateCount);
                            if (point != null) {
                                return point;
                            }
                        }
                        // The window slides on: the trailing white run becomes the leading one,
                        // and the new black pixel starts the middle run.
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        // From state 0, a set pixel starts the middle run.
                        currentState++;
                        stateCount[currentState]++;
                    }
                } else {
                    // An unset pixel after a set run moves to state 2. In states 0 and 2 it only
                    // makes the current unset run longer.
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
            }
            // A pattern that touches the right edge of the box is checked once more, with maxX as
            // its end.
            if (finder.foundPatternCross(stateCount)) {
                AlignmentPoint point = finder.handlePossibleCenter(y, maxX, stateCount);
                if (point != null) {
                    return point;
                }
            }
        }
        // No candidate was confirmed during the scan, so the first one the finder kept is
        // returned. If it kept none, the search fails.
        ArrayList centers = finder.possibleCenters;
        // possibleCenters is filled by the finder during handlePossibleCenter calls, so it can
        // hold candidates that were seen but never confirmed.
        if (centers.isEmpty()) {
            throw NotFoundException.c;
        }
        return (AlignmentPoint) centers.get(0);
    }

    public TaggedHolder4LibraryKinds(AppDB database) {
        kind = 0;
        first = database;
        second = new InsertAdapter(1);
    }

    public TaggedHolder4LibraryKinds(List posts, List hashes) {
        // Kind 13 holds the post list in first and the hash list in second.
        kind = 13;
        // One post sits between each pair of neighbouring hashes, so n hashes need n-1 posts. For
        // example, 3 hashes need 2 posts.
        if (posts.size() != hashes.size() - 1) {
            Failure.illegal("Number of posts need to be n-1 for n hashes in CompoundHash");
            throw null;
        }
        first = posts;
        this.second = hashes;
    }

    public TaggedHolder4LibraryKinds(MarkerStore store) {
        kind = 2;
        first = store;
        second = NO_OP_LOG;
    }

    public TaggedHolder4LibraryKinds(CoreApp app) {
        kind = 4;
        new HashSet<>();
        // app is stored before the null check, so second is set even on the path that fails.
        this.second = app;
        // A null app is reported in the log, and then the constructor fails.
        if (app != null) {
            app.checkNotDeleted();
            // first gets the application context of the app that was checked just above.
            first = app.applicationContext;
            return;
        }
        Log.e("FirebaseDatabase", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Log.e("FirebaseDatabase", "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database.");
        Log.e("FirebaseDatabase", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Failure.fatal("You need to call FirebaseApp.initializeApp() before using Firebase Database.");
        throw null;
    }

    public TaggedHolder4LibraryKinds(FragmentManager manager) {
        kind = 28;
        // A copy-on-write list lets the dispatch methods iterate while other threads add entries,
        // without a ConcurrentModificationException.
        first = new CopyOnWriteArrayList<>();
        this.second = manager;
    }

    public TaggedHolder4LibraryKinds(ConnectionManager manager, DbDriver driver) {
        // Kind 9 wraps a driver: open and hasConnectionPool pass work to first and keep their
        // state in second.
        kind = 9;
        this.second = manager;
        first = driver;
    }

    public TaggedHolder4LibraryKinds(Handler handler, PlaybackListener listener) {
        kind = 8;
        // Without a listener the handler is dropped, so notifyDisabled posts nothing. With a
        // listener, a null handler throws NullPointerException here.
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        first = handler;
        this.second = listener;
    }

    public TaggedHolder4LibraryKinds(EditText editText) {
        this.kind = 22;
        first = editText;
        EmojiWatcher watcher = new EmojiWatcher(editText);
        second = watcher;
        // The watcher is added to the EditText before the editable factory below is installed.
        editText.addTextChangedListener(watcher);
        // The shared factory is created with double-checked locking. The second null test under
        // the lock keeps it to a single instance.
        if (WatcherEditableFactory.instance == null) {
            Object lock;
            lock = WatcherEditableFactory.lock;
            synchronized (lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // The class is looked up without being initialized. If the lookup fails,
                        // the factory is still installed.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable e) {
                        // The watcher class is optional; continue without it.
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText set up this way shares the one factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    public TaggedHolder4LibraryKinds(Registry registry) {
        kind = 5;
        // first stays null for kind 5; only the registry is kept.
        this.second = registry;
    }

    /**
     * The flag starts false and becomes true for good once the extension class is found missing.
     */
    public TaggedHolder4LibraryKinds(ExtensionClassLoader loader) {
        kind = 18;
        // createExtractor casts first to this loader and second to the flag below.
        first = loader;
        second = new AtomicBoolean(false);
    }

    public TaggedHolder4LibraryKinds(Bound lower, Bound upper) {
        kind = 12;
        // lower must not lie after upper, though equal positions are allowed.
        if (!(lower.position <= upper.position)) {
            ArgumentChecks.fail();
            throw null;
        }
        first = lower;
        this.second = upper;
    }

    /**
     * T is erased, so the cast never fails and any Throwable leaves without being declared. The
     * return type only lets callers write throw sneakyThrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
