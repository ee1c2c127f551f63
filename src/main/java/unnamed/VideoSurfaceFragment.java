/*
 * Adds a SurfaceView to the view built by the superclass at child index 0, so it is drawn behind
 * the other children, and registers a SurfaceStateCallback built from this fragment and 2 on its
 * holder. y drops the view reference and resets surfaceMode before the superclass runs its own y.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class VideoSurfaceFragment extends PlaybackFragmentBase {
    public SurfaceView surfaceView;
    public SurfaceHolder.Callback surfaceCallback;
    public int surfaceMode = 0;

    @Override
    public View w(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view built by the superclass must be a ViewGroup, or this cast throws.
        ViewGroup fragmentView = (ViewGroup) super.w(inflater, container, savedInstanceState);

        final LayoutInflater viewInflater = LayoutInflater.from(i());
        surfaceView = (SurfaceView) viewInflater.inflate(
            com.welvetro.access.R.layout.surface_view_layout,
            fragmentView,
            false);
        fragmentView.addView(surfaceView, 0);

        surfaceView.getHolder().addCallback(new SurfaceStateCallback(this, 2));
        X(2);

        return fragmentView;
    }

    @Override
    public final void y() {
        surfaceView = null;
        surfaceMode = 0;
        super.y();
    }
}
