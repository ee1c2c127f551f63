package unnamed;

import android.content.Context;
import android.content.res.Resources;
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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.PlaybackActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;

public final class PlaybackController implements View.OnKeyListener {

  public static final TaskHandler messageHandler = new TaskHandler(1);

  public CharSequence titleText;
  public CharSequence subtitleText;

  public final Context context;
  public final MasterActivity activity;
  public final PlaybackVideoFragment fragment;
  public PlaybackUi uiCallback;
  public boolean isPrepared;
  public boolean playRequested;
  public ArrayList pendingActions;
  public int skipCount;
  public int seekCount;
  public boolean initialized;

  public boolean isLoading;
  public TaggedDelegate listener;
  public final PlayerModel playerModel;
  public final WeakReference controllerRef;
  public final SeekState seekState;

  // Actions
  public PlaceholderState actionLayout;
  public PlayPauseControl playPauseItem;
  public final DurationCache seekForwardItem;
  public final SeekBackAction seekBackItem;
  public final NextAction nextItem;
  public final LongValue previousItem;
  public final ShuffleControl shuffleItem;
  public final FavoriteAction favoriteItem;

  // data
  public final ArrayList mediaItems;
  public final ArrayList shuffleOrder;
  public int currentIndex;
  public int playingIndex;
  public boolean useAdapterList;
  public boolean favoriteVisible;
  public ArrayList favoriteItems;
  public String lastUrl;
  public FocusState focusState;

  public PlaybackController(
          MasterActivity activity, PlayerModel playerModel, ArrayList sampleVideoContent, PlaybackVideoFragment fragment) {
    Integer skipSeconds = 2;
    this.context = activity;
    this.playRequested = false;
    this.isPrepared = false;
    this.skipCount = 0;
    this.seekCount = 0;
    this.isLoading = false;

    TaggedDelegate delegate = new TaggedDelegate(this, 5);
    this.playerModel = playerModel;
    this.playerModel.callback = delegate;
    this.controllerRef = new WeakReference(this);
    this.seekState = new SeekState(this);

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
    for (int i = 0; i < mediaItems.size(); i++) {
      shuffleOrder.add(i);
    }

    // Play actions
    seekForwardItem = new DurationCache(R.id.action_fast_forward);
    seekForwardItem.drawables =
            new Drawable[]{PlaceholderState.drawableFor(activity, 1), null};
    seekForwardItem.setIndex(0);
    String[] forwardLabels = new String[seekForwardItem.getActionCount()];
    forwardLabels[0] = activity.getString(2131951936);
    String[] forwardSecondaryLabels = new String[seekForwardItem.getActionCount()];
    forwardSecondaryLabels[0] = forwardLabels[0];
    forwardLabels[1] = activity.getResources().getString(2131951926, skipSeconds);
    forwardSecondaryLabels[1] =
            activity
                    .getResources()
                    .getString(2131951937, skipSeconds);
    seekForwardItem.labels = forwardLabels;
    seekForwardItem.setIndex(0);
    seekForwardItem.secondaryLabels = forwardSecondaryLabels;
    seekForwardItem.setIndex(0);
    seekForwardItem.addKeyCode(90);

    seekBackItem = new SeekBackAction(R.id.action_rewind);
    seekBackItem.drawables =
            new Drawable[]{PlaceholderState.drawableFor(activity, 8), null};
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
    seekBackItem.labels = backLabels;
    seekBackItem.setIndex(0);
    seekBackItem.secondaryLabels = backSecondaryLabels;
    seekBackItem.setIndex(0);
    seekBackItem.addKeyCode(89);

    nextItem = new NextAction(R.id.action_next);
    nextItem.icon = PlaceholderState.drawableFor(activity, 10);
    nextItem.label = activity.getString(2131951953);
    nextItem.addKeyCode(87);

    previousItem = new LongValue(R.id.action_previous);
    previousItem.icon = PlaceholderState.drawableFor(activity, 11);
    previousItem.label = activity.getString(2131951954);
    previousItem.addKeyCode(88);

    int enabledColor;
    TypedValue out = new TypedValue();
    if (!activity.getTheme().resolveAttribute(2130969913, out, true)) {
      enabledColor = activity.getResources().getColor(2131099865);
    } else {
      enabledColor = out.data;
    }
    shuffleItem = new ShuffleControl(R.id.action_shuffle);
    BitmapDrawable shuffle =
            (BitmapDrawable) PlaceholderState.drawableFor(activity, 9);
    Resources res = activity.getResources();

    // tinted copy of the shuffle icon for the active state
    Bitmap original = shuffle.getBitmap();
    Bitmap filtered = original.copy(original.getConfig(), true);
    Canvas c = new Canvas(filtered);
    Paint paint = new Paint();
    paint.setColorFilter(new PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_ATOP));
    c.drawBitmap(original, 0, 0, paint);
    Drawable active = new BitmapDrawable(res, filtered);

    shuffleItem.drawables = new Drawable[]{shuffle, active};
    shuffleItem.setIndex(0);
    shuffleItem.labels = new String[]{activity.getString(2131951952), activity.getString(2131951951)};
    shuffleItem.setIndex(0);

