/*
 * Turns three parallel arrays of labels, subtexts and icons into rows of playback controls for a
 * PlayerControlView, one row per label. Rows are inflated with the player view's context. On bind,
 * a row whose control the current player cannot run is shrunk to zero size instead of being
 * removed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;

/**
 * List adapter for exposing the list of playback controls to {@link PlayerControlView} controllers.
 */
public final class ControlsAdapter extends androidx.recyclerview.widget.g {

  public final PlayerControlView playerView;
  public final String[] labels;
  public final String[] subtexts;
  public final Drawable[] icons;

  public ControlsAdapter(PlayerControlView view, String[] labels, Drawable[] iconIds) {
    super();
    this.playerView = view;
    this.labels = labels;
    // Holds one null slot per label, so each row hides its subtext until its slot is filled.
    this.subtexts = new String[labels.length];
    // Needs at least labels.length entries, because binding reads icons[position] for every row; a
    // null entry hides the icon.
    this.icons = iconIds;
  }

  @Override
  public int a() {
    return labels.length;
  }

  @Override
  public long b(int position) {
    return position;
  }

  @Override
  public void g(androidx.recyclerview.widget.o holder, int position) {
    ControlsViewHolder controlsView = (ControlsViewHolder) holder;
    boolean isEnabled = isEnabledAt(position);
    // Disabled rows keep their position but get 0 by 0 layout params, so they take no space in the
    // list.
    controlsView.a.setLayoutParams(
        isEnabled
            ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            : new RecyclerView.LayoutParams(0, 0));
    controlsView.labelView.setText(labels[position]);
    // Hidden icon views are never made visible again here, so a recycled holder keeps an icon
    // hidden even when the new row has one.
    if (subtexts[position] == null) {
      controlsView.subtextView.setVisibility(View.GONE);
    } else {
      controlsView.subtextView.setText(subtexts[position]);
      controlsView.subtextView.setVisibility(View.VISIBLE);
    }
    if (icons[position] == null) {
      controlsView.iconView.setVisibility(View.GONE);
    } else {
      controlsView.iconView.setImageDrawable(icons[position]);
    }
  }

  @Override
  public androidx.recyclerview.widget.o i(ViewGroup parent, int viewType) {

    View controlView =
    LayoutInflater.from(playerView.getContext())
        .inflate(R.layout.playback_control_item, parent, false /* attachToRoot */);
    return new ControlsViewHolder(playerView, controlView);
  }

  // The numbers are player command ids.
  public boolean isEnabledAt(int position) {
    // All rows are disabled while playerView.L0 is null, and a non-null L0 must be a
    // CustomExoPlayer or the cast throws. Row 0 needs command 13, row 1 needs both 30 and 29, and
    // later rows are always enabled. For example, a player with 13 and 30 but not 29 enables rows
    // 0 and 2.
    boolean isEnabled = false;

    if (playerView.L0 != null) {
      if (position == 0) {
        isEnabled = ((CustomExoPlayer) playerView.L0).isCommandAvailable(13);
      } else if (position == 1) {
        isEnabled =
            (((CustomExoPlayer) playerView.L0).isCommandAvailable(30) && ((CustomExoPlayer) playerView.L0).isCommandAvailable(29));
      } else {
        isEnabled = true;
      }
    }
    return isEnabled;
  }

}
