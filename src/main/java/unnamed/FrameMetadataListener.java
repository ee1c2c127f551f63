package unnamed;

import android.media.MediaFormat;

/** Callback that receives the timing and format data of a frame. */
public interface FrameMetadataListener {

  /**
   * Called once per frame before it is rendered, with its presentation and release times.
   */
  void onFrameAboutToRender(
      long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format, MediaFormat mediaFormat);
}