    FavoriteAction fav = new FavoriteAction(R.id.action_thumbs_up);
    fav.id = 7L;
    fav.drawables = new Drawable[]{activity.getDrawable(2131231083), activity.getDrawable(2131231082)};
    fav.setIndex(0);
    fav.labels = new String[]{activity.getString(2131952251), activity.getString(2131952252)};
    fav.setIndex(0);
    favoriteItem = fav;

    useAdapterList = false;

    shuffleItem.id = 6L;

    initialized = true;
  }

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

  public final void onActionClicked(ControlAction action, KeyEvent keyEvent) {
    if (action instanceof PlayPauseControl) {
      boolean play = keyEvent == null
              || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
              || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY;
      boolean pause = keyEvent == null
              || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
              || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE;

      if (pause && playRequested) {
        playRequested = false;
        pausePlayback();
      } else if (play && !playRequested) {
        playRequested = true;
        startPlayback();
      }
      updatePlayState(playRequested);
      final TaskHandler theHandler = messageHandler;
      final WeakReference wr = controllerRef;
      theHandler.removeMessages(100, wr);
      theHandler.sendMessageDelayed(theHandler.obtainMessage(100, wr), 2000);
    } else if (action instanceof NextAction) {
      playNext();
    } else if (action instanceof LongValue) {
      if (currentIndex > 0) {
        currentIndex--;
        if (playerModel.shuffleEnabled) {
          playAt((Integer) shuffleOrder.get(currentIndex));
        } else {
          playAt(currentIndex);
        }
      }
    }
  }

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

  public final void playAt(int index) {
    Movie video = null;
    if (useAdapterList) {
      try {
        video = (Movie) fragment.upNextAdapter.items.get(index);
      } catch (Exception e) {
      }
    } else {
      video = (Movie) mediaItems.get(index);
    }

    if (video != null) {
      fragment.currentMovie = video;
      playingIndex = index;
      playerModel.setVideoUri(Uri.parse(video.videoUrl));
      updateMetadata(video);
      if (playerModel.isReady()) {
        startPlayback();
      } else {
        Runnable startPlaybackAction = new Runnable() {
          @Override
          public void run() {
            startPlayback();
          }
        };
        if (pendingActions == null) {
          pendingActions = new ArrayList<>();
        }
        pendingActions.add(startPlaybackAction);
      }
    }
  }

  public final void playNext() {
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

  public final void handleAction(ControlAction action) {
    MediaPlayer voPlayer = playerModel.mediaPlayer;
    if (action instanceof DurationCache) {
      long newPosition = playerModel.getCurrentPosition() + (long) (10 * 1000);
      if (playerModel.prepared) {
        voPlayer.seekTo((int) newPosition);
      }
      updateProgress();
    } else if (action instanceof SeekBackAction) {
      long newPosition = playerModel.getCurrentPosition() - (long) (10 * 1000);
      if (playerModel.prepared) {
        voPlayer.seekTo((int) newPosition);
      }
      updateProgress();
    } else if (action instanceof ShuffleControl) {
      ToggleAction mea = (ToggleAction) action;
      if (mea.index < (mea.getActionCount() - 1)) {
        mea.setIndex(mea.index + 1);
      } else {
        mea.setIndex(0);
      }

      ChangeableAdapter rowAdapter = actionLayout.secondaryActions;
      int index = rowAdapter.items.indexOf(action);
      if (index >= 0) {
        rowAdapter.notifyChanged(index, 1);
      }

      playerModel.shuffleEnabled = (shuffleItem.index == 1);
      int currentPos = currentIndex;
      if (playerModel.shuffleEnabled) {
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

        fragment.upNextAdapter.setItems(shuffleItems);
        fragment.upNextAdapter.notifyChanged(0, shuffleItems.size());
        fragment.focusSelectedPosition();
      } else {
        Movie current = (Movie) mediaItems.get((int) shuffleOrder.get(currentPos));

        int pos = 0;
        for (Object item : mediaItems) {
          if (((Movie) item).id.equals(current.id)) {
            currentIndex = pos;
            break;
          }
          pos++;
        }

        fragment.upNextAdapter.setItems(mediaItems);
        fragment.upNextAdapter.notifyChanged(0, mediaItems.size());
        fragment.focusSelectedPosition();
      }
    } else if (action instanceof FavoriteAction) {

      String movieId = fragment.currentMovie.id;
      FavoriteAction fav = (FavoriteAction) action;
      String cmd = "";
      if (fav.index == 1) {
        cmd = "fav_remove";
      }
      final FavoriteAction finalFav = fav;
      final ControlAction finalAction = action;
      final String finalCmd = cmd;
      ActionPresenter presenter = new ActionPresenter(PlaybackController.this, finalFav, finalAction, finalCmd, movieId);
      PlaybackActivity activity = (PlaybackActivity) fragment.hostActivity;
      activity.favorite(cmd, movieId, fragment.providerName, presenter);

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
    } else {
      onActionClicked(action, null);
    }
  }

  public final void addMainActions(ChangeableAdapter primaryActionsAdapter) {
    if (mediaItems.size() > 1) {
      primaryActionsAdapter.add(previousItem);
    }
    primaryActionsAdapter.add(seekBackItem);
    playPauseItem = new PlayPauseControl(context);
    primaryActionsAdapter.add(playPauseItem);
    primaryActionsAdapter.add(seekForwardItem);
    if (mediaItems.size() > 1) {
      primaryActionsAdapter.add(nextItem);
    }
  }

  public final void addSecondaryActions(ChangeableAdapter secondaryActionsAdapter) {
    if (mediaItems.size() > 2 && !useAdapterList) {
      secondaryActionsAdapter.add(shuffleItem);
    }
    if (favoriteVisible) {
      secondaryActionsAdapter.add(favoriteItem);
    }
  }

  public final boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_BACK:
      case 111:
        return false;
      default:
        {
          ControlAction action =
                  actionLayout.findAction(actionLayout.primaryActions, keyCode);
          if (action == null) {
            action = actionLayout.findAction(actionLayout.secondaryActions, keyCode);
          }
          if (action != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
              onActionClicked(action, event);
            }
            return true;
          }
        }
    }
    return false;
  }

  public final void updateProgress() {
    if (!this.seekState.seeking) {
      if (actionLayout != null) {
        actionLayout.setPosition(playerModel.isReady() ? playerModel.getCurrentPosition() : -1);
      }
    }
  }

  public final void pausePlayback() {
    PlayerModel playerModel = this.playerModel;
    if (playerModel.isPlaying()) {
      playerModel.mediaPlayer.pause();
      playerModel.callback.refreshTimer();
    }
  }

  public final void startPlayback() {
    PlayerModel playerModel = this.playerModel;
    MediaPlayer player = playerModel.mediaPlayer;
    if (playerModel.prepared) {
      if (!player.isPlaying()) {
        player.start();
        playerModel.callback.refreshTimer();
        ((PlaybackController) playerModel.callback.payload).updateProgress();
      }
    }
  }

  public final void updateMetadata(Movie currentVideo) {
    CharSequence title = null;
    CharSequence text = null;
    ToggleAction toggle = favoriteItem;

    if (currentVideo != null) {
      StringBuilder sb = new StringBuilder();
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

      if (!TextUtils.equals(rating, titleText)) {
        titleText = rating;
        if (uiCallback != null) {
          uiCallback.onMetadataChanged();
        }
      }

      Spanned response = Html.fromHtml(currentVideo.description);

      if (!TextUtils.equals(response, subtitleText)) {
        subtitleText = response;
        if (uiCallback != null) {
          uiCallback.onMetadataChanged();
        }
      }

      try {
        ChangeableAdapter adapter = actionLayout.secondaryActions;
        toggle.setIndex(isFavorite(currentVideo) ? 1 : 0);
        int indexOfChange = adapter.items.indexOf(toggle);
        adapter.notifyChanged(indexOfChange, 1);
      } catch (Exception e) {
        ErrorLog.record(e);
      }

      RequestOptions options = (RequestOptions) new RequestOptions()
        .placeholder(2131231118);

      ImageLoader.load(
              activity,
              currentVideo.cardImgUrl,
              -1,
              DrawableTransitionOptions.withCrossFade(),
              options,
              new ImageTargetHandler(this)
      );
    } else {
      if (!TextUtils.equals(title, titleText)) {
        titleText = title;
        if (this.uiCallback != null) {
          this.uiCallback.onMetadataChanged();
        }
      }

      if (!TextUtils.equals(text, subtitleText)) {
        subtitleText = text;
        if (this.uiCallback != null) {
          this.uiCallback.onMetadataChanged();
        }
      }
    }
  }

  public final void updatePlayState(boolean isReadyToPlay) {
    if (this.actionLayout == null) {
      return;
    }
    PlayerModel playerModel = this.playerModel;
    if (!isReadyToPlay) {
      updateProgress();
      playerModel.setActive(this.seekState.seeking);
    } else {
      playerModel.setActive(true);
    }
    if (this.uiCallback != null) {
      uiCallback.host.onPlayStateChanged(isReadyToPlay);
    }
    if (this.playPauseItem != null && this.playPauseItem.index != (isReadyToPlay ? 1
            : 0)) {
      this.playPauseItem.setIndex(isReadyToPlay ? 1
              : 0);
      ChangeableAdapter adapter = this.actionLayout.primaryActions;
      PlayPauseControl action = this.playPauseItem;
      int indexOfChange = adapter.items.indexOf(action);
      if (indexOfChange >= 0) {
        adapter.notifyChanged(indexOfChange, 1);
      }
    }
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    if (uiCallback.host.controlsVisible
            || event.getRepeatCount() > 0) {
      return handleKeyEvent(view, keyCode, event);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        handleAction(seekForwardItem);
        return true;
      }
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        handleAction(seekBackItem);
        return true;
      }
    } else {
      return handleKeyEvent(view, keyCode, event);
    }
    return false;
  }
}
