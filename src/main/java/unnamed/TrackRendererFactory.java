/*
 * Maps a renderer index, a track group and a support array to a LockHolder.
 */
package unnamed;

public interface TrackRendererFactory {
  LockHolder create(int rendererIndex, TrackGroup trackGroup, int[] support);
}
