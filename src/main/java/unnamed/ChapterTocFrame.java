/*
 * Holds an ID3 table-of-contents frame, tagged with the CTOC id, in final fields with value
 * equality. equals compares both flags, the element id and the contents of both arrays. hashCode
 * mixes only the flags and elementId, which stays consistent with equals because equal frames
 * share those values.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.extractor.metadata.id3.Id3Frame;

public final class ChapterTocFrame extends Id3Frame {
    public final String[] childElementIds;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final Id3Frame[] subFrames;

    public ChapterTocFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ChapterTocFrame.class == obj.getClass()) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
            if (this.isOrdered == chapterTocFrame.isOrdered && this.isTopLevel == chapterTocFrame.isTopLevel && this.elementId.equals(chapterTocFrame.elementId) && Arrays.equals(this.childElementIds, chapterTocFrame.childElementIds) && Arrays.equals(this.subFrames, chapterTocFrame.subFrames)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: isOrdered true and isTopLevel false give (528 * 31 + 0) * 31 = 507408, which is
        // added to elementId's hash; elementId must be non-null here and in equals.
        return this.elementId.hashCode() + ((((((this.isOrdered ? 1 : 0) + 527) * 31) + (this.isTopLevel ? 1 : 0)) * 31) + 0);
    }
}
