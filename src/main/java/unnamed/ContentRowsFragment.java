/*
 * Shows a centred spinner over a full-size frame while rows load. createArguments packs the
 * spinner size into a Bundle, and onCreateView reads it back to pick the spinner style.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Loading indicator laid over a screen while its rows are fetched; the screen removes it when the
 * answer arrives. The "size" argument picks a large (0) or a normal (1) spinner.
 */
public class ContentRowsFragment extends Fragment {

    public static Bundle createArguments(int size) {
        Bundle bundle = new Bundle();
        bundle.putInt("size", size);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments give 0, the large spinner. Any value other than 0, not only 1, gives
        // the normal style.
        int size = getArguments() == null ? 0 : getArguments().getInt("size");
        // The style attribute goes in as defStyleAttr, so it sets the spinner's size and look when
        // the view is built.
        ProgressBar progressBar = new ProgressBar(inflater.getContext(), null,
                size == 0 ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size in the middle of the
        // frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(progressBar, params);
        return frame;
    }
}
