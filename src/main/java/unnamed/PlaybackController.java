/*
 * Plays a list of Movie items through the leanback glue. The constructor copies the given list and
 * builds each action with its icons and labels, and the onCreate methods place those actions in
 * the controls row. onActionClicked and onKey route clicks and D-pad presses to seeking, skipping,
 * shuffling and favouriting. Skipping moves currentIndex, a position in the visible order, and
 * playAt turns an index into a data source, then refreshes the title, subtitle, favourite state
 * and artwork through updateMetadata. The shuffle toggle rewrites shuffleOrder, currentIndex and
 * the fragment's upNextAdapter list together.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.PlaybackActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;

import java.util.ArrayList;
import java.util.Collections;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;

/**
 * Transport-control glue of the VOD playlist player (J8): PlaybackTransportControlGlue over the
 * MediaPlayer adapter, with previous/rewind/fast-forward/next around the glue's play/pause,
 * shuffle and favourite as secondary actions, and the "Up Next" list of the fragment. The glue's
 * own state (host, controls row, play state, title) stays in the library; its inlined copies are
 * in PlaybackControllerLibraryKinds.
 */
public final class PlaybackController extends PlaybackTransportControlGlue<PlayerModel> {

  public final Context context;
  public final MasterActivity activity;
  public final PlaybackVideoFragment fragment;
  public int skipCount;
  public int seekCount;
  public boolean initialized;

  public boolean isLoading;
  public final PlayerModel playerModel;

  // Actions
  public final DurationCache seekForwardItem;
  public final SeekBackAction seekBackItem;
  public final NextAction nextItem;
  public final LongValue previousItem;
  public final ShuffleControl shuffleItem;
  public final FavoriteAction favoriteItem;

  // data
  public final ArrayList mediaItems;
  /**
   * Permutation of mediaItems indexes; it starts as 0..n-1 and is only reordered when shuffle is
   * switched on.
   */
  public final ArrayList shuffleOrder;
  /**
   * Position of the current movie in the visible order: an index into shuffleOrder when shuffle is
   * on, and into mediaItems when it is off.
   */
  public int currentIndex;
  /**
   * Index last passed to playAt: into mediaItems, or into the fragment's upNextAdapter when
   * useAdapterList is set.
   */
  public int playingIndex;
  /**
   * When true, playAt reads movies from the fragment's upNextAdapter instead of mediaItems, and
   * the shuffle action is not offered.
   */
  public boolean useAdapterList;
  /**
   * Whether the favourite toggle is added to the secondary actions row.
   */
  public boolean favoriteVisible;
  /**
   * Movies marked as favourite in this session; isFavorite matches them by id.
   */
  public ArrayList favoriteItems;
  public String lastUrl;
  public boolean isNprProvider;

