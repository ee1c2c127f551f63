/*
 * Leanback browse screen for podcasts that embeds a ContentRowsFragment for the episode rows and
 * tracks its attachment to the host activity. Attaching casts the context to ActivityCallback,
 * asks it for focus and hides the activity logo; detaching clears that callback and shows the logo
 * again. Each start builds a new row adapter, stored in the static newsPresenter, and schedules
 * two delayed tasks one second later.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.R;

public class PodcastFragment extends BrowseSupportFragment {

	/**
	 * Static, so it outlives any single fragment instance and is replaced on every onStart.
	 */
	public static ArrayObjectAdapter newsPresenter;

	public MiddlewareClient middlewareClient;
	public ItemSelectListener callbacks;
	public View rootView;

	public final Handler handler = new Handler();

	public ContentRowsFragment listFragment;
	public ActivityCallback host = null;

	public FreeAccessActivity activity;

	public View cachedView = null;
	/** The last selected podcast card, where focus goes back to. */
	public View lastFocusedView = null;

	/**
	* Notifies the host and hides the logo while attached.
	*/
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the context does not implement ActivityCallback;
		// the null check only skips the call for a null context.
		host = (ActivityCallback) context;
		if(host!=null)host.onFocusRequested();

		// A failure finding the logo, such as a missing view, is logged instead of stopping the
		// attach.
		try {
			 View v = getActivity().findViewById(R.id.logo);
			 v.setVisibility(View.GONE);
		} catch (Exception e) {
			AppLogger.log(e);
		}
	}

	/**
	 * Embeds the episode list and looks up the callbacks of the activity.
	 *
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (FreeAccessActivity) getActivity();
		setHeadersTransitionOnBackEnabled(true);
		// 3 is HEADERS_DISABLED, so no header column is shown; onCreateView sets it again.
		setHeadersState(3);
		listFragment = new ContentRowsFragment();
		listFragment.setArguments(ContentRowsFragment.createArguments(0));
		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		// The episode list goes into the activity's browse_episodes container through the
		// activity's fragment manager, not a child manager.
		transaction.add(R.id.browse_episodes, listFragment, null);
		transaction.commit();
		// If the activity does not implement ItemSelectListener, callbacks stays null.
		try {
			callbacks = (ItemSelectListener) getActivity();
		} catch (ClassCastException e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * Creates the view and reports the opened screen.
	 *
	 * @return Created layout view.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		setHeadersState(3);
		rootView.setPadding(1, 1, 1, 1);

		MasterActivity activity = (FreeAccessActivity) getActivity();
		if (null != activity) {
			activity.generateScreenOpen("Podcast", getClass().getSimpleName());
		}
		return rootView;
	}

	/**
	* Focuses the title, sets the adapter and schedules the delayed tasks.
	*/
	@Override
	public final void onStart() {
		super.onStart();

		// Title focus and the focus search hook need the created view, so both are skipped when it
		// is missing.
		if (getView() != null) {
		View titleView = getActivity().findViewById(R.id.browse_title_group);
		titleView.requestFocus();
			((BrowseFrameLayout) getView().findViewById(R.id.browse_frame))
				.setOnFocusSearchListener(new FocusSearchHandler(titleView,2));
		}

		MasterActivity activity1 = (MasterActivity) getActivity();
		RowPaddingPresenter context1 = new RowPaddingPresenter(activity1, 1);
		newsPresenter = new ArrayObjectAdapter(context1);
		setAdapter(newsPresenter);

		// Both tasks run after 1000 ms on the looper of the calling thread; only the second uses
		// the handler field.
		new Handler().postDelayed(new DelayedRunnable(this,1), 1000);

		DelayedRunnable r = new DelayedRunnable(this,2);
		handler.postDelayed(r, 1000);
		setOnItemViewSelectedListener(new OutputSink(this,3));
	}

	@Override
	public final void onDetach() {
		host = null;
		super.onDetach();
		try {
			 View v = getActivity().findViewById(R.id.logo);
			 v.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			AppLogger.log(e);
		}
	}
}
