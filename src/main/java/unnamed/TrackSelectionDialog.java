/*
 * createForPlayer sets the player and the listener on a new fragment. onCreateDialog then reads
 * the player's current tracks each time the dialog is built, lists only the types present, and on
 * a pick opens media3's TrackSelectionDialogBuilder for that type. Closing this dialog is passed
 * on to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The track dialog of the full-screen player: lists the kinds of track the stream offers (video,
 * audio, subtitles) and opens media3's track chooser for the one picked.
 */
public final class TrackSelectionDialog extends DialogFragment {
    private Player player;
    private DialogInterface.OnDismissListener onDismissListener;

    /** A dialog for the tracks of player; onDismissListener hears when it closes. */
    public static TrackSelectionDialog createForPlayer(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.player = player;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // types and names stay parallel, so the index which picks both the label and its track
        // type.
        final List<Integer> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int[] candidates = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
        String[] labels = {"Video", "Audio", "Subtitles"};
        Tracks tracks = player == null ? Tracks.EMPTY : player.getCurrentTracks();
        // For example, a stream with video and subtitles but no audio gives types [video, text]
        // and names [Video, Subtitles], and tapping the second entry opens the subtitle chooser.
        for (int i = 0; i < candidates.length; i++) {
            if (tracks.containsType(candidates[i])) {
                types.add(candidates[i]);
                names.add(labels[i]);
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Tracks")
                .setItems(names.toArray(new String[0]), (dialog, which) ->
                        new TrackSelectionDialogBuilder(requireContext(), names.get(which), player, types.get(which))
                                .setShowDisableOption(types.get(which) == C.TRACK_TYPE_TEXT)
                                .build()
                                .show())
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional. Without one, only the fragment's own dismissal runs.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