  public PlaybackController(
          MasterActivity activity, PlayerModel playerModel, ArrayList sampleVideoContent, PlaybackVideoFragment fragment) {
    super(activity, playerModel);
    // Formatted into the second fast-forward and rewind labels; it does not set the seek step,
    // which onActionClicked fixes at 10 seconds.
    Integer skipSeconds = 2;
    this.context = activity;
    this.skipCount = 0;
    this.seekCount = 0;
    this.isLoading = false;

    this.playerModel = playerModel;

    this.mediaItems = new ArrayList();
    this.currentIndex = 0;
    this.playingIndex = 0;
    this.useAdapterList = false;
    this.favoriteVisible = false;
    this.shuffleOrder = new ArrayList();
    this.favoriteItems = new ArrayList();
    this.lastUrl = null;

    this.activity = activity;
    this.fragment = fragment;

    // Build and populate playlist

    mediaItems.clear();
    mediaItems.addAll(sampleVideoContent);

    shuffleOrder.clear();
    // Identity order, e.g. three movies give [0, 1, 2], so mapping through shuffleOrder changes
    // nothing until the first shuffle.
    for (int i = 0; i < mediaItems.size(); i++) {
      shuffleOrder.add(i);
    }

    // Play actions
    seekForwardItem = new DurationCache(R.id.action_fast_forward);
    seekForwardItem.setDrawables(
            new Drawable[]{drawableFor(activity, androidx.leanback.R.styleable.lbPlaybackControlsActionIcons_fast_forward), null});
    seekForwardItem.setIndex(0);
    // Two drawables make getActionCount() return 2, so the label arrays here have slots 0 and 1.
    String[] forwardLabels = new String[seekForwardItem.getActionCount()];
    forwardLabels[0] = activity.getString(2131951936);
    String[] forwardSecondaryLabels = new String[seekForwardItem.getActionCount()];
    forwardSecondaryLabels[0] = forwardLabels[0];
    forwardLabels[1] = activity.getResources().getString(2131951926, skipSeconds);
    forwardSecondaryLabels[1] =
            activity
                    .getResources()
                    .getString(2131951937, skipSeconds);
    seekForwardItem.setLabels(forwardLabels);
    // MultiAction.setIndex copies the entries at the current index into the shown icon and labels,
    // so it is called again after each label array is set.
    seekForwardItem.setIndex(0);
    seekForwardItem.setSecondaryLabels(forwardSecondaryLabels);
    seekForwardItem.setIndex(0);
    // Binds the media fast-forward key (KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) to this action; the
    // rewind, next and previous actions below bind the matching media keys.
    seekForwardItem.addKeyCode(90);

    seekBackItem = new SeekBackAction(R.id.action_rewind);
    seekBackItem.setDrawables(
            new Drawable[]{drawableFor(activity, androidx.leanback.R.styleable.lbPlaybackControlsActionIcons_rewind), null});
    seekBackItem.setIndex(0);
    String[] backLabels = new String[seekBackItem.getActionCount()];
    backLabels[0] = activity.getString(2131951948);
    String[] backSecondaryLabels = new String[seekBackItem.getActionCount()];
    backSecondaryLabels[0] = backLabels[0];
    backLabels[1] = activity.getResources().getString(2131951927, skipSeconds);
    backSecondaryLabels[1] =
            activity
                    .getResources()
                    .getString(2131951949, skipSeconds);
    seekBackItem.setLabels(backLabels);
    seekBackItem.setIndex(0);
    seekBackItem.setSecondaryLabels(backSecondaryLabels);
    seekBackItem.setIndex(0);
    seekBackItem.addKeyCode(89);

    nextItem = new NextAction(R.id.action_next);
    nextItem.setIcon(drawableFor(activity, androidx.leanback.R.styleable.lbPlaybackControlsActionIcons_skip_next));
    nextItem.setLabel1(activity.getString(2131951953));
    nextItem.addKeyCode(87);

    previousItem = new LongValue(R.id.action_previous);
    previousItem.setIcon(drawableFor(activity, androidx.leanback.R.styleable.lbPlaybackControlsActionIcons_skip_previous));
    previousItem.setLabel1(activity.getString(2131951954));
    previousItem.addKeyCode(88);

    int enabledColor;
    TypedValue out = new TypedValue();
    // Highlight colour from the theme attribute, falling back to a colour resource when the theme
    // does not define it.
    if (!activity.getTheme().resolveAttribute(R.attr.playbackControlsIconHighlightColor, out, true)) {
      enabledColor = activity.getResources().getColor(2131099865);
    } else {
      enabledColor = out.data;
    }
    shuffleItem = new ShuffleControl(R.id.action_shuffle);
    // The cast assumes the theme's shuffle icon is a bitmap drawable.
    BitmapDrawable shuffle =
            (BitmapDrawable) drawableFor(activity, androidx.leanback.R.styleable.lbPlaybackControlsActionIcons_shuffle);
    Resources res = activity.getResources();

    // tinted copy of the shuffle icon for the active state
    Bitmap original = shuffle.getBitmap();
    // A mutable copy lets the canvas draw into it; drawing the original through a SRC_ATOP colour
    // filter keeps its alpha and paints its visible pixels in enabledColor.
    Bitmap filtered = original.copy(original.getConfig(), true);
    Canvas c = new Canvas(filtered);
    Paint paint = new Paint();
    paint.setColorFilter(new PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_ATOP));
    c.drawBitmap(original, 0, 0, paint);
    Drawable active = new BitmapDrawable(res, filtered);

    // Index 0 shows the plain icon (shuffle off) and index 1 the tinted one; onActionClicked reads
    // index 1 as shuffle on.
    shuffleItem.setDrawables(new Drawable[]{shuffle, active});
    shuffleItem.setIndex(0);
    shuffleItem.setLabels(new String[]{activity.getString(2131951952), activity.getString(2131951951)});
    shuffleItem.setIndex(0);

