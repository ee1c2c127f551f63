/*
 * Runs the playlist player's transport controls. Clicks and media keys become play, pause, next or
 * previous. handleKeyEvent maps a key to a control action and passes it to onActionClicked. Play
 * and pause drive the MediaPlayer held in playerModel, and updatePlayState then syncs the
 * play/pause button, the progress bar and the host. playRequested is the shared record of whether
 * the user wants playback running.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Copy of androidx.leanback's PlaybackBaseControlGlue/PlaybackTransportControlGlue and MediaPlayerAdapter members once inlined into PlaybackController (its state fields, dispatchAction with the app's next/previous, onKey, onUpdateProgress, play/pause, updatePlaybackState); they reach private glue members (excluded from the build).
public abstract class PlaybackControllerLibraryKinds {

  /**
   * Static, so all controllers share one handler; each controller's messages are told apart by its
   * controllerRef.
   */
  public static final TaskHandler messageHandler = new TaskHandler(1);

  public CharSequence titleText;
  public CharSequence subtitleText;

  public PlaybackUi uiCallback;
  public boolean isPrepared;
  public boolean playRequested;
  public ArrayList pendingActions;

  public TaggedDelegate listener;
  /**
   * The delayed message carries this weak reference rather than the controller itself.
   */
  public final WeakReference controllerRef;
  public final SeekState seekState;

  public PlaceholderState actionLayout;
  public PlayPauseControl playPauseItem;

  public FocusState focusState;

  // Constructor lines of the glue and the adapter callback:
  //   this.playRequested = false;
  //   this.isPrepared = false;
  //   TaggedDelegate delegate = new TaggedDelegate(this, 5);
  //   this.playerModel.callback = delegate;
  //   this.controllerRef = new WeakReference(this);
  //   this.seekState = new SeekState(this);

  public final void onActionClicked(ControlAction action, KeyEvent keyEvent) {
    if (action instanceof PlayPauseControl) {
      // A null keyEvent is an on-screen click and sets both play and pause, so it toggles.
      // KEYCODE_MEDIA_PLAY sets only play, so it does nothing while playback is already requested.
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
      // Runs even when nothing changed, so the button and progress are always refreshed after a
      // press.
      updatePlayState(playRequested);
      final TaskHandler theHandler = messageHandler;
      final WeakReference wr = controllerRef;
      // The pending message 100 for this controller is dropped and reposted 2000 ms later. Rapid
      // presses therefore leave a single message, fired 2 s after the last one.
      theHandler.removeMessages(100, wr);
      theHandler.sendMessageDelayed(theHandler.obtainMessage(100, wr), 2000);
    } else if (action instanceof NextAction) {
      playNext();
    } else if (action instanceof LongValue) {
      // Previous does nothing at the first item. With shuffle the position maps through
      // shuffleOrder: with order [2,0,1] and currentIndex 2, the index becomes 1 and item 0 plays.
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

  public final boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
    switch (keyCode) {
      // Navigation and back keys return false so the view system still handles focus moves and
      // leaving the screen.
      case KeyEvent.KEYCODE_DPAD_UP:
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_BACK:
      case 111:
        return false;
      default:
        {
          // Primary actions are searched before secondary ones, so a key matching both fires the
          // primary action.
          ControlAction action =
                  actionLayout.findAction(actionLayout.primaryActions, keyCode);
          if (action == null) {
            action = actionLayout.findAction(actionLayout.secondaryActions, keyCode);
          }
          if (action != null) {
            // Both key down and key up are consumed, but only the down event acts, so one press
            // fires once.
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
    // Skipped while seeking, so the position the user is scrubbing to is not overwritten; -1 is
    // passed when the player is not ready.
    if (!this.seekState.seeking) {
      if (actionLayout != null) {
        actionLayout.setPosition(playerModel.isReady() ? playerModel.getCurrentPosition() : -1);
      }
    }
  }

  public final void pausePlayback() {
    PlayerModel playerModel = this.playerModel;
    // Pausing when not playing changes nothing and leaves the timer alone.
    if (playerModel.isPlaying()) {
      playerModel.mediaPlayer.pause();
      playerModel.callback.refreshTimer();
    }
  }

  public final void startPlayback() {
    PlayerModel playerModel = this.playerModel;
    MediaPlayer player = playerModel.mediaPlayer;
    // A start before the player is prepared is ignored here.
    if (playerModel.prepared) {
      if (!player.isPlaying()) {
        player.start();
        playerModel.callback.refreshTimer();
        ((PlaybackController) playerModel.callback.payload).updateProgress();
      }
    }
  }

  public final void updatePlayState(boolean isReadyToPlay) {
    if (this.actionLayout == null) {
      return;
    }
    PlayerModel playerModel = this.playerModel;
    // While paused, the player stays active only if a seek is in progress.
    if (!isReadyToPlay) {
      updateProgress();
      playerModel.setActive(this.seekState.seeking);
    } else {
      playerModel.setActive(true);
    }
    if (this.uiCallback != null) {
      uiCallback.host.onPlayStateChanged(isReadyToPlay);
    }
    // Index 1 is the playing state and 0 the paused state; the adapter is notified only when the
    // index actually changes.
    if (this.playPauseItem != null && this.playPauseItem.index != (isReadyToPlay ? 1
            : 0)) {
      this.playPauseItem.setIndex(isReadyToPlay ? 1
              : 0);
      ChangeableAdapter adapter = this.actionLayout.primaryActions;
      PlayPauseControl action = this.playPauseItem;
      int indexOfChange = adapter.items.indexOf(action);
      // indexOf gives -1 when the button is not in the primary row, and the notify is then
      // skipped.
      if (indexOfChange >= 0) {
        adapter.notifyChanged(indexOfChange, 1);
      }
    }
  }
}
