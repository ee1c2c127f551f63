/*
 * Opens full-screen playback of a tutorial's video from its card, treating single and double
 * clicks alike. A package-local pause broadcast goes out first so other players stop; the intent
 * then carries the video URL, the title, an origin tag and a flag that leaves the controller
 * shown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvetro.access.activities.FullScreenVideoPlayerActivity;
import com.welvetro.access.model.tutorials.Item;

/**
 * Click on a tutorial card of ItemAdapter2 (kind 18): a single or double click plays the how-to
 * video full screen; other players are paused first.
 */
public final class TaggedAction implements DoubleClickListener {
    public final TutorialCardViewHolder holder;
    public final int kind;

    public TaggedAction(TutorialCardViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View view, int position) {
        // holder.item is read at click time, so a recycled holder plays whatever item is bound to
        // it then.
        play(view.getContext(), holder.item);
    }

    @Override
    public void onDoubleClick(View view, int position) {
        play(view.getContext(), holder.item);
    }

    private static void play(Context context, Item item) {
        if (item == null || item.getVideo().isEmpty()) {
            return;
        }
        // setPackage limits the pause broadcast to receivers inside this app.
        context.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(context.getPackageName()));
        Intent intent = new Intent(context, FullScreenVideoPlayerActivity.class);
        intent.putExtra("PLAYBACK_URL", item.getVideo());
        intent.putExtra("TITLE", item.getTitle());
        intent.putExtra("COMEFROM", "TutorialsActivity");
        intent.putExtra("isHideController", false);
        context.startActivity(intent);
    }
}