    FavoriteAction fav = new FavoriteAction(R.id.action_thumbs_up);
    fav.setId(7L);
    fav.setDrawables(new Drawable[]{activity.getDrawable(2131231083), activity.getDrawable(2131231082)});
    fav.setIndex(0);
    // Index 1 means the movie is shown as a favourite; onActionClicked then sends the remove
    // command.
    fav.setLabels(new String[]{activity.getString(2131952251), activity.getString(2131952252)});
    fav.setIndex(0);
    favoriteItem = fav;

    useAdapterList = false;

    shuffleItem.setId(6L);

    initialized = true;
  }

  /**
   * Compares by id, so a different Movie object with the same id counts as a favourite; a null or
   * empty list gives false.
   */
  public final boolean isFavorite(Movie previousItemToAdd) {
    boolean status = false;
    if (favoriteItems == null || favoriteItems.size() == 0) {
      return status;
    }
    for (Object item : favoriteItems) {
      if (((Movie) item).id.equals(previousItemToAdd.id)) {
        status = true;
        break;
      }
    }
    return status;
  }

  /**
   * The leanback theme's playback control icon at an lbPlaybackControlsActionIcons index (fast
   * forward, rewind, shuffle, skip next, skip previous, by their names: the build's aapt orders the
   * styleable otherwise), as the library's own actions load it; null when the theme has no
   * playbackControlsActionIcons style.
   */
  static Drawable drawableFor(Context context, int index) {
    TypedValue outValue = new TypedValue();
    if (!context.getTheme().resolveAttribute(androidx.leanback.R.attr.playbackControlsActionIcons, outValue, false)) {
      return null;
    }
    TypedArray array = context.getTheme().obtainStyledAttributes(outValue.data,
            androidx.leanback.R.styleable.lbPlaybackControlsActionIcons);
    // The drawable is read before recycle, which hands the TypedArray back and must come last.
    Drawable drawable = array.getDrawable(index);
    array.recycle();
    return drawable;
  }

  /** Skip next of the glue: the next movie of the playlist. */
  @Override
  public void next() {
    playNext();
  }

  /** Skip previous of the glue: the movie before the current one, in shuffle order when on. */
  @Override
  public void previous() {
    // At position 0 nothing happens. With shuffle on, the new position is mapped through
    // shuffleOrder: e.g. shuffleOrder [2, 0, 1] and currentIndex 2 → 1 plays mediaItems[0].
    if (currentIndex > 0) {
      currentIndex--;
      if (playerModel.shuffleEnabled) {
        playAt((Integer) shuffleOrder.get(currentIndex));
      } else {
        playAt(currentIndex);
      }
    }
  }

  /**
   * Returns a new list built through shuffleOrder when shuffle is on; otherwise it returns
   * mediaItems itself, so changing the result changes the playlist.
   */
  public final ArrayList getVisibleItems() {
    if (playerModel.shuffleEnabled) {
      ArrayList list = new ArrayList(mediaItems.size());
      for (Object index : shuffleOrder) {
        list.add((Movie) mediaItems.get((int) index));
      }
      return list;
    }
    return mediaItems;
  }

  /**
   * index addresses mediaItems, or the upNextAdapter with useAdapterList; callers do any shuffle
   * mapping first.
   */
  public final void playAt(int index) {
    Movie video = null;
    if (useAdapterList) {
      // A failed adapter read leaves video null, so nothing is played and no state changes.
      try {
        video = (Movie) fragment.upNextAdapter.get(index);
      } catch (Exception e) {
      }
    } else {
      video = (Movie) mediaItems.get(index);
    }

    if (video != null) {
      fragment.currentMovie = video;
      playingIndex = index;
      playerModel.setDataSource(Uri.parse(video.videoUrl));
      updateMetadata(video);
      // play() starts a prepared player at once, while playWhenPrepared waits until preparation
      // completes.
      if (playerModel.isPrepared()) {
        play();
      } else {
        playWhenPrepared();
      }
    }
  }

  public final void playNext() {
    // Stops at the last position: with three movies, currentIndex 2 returns without playing, while
    // 1 moves to 2 and plays it. A position past the end is pulled back to the last one.
    if (currentIndex == (mediaItems.size() - 1)) return;

    if (currentIndex >= mediaItems.size()) {
      currentIndex = mediaItems.size() - 1;
    } else {
      currentIndex++;
    }
    if (playerModel.shuffleEnabled) {
      playAt((Integer) shuffleOrder.get(currentIndex));
    } else {
      playAt(currentIndex);
    }
  }

  @Override
  public final void onActionClicked(Action action) {
    MediaPlayer voPlayer = playerModel.getMediaPlayer();
    if (action instanceof DurationCache) {
      // Moves 10 000 ms from the current position; the seek only runs on a prepared player, but
      // the progress display is refreshed either way.
      long newPosition = playerModel.getCurrentPosition() + (long) (10 * 1000);
      if (playerModel.isPrepared()) {
        voPlayer.seekTo((int) newPosition);
      }
      onUpdateProgress();
    } else if (action instanceof SeekBackAction) {
      long newPosition = playerModel.getCurrentPosition() - (long) (10 * 1000);
      if (playerModel.isPrepared()) {
        voPlayer.seekTo((int) newPosition);
      }
      onUpdateProgress();
    } else if (action instanceof ShuffleControl) {
      PlaybackControlsRow.MultiAction mea = (PlaybackControlsRow.MultiAction) action;
      // Cycles through the action's states: with two drawables, 0 → 1 → 0.
      if (mea.getIndex() < (mea.getActionCount() - 1)) {
        mea.setIndex(mea.getIndex() + 1);
      } else {
        mea.setIndex(0);
      }

      // Tells the secondary row that this one item changed so its icon and label redraw; skipped
      // when the action is not in the row.
      ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter();
      int index = rowAdapter.indexOf(action);
      if (index >= 0) {
        rowAdapter.notifyArrayItemRangeChanged(index, 1);
      }

      playerModel.shuffleEnabled = (shuffleItem.getIndex() == 1);
      // Still a position in the old order, taken before currentIndex is rewritten below.
      int currentPos = currentIndex;
      if (playerModel.shuffleEnabled) {
        // Reshuffles the whole permutation, then finds the current movie by id so that
        // currentIndex points at its new position: mediaItems [A, B, C], currentIndex 1 (B) and
        // shuffleOrder becoming [1, 2, 0] put B at position 0.
        Collections.shuffle(shuffleOrder);
        ArrayList shuffleItems = new ArrayList<>();
        Movie currentItem = (Movie) mediaItems.get(currentPos);

        int newPos = 0;
        for (Object shuffleIndex : shuffleOrder) {
          Movie item = (Movie) mediaItems.get((int) shuffleIndex);

          if (item.id.equals(currentItem.id)) {
            currentIndex = newPos;
          }

          newPos++;
          shuffleItems.add(item);
        }

        fragment.upNextAdapter.setItems(shuffleItems, null);
        fragment.upNextAdapter.notifyArrayItemRangeChanged(0, shuffleItems.size());
        fragment.focusSelectedPosition();
      } else {
        // Turning shuffle off maps the old position through shuffleOrder to the movie, whose
        // natural index becomes currentIndex: shuffleOrder [2, 0, 1] and currentIndex 1 give
        // mediaItems[0], so currentIndex becomes 0.
        Movie current = (Movie) mediaItems.get((int) shuffleOrder.get(currentPos));

        int pos = 0;
        for (Object item : mediaItems) {
          if (((Movie) item).id.equals(current.id)) {
            currentIndex = pos;
            break;
          }
          pos++;
        }

        // Up Next is refilled with mediaItems in natural order, and the fragment refocuses its
        // selected position.
        fragment.upNextAdapter.setItems(mediaItems, null);
        fragment.upNextAdapter.notifyArrayItemRangeChanged(0, mediaItems.size());
        fragment.focusSelectedPosition();
      }
    } else if (action instanceof FavoriteAction) {

      String movieId = fragment.currentMovie.id;
      FavoriteAction fav = (FavoriteAction) action;
      String cmd = "";
      // Index 1 sends the remove command; at index 0 cmd stays empty.
      if (fav.getIndex() == 1) {
        cmd = "fav_remove";
      }
      final FavoriteAction finalFav = fav;
      final Action finalAction = action;
      final String finalCmd = cmd;
      // The presenter gets the glue, the action, the command and the movie id, and is handed to
      // the activity's favorite call together with the request.
      ActionPresenter presenter = new ActionPresenter(PlaybackController.this, finalFav, finalAction, finalCmd, movieId);
      PlaybackActivity activity = (PlaybackActivity) fragment.hostActivity;
      activity.favorite(cmd, movieId, fragment.providerName, presenter);

      // The local favourite list is toggled straight away for the movie at currentIndex (mapped
      // through shuffleOrder when shuffle is on), without waiting on the request.
      Movie previousItemToAdd;
      if (playerModel.shuffleEnabled) {
        previousItemToAdd = (Movie) mediaItems.get((Integer) shuffleOrder.get(currentIndex));
      } else {
        previousItemToAdd = (Movie) mediaItems.get(currentIndex);
      }
      if (isFavorite(previousItemToAdd)) {
        favoriteItems.remove(previousItemToAdd);
      } else {
        favoriteItems.add(previousItemToAdd);
      }
    } else if (action instanceof NextAction) {
      next();
    } else if (action instanceof LongValue) {
      previous();
    } else {
      super.onActionClicked(action);
    }
  }

  @Override
  protected void onCreatePrimaryActions(ArrayObjectAdapter primaryActionsAdapter) {
    // Previous and next only appear for two or more movies, so the row reads previous, rewind, the
    // glue's play/pause, fast-forward, next.
    if (mediaItems.size() > 1) {
      primaryActionsAdapter.add(previousItem);
    }
    primaryActionsAdapter.add(seekBackItem);
    super.onCreatePrimaryActions(primaryActionsAdapter);
    primaryActionsAdapter.add(seekForwardItem);
    if (mediaItems.size() > 1) {
      primaryActionsAdapter.add(nextItem);
    }
  }

  @Override
  protected void onCreateSecondaryActions(ArrayObjectAdapter secondaryActionsAdapter) {
    // Shuffle needs more than two movies and the local playlist; the favourite toggle needs
    // favoriteVisible.
    if (mediaItems.size() > 2 && !useAdapterList) {
      secondaryActionsAdapter.add(shuffleItem);
    }
    if (favoriteVisible) {
      secondaryActionsAdapter.add(favoriteItem);
    }
  }

  public final void updateMetadata(Movie currentVideo) {
    CharSequence title = null;
    CharSequence text = null;
    PlaybackControlsRow.MultiAction toggle = favoriteItem;

    if (currentVideo != null) {
      StringBuilder sb = new StringBuilder();
      // Builds the title line as the title, the literal marker, then the details: tagline - date -
      // genres, or just the date when the tagline is blank or equals the dummy marker (any case).
      // Genres are only added after a non-blank tagline, e.g. title T, tagline X, date D and
      // genres G give "TCYRETX - D - G".
      sb.append(currentVideo.title + "CYRET");

      if (currentVideo.tagLine.trim().length() > 0) {
        if (currentVideo.tagLine.equalsIgnoreCase("CYRET_DUMMY")) {
          sb.append(currentVideo.releaseDate);
        } else {
          sb.append(currentVideo.tagLine + " - " + currentVideo.releaseDate);
        }
        if (currentVideo.genres.trim().length() > 0) {
          sb.append(" - " + currentVideo.genres);
        }
      } else {
        sb.append(currentVideo.releaseDate);
      }

      String rating = sb.toString();

      setTitle(rating);

      // The description is HTML, parsed into styled text for the subtitle.
      Spanned response = Html.fromHtml(currentVideo.description);

      setSubtitle(response);

      // Syncs the favourite toggle with the local list; any failure here is reported and does not
      // stop the artwork load below.
      try {
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter();
        toggle.setIndex(isFavorite(currentVideo) ? 1 : 0);
        int indexOfChange = adapter.indexOf(toggle);
        adapter.notifyArrayItemRangeChanged(indexOfChange, 1);
      } catch (Exception e) {
        CrashReporter.report(e);
      }

      RequestOptions options = (RequestOptions) new RequestOptions()
        .placeholder(2131231118);

      // Loads the card image with Glide request options (placeholder, cross-fade); an
      // ImageTargetHandler bound to this glue receives the result.
      ImageLoader.load(
              activity,
              currentVideo.cardImgUrl,
              -1,
              DrawableTransitionOptions.withCrossFade(),
              options,
              new ImageTargetHandler(this)
      );
    } else {
      // With no movie, title and subtitle are cleared to null.
      setTitle(title);

      setSubtitle(text);
    }
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    // While the controls overlay is visible, or for auto-repeated presses, keys get the glue's
    // default handling.
    if (getHost().isControlsOverlayVisible()
            || event.getRepeatCount() > 0) {
      return super.onKey(view, keyCode, event);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        onActionClicked(seekForwardItem);
        return true;
      }
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        onActionClicked(seekBackItem);
        return true;
      }
    } else {
      return super.onKey(view, keyCode, event);
    }
    return false;
  }
}
