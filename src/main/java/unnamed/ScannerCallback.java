/*
 * Passes camera and scanner events to a target object chosen by type. With type 0 the target is a
 * CameraPreview, and each event is forwarded to every ScannerCallback in that preview's list E.
 * Type 1 serves a ScannerActivity, which finishes when the camera closes and shows a message when
 * an error occurs. Any other type refreshes a ViewfinderView when the preview is laid out. Pause
 * and resume are forwarded only by type 0.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

public final class ScannerCallback {

    public final int type;
    public final Object target;

    public ScannerCallback(Object obj, int i7) {
        this.type = i7;
        this.target = obj;
    }

    private final void onCameraOpened() {
    }

    private final void onPreviewError(Exception e) {
    }

    private final void onCameraStarted() {
    }

    private final void onScanStarted() {
    }

    private final void onScanPaused() {
    }

    private final void onScanFinished() {
    }

    private final void onScanResumed() {
    }

    public final void onCameraClosed() {
        switch (this.type) {
            case 0: {
                ArrayList list = ((CameraPreview) this.target).E;
                // The size is read once before the loop, so callbacks added to the list while it
                // runs are not called for this event.
                for (int i = 0, size = list.size(); i < size; i++) {
                    ((ScannerCallback) list.get(i)).onCameraClosed();
                }
                break;
            }
            case 1:
                ScannerActivity activity2 = (ScannerActivity) this.target;
                // The activity finishes only when its cameraClosed flag is set; otherwise the
                // close is ignored.
                if (activity2.cameraClosed) {
                    Log.d("p10", "Camera closed; finishing activity");
                    activity2.activity.finish();
                    break;
                }
                break;
        }
    }

    public final void showError(Exception e) {
        switch (this.type) {
            case 0: {
                ArrayList list = ((CameraPreview) this.target).E;
                for (int i = 0, size = list.size(); i < size; i++) {
                    ((ScannerCallback) list.get(i)).showError(e);
                }
                break;
            }
            case 1:
                ScannerActivity activity2 = (ScannerActivity) this.target;
                // The exception itself is not shown; the user always sees the same string
                // resource.
                activity2.showMessage(activity2.activity.getString(2131952345));
                break;
        }
    }

    public final void onPreviewLayout() {
        switch (this.type) {
            case 0: {
                ArrayList list = ((CameraPreview) this.target).E;
                for (int i = 0, size = list.size(); i < size; i++) {
                    ((ScannerCallback) list.get(i)).onPreviewLayout();
                }
                break;
            }
            case 1:
                break;
            default:
                ViewfinderView customizableSurfaceView = (ViewfinderView) this.target;
                CameraPreview mSurface = customizableSurfaceView.D;
                if (mSurface != null) {
                    Rect rect = mSurface.getFramingRect();
                    PreviewSize previewSize = customizableSurfaceView.D.getPreviewSize();
                    // The rectangle and size are copied only when both exist, so a preview that is
                    // not ready yet leaves the earlier values in place.
                    if (rect != null && previewSize != null) {
                        customizableSurfaceView.E = rect;
                        customizableSurfaceView.F = previewSize;
                    }
                }
                // Called even when no preview is attached, so the view always redraws.
                customizableSurfaceView.invalidate();
                break;
        }
    }

    public final void onPause() {
        switch (this.type) {
            case 0: {
                ArrayList list = ((CameraPreview) this.target).E;
                for (int i = 0, size = list.size(); i < size; i++) {
                    ((ScannerCallback) list.get(i)).onPause();
                }
                break;
            }
            default:
                break;
        }
    }

    public final void onResume() {
        switch (this.type) {
            case 0: {
                ArrayList list = ((CameraPreview) this.target).E;
                for (int i = 0, size = list.size(); i < size; i++) {
                    ((ScannerCallback) list.get(i)).onResume();
                }
                break;
            }
            default:
                break;
        }
    }
}
