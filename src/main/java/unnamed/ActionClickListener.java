/*
 * Handles clicks for several screens, choosing its behaviour by the type given at construction and
 * casting target and data to the objects that type expects. On a channel card, a click forwards a
 * center key press while a channel number is being typed, broadcasts a removal while the remove
 * label is showing, or otherwise broadcasts a selection. The favorites row builds a movie list and
 * opens playback, and the still-watching dialog stores the don't-ask-again choice and schedules
 * the next check. The default branch toggles a movie's favorite state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.PlaybackActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.yondoo.YondooResultModel;

import androidx.leanback.widget.ListRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import com.welvetro.access.R;

/**
 * Click listener shared by several screens; {@code type} selects the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 channel card, 1 favorites row, 3 still-watching
     * confirmation, anything else the favorite toggle on the detail screen. Kind 2 (location
     * continue) is in ActionClickListenerUnusedKinds; here it would reach the favorite toggle.
     */
    public final int type;
    /**
     * Owner of the clicked view, cast per type to ContentPresenter, RowPaddingPresenter,
     * StillWatchController or DetailPresenter; a mismatched object throws ClassCastException on
     * click.
     */
    public final Object target;
    /**
     * Item bound to the view, cast per type to ChannelDataModel, ListRow, CheckBox or
     * DetailViewHolder.
     */
    public final Object data;

    public ActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final ContentPresenter presenter = (ContentPresenter) this.target;
                final ChannelDataModel channel = (ChannelDataModel) this.data;
                final Context context = presenter.activity;
                final TextView textView = view.findViewById(R.id.remove_channel);
                final View removeOverlayMask = view.findViewById(R.id.remove_overlay_mask);

                // A non-empty channel-number buffer means digits are being entered, so the click
                // becomes a DPAD_CENTER key broadcast limited to this package instead of acting on
                // the card.
                if (ChannelSearchHelper.sbChannelChanger != null && ChannelSearchHelper.sbChannelChanger.length() > 0) {
                    final Intent keyIntent = new Intent(context.getPackageName() + ".keyListener").putExtra("keyCode", KeyEvent.KEYCODE_DPAD_CENTER).setPackage(context.getPackageName());
                    context.sendBroadcast(keyIntent);
                } else if (textView != null && textView.isShown()) {
                    AppLogger.log("Multiplayer CardPresenter onClick()-> for Remove " + presenter.imageBaseUrl);
                    // presenter.imageBaseUrl is cast to ChannelActionListener below; when it is
                    // null the remove label stays visible and nothing is broadcast.
                    if (presenter.imageBaseUrl != null) {
                        textView.setVisibility(View.GONE);
                        removeOverlayMask.setVisibility(View.GONE);
                        final ChannelListFragment fragment = (ChannelListFragment) ((ChannelActionListener) presenter.imageBaseUrl).fragment;
                        fragment.focusedView = view;
                        // The channel is looked up again in ChannelRepository by id, so the
                        // broadcast carries the repository's model rather than the card's bound
                        // one.
                        final ChannelDataModel removedChannel = ChannelRepository.getChannelById(channel.getChannelId());
                        AppLogger.log("Multiplayer ChannelFragment onRemoveChannel()->" + removedChannel);
                        fragment.requireContext().sendBroadcast(new Intent(fragment.requireContext().getPackageName() + ".channelRemoved")
                                .putExtra("channel", removedChannel).setPackage(fragment.requireContext().getPackageName()));
                    }
                } else {
                    AppLogger.log("Multiplayer CardPresenter onClick()-> for channel selection" + presenter.imageBaseUrl);
                    final ChannelActionListener listener = (ChannelActionListener) presenter.imageBaseUrl;

                    // With no listener the click is only logged.
                    if (listener != null) {
                        AppLogger.log("Multiplayer ChannelFragment onChannelSelected()->" + channel);
                        final ChannelDataModel selectedChannel = ChannelRepository.getChannelById(channel.getChannelId());
                        final ChannelListFragment fragment = (ChannelListFragment) listener.fragment;
                        fragment.requireContext().sendBroadcast(new Intent(fragment.requireContext().getPackageName() + ".channelSelected")
                                .putExtra("channel", selectedChannel).setPackage(fragment.requireContext().getPackageName()));
                    }
                }
                break;
            }
            case 1: {
                final MasterActivity activity = ((RowPaddingPresenter) this.target).activity;
                // The view's tag holds the view to focus again once playback starts.
                final View focusedView = (View) view.getTag();
                final ArrayList<Movie> movieList = new ArrayList<Movie>();
                final RowHeader content = (RowHeader) ((ListRow) this.data).getHeaderItem();
                if (content != null) {
                    String provider = (String) content.title;
                    // Only headers whose favoriteTag contains the marker load favorites; any other
                    // header leaves the list empty and leads to the no-favorites message.
                    if (((String) content.favoriteTag).toString().contains("$Favorite=true$")) {
                        provider = ((String) content.favoriteTag).toString();
                        // Any exception while building the list, including a selectedObj that is
                        // not a YondooResultModel, is logged and keeps the movies added so far.
                        try {
                            // The provider is the text before the first '$'; for example
                            // 'abc$Favorite=true$' gives 'abc'. The contains check above
                            // guarantees that a '$' is present.
                            provider = provider.substring(0, provider.indexOf("$"));
                            final ArrayList<FavoriteMovies> fetchFavoritesFromList = activity.fetchFavoritesFromList(provider);
                            for (int size = fetchFavoritesFromList.size(), j = 0; j < size; ++j) {
                                final FavoriteMovies favoriteMovies = fetchFavoritesFromList.get(j);
                                final Movie movie = new Movie();
                                movie.id = favoriteMovies.getId();
                                // Poster URL is the CDN base, then "/t/p/w780", then the poster
                                // path.
                                movie.cardImgUrl = ((YondooResultModel) YFActivity.selectedObj).getPosterCDN() + "/t/p/w780" + favoriteMovies.getPosterPath();
                                movie.title = favoriteMovies.getCaption();
                                movie.description = activity.stringDecode(favoriteMovies.getOverview());
                                movie.videoUrl = favoriteMovies.getVideo_hls();
                                movie.tagLine = "CYRET_DUMMY";
                                movie.genres = favoriteMovies.getGenres();
                                movie.releaseDate = activity.getReleaseDate(favoriteMovies.getRelease_date());
                                movieList.add(movie);
                            }
                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                        }
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putString("TITLE", "MY FAVORITES");
                    bundle.putString("DESCRIPTION", "MY FAVORITES");
                    bundle.putString("DATA", "");
                    bundle.putBoolean("isNPRProvider", true);
                    // An empty list shows a message instead of opening playback.
                    if (movieList.size() == 0) {
                        activity.showMessageToUser(R.string.str_no_favorites_error);
                    } else {
                        // The same list goes out as both movie_list and favorite_list, starting at
                        // position 0, and the bundle extras are added last.
                        final Intent intent = new Intent(activity, (Class) PlaybackActivity.class);
                        ((Intent) intent).putExtra("movie_list", movieList);
                        ((Intent) intent).putExtra("favorite_list", movieList);
                        ((Intent) intent).putExtra("isFavoriteList", true);
                        ((Intent) intent).putExtra("provider", provider);
                        ((Intent) intent).putExtra("current_position", 0);
                        ((Intent) intent).putExtras(bundle);
                        activity.startActivity((Intent) intent);
                        // After launch, focus returns to the stored view and the clicked view
                        // stops taking focus.
                        if (focusedView != null) {
                            focusedView.requestFocus();
                            view.setFocusable(false);
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                final StillWatchController controller = (StillWatchController) this.target;
                final CheckBox checkBox = (CheckBox) this.data;
                AppLogger.log("Still Watch Feature's Yes watching selected");
                final Activity activity2 = controller.activity;
                // Saved on every click, so unchecking the box clears an earlier don't-ask-again
                // choice.
                AppPrefs.putBooleanPref(activity2, "KEY_DONT_ASK_AGAIN", checkBox.isChecked());
                if (checkBox.isChecked()) {
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
                    AppLogger.log("Still Watch Feature's Don't Ask Again selected " + simpleDateFormat.format(System.currentTimeMillis()) + "--->" + simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()));
                    // The timestamp is written only when the box is checked, using the current
                    // time in milliseconds.
                    AppPrefs.putLongPref(activity2, "KEY_DONT_ASK_AGAIN_TIMESTEMP", Calendar.getInstance().getTimeInMillis());
                }
                // The listener is optional; the dialog is dismissed and the next check is
                // scheduled in either case.
                if (controller.listener != null) {
                    controller.listener.onStillWatching();
                }
                controller.dismissDialog();
                controller.scheduleStillWatch();
                break;
            }
            default: {
                final DetailPresenter presenter = (DetailPresenter) this.target;
                final DetailViewHolder dvh = (DetailViewHolder) this.data;
                final MasterActivity activity3 = presenter.activity;
                String generateClickEvent;
                // A tag of "remove" means the movie is now a favorite, so the icon switches to add
                // and the action is fav_remove; any other tag does the reverse. The icon and the
                // click event change before any request is sent.
                if (view.getTag().toString().equalsIgnoreCase("remove")) {
                    dvh.favoriteButton.setImageResource(R.drawable.ic_add_to_favorites);
                    generateClickEvent = "fav_remove";
                    activity3.generateClickEvent("Remove Favorite", "MovieDetail", dvh.detail
.getId());
                } else {
                    dvh.favoriteButton.setImageResource(R.drawable.ic_remove_from_favorites);
                    generateClickEvent = "fav_add";
                    activity3.generateClickEvent("Add Favorite", "MovieDetail", dvh.detail
.getId());
                }
                // The request is sent when the movie's provider has favourites (has_favorites),
                // the only case in which DetailPresenter shows this button.
                if (dvh.detail
.isFavorite()) {
                    // TaggedHolder2 with kind 11 carries the presenter, action and holder to the
                    // callback.
                    activity3.favorite(generateClickEvent, dvh.detail
.getId(), dvh.detail
.getProvider(), new TaggedHolder2(presenter, generateClickEvent, dvh, 11));
                    break;
                }
                break;
            }
        }
    }
}
