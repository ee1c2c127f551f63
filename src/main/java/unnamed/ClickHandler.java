/*
 * Starts playback of a detail screen's favorites list when a view is clicked. The constructor
 * stores three untyped arguments and a type code, and playFavorites casts them to a
 * DetailPresenter, a DetailViewHolder and a base image URL string. Each favorite for the detail's
 * provider becomes a Movie, and the list is sent to PlaybackActivity in an Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.PlaybackActivity;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.yondoo.YondooDetailModel;

import java.util.ArrayList;
import com.welvetro.access.R;

public final class ClickHandler implements View.OnClickListener {
	public final Object thirdArg;
	public final Object secondArg;
	public final Object firstArg;
	public final int clickType;

	public ClickHandler(Object firstArg, Object secondArg, Object thirdArg, int clickType) {
		this.clickType = clickType;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.thirdArg = thirdArg;
	}

	private void playFavorites(View view) {
		// These casts sit outside the try block, so arguments of the wrong type throw from onClick
		// instead of reaching CrashReporter.
		DetailPresenter detailPresenter = (DetailPresenter)this.firstArg;
		DetailViewHolder holder = (DetailViewHolder)this.secondArg;
		String url = (String)this.thirdArg;
		MasterActivity masterActivity = detailPresenter.activity;
		try {
			masterActivity.generateClickEvent("Play Favorite", "MovieDetail");
			ArrayList<Movie> list = new ArrayList<>();
			YondooDetailModel detailModel = holder.detail;
			ArrayList<FavoriteMovies> favorites = masterActivity.fetchFavoritesFromList(detailModel.getProvider());
			for (FavoriteMovies favorite : favorites) {
				Movie movie = new Movie();
				movie.id = favorite.getId();
				// Example: a poster path of "/a.jpg" gives the URL followed by "/t/p/w780/a.jpg".
				movie.cardImgUrl = url + "/t/p/w780" + favorite.getPosterPath();
				movie.title = favorite.getCaption();
				movie.description = masterActivity.stringDecode(favorite.getOverview());
				movie.videoUrl = favorite.getVideo_hls();
				movie.tagLine = detailModel.getTagline();
				movie.genres = favorite.getGenres();
				movie.releaseDate = masterActivity.getReleaseDate(favorite.getRelease_date());
				list.add(movie);
			}

			Bundle bundle = new Bundle();
			bundle.putString("TITLE", "MY FAVORITES");
			bundle.putString("DESCRIPTION", "MY FAVORITES");
			bundle.putString("DATA", "");
			bundle.putBoolean("isNPRProvider", true);
			// With no favorites, only a message is shown and no activity starts; the bundle built
			// above then goes unused.
			if (list.isEmpty()) {
				masterActivity.showMessageToUser(R.string.no_favorites);
			} else {
				Intent intent = new Intent(masterActivity, PlaybackActivity.class);
				// The same list goes under both list keys, and playback begins at index 0.
				intent.putExtra("movie_list", list);
				intent.putExtra("favorite_list", list);
				intent.putExtra("isFavoriteList", true);
				intent.putExtra("provider", detailPresenter.cdnUrl);
				intent.putExtra("_Id", detailModel.getId());
				intent.putExtra("current_position", 0);
				intent.putExtras(bundle);
				masterActivity.startActivity(intent);
			}
		} catch (Exception e) {
			// Any exception from building the list or starting the activity is reported here, and
			// the click then does nothing more.
			CrashReporter.report(e);
		}

	}

	// Type 0 handles the decoder choice dialog, every other type plays the favorites list.
	@Override
	public final void onClick(View view) {
		// The switch has only a default branch, so playFavorites runs whatever value clickType
		// holds.
		switch (this.clickType) {
			default:
				this.playFavorites(view);
		}
	}

}
