/*
 * Player.Listener that, on each batch of player events, runs the four tasks of a FileOwner target
 * one after another on the calling thread.
 */
package unnamed;

import android.view.View;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import com.welvetro.access.videocard.PreviewCardView;
import com.welvetro.access.videocard.VideoCardView;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.AudioAttributes;

// Copy of a library lambda once merged into PlayerListenerAdapter's onEvents (default branch: a file-cleanup job run on every event batch); it reaches private library members and no caller uses it (excluded from the build).
public final class PlayerListenerAdapterLibraryKinds implements Player.Listener {
    public final int type;
    public final Object target;

    /**
     * The target must be a FileOwner whose four fields hold the matching task types, or the first
     * event batch throws ClassCastException.
     */
    public PlayerListenerAdapterLibraryKinds(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onEvents(Player playerRef, Player.Events playerEvents) {
        // The switch has only a default branch, so every instance runs the tasks whatever its
        // type.
        switch (type) {
            default:
                // Any type other than 0 to 2 runs the owner's four tasks on every event batch in
                // this fixed order: clean, scan, write, sync.
                FileOwner owner = (FileOwner) target;
                // If a task throws, the tasks after it are skipped for that event batch.
                FileCleaner cleaner = (FileCleaner) owner.cleaner;
                cleaner.execute();
                FileScanner scanner = (FileScanner) owner.scanner;
                scanner.execute();
                FileWriter writer = (FileWriter) owner.writer;
                writer.execute();
                FileSyncer syncer = (FileSyncer) owner.syncer;
                syncer.execute();

                break;
        }
    }
}
