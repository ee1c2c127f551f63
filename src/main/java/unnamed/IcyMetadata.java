/*
 * Metadata entry holding a title, a URL and raw bytes; equality and hashing look only at the raw
 * bytes, and only the title reaches the media metadata.
 */
package unnamed;

import androidx.media3.common.Format;

import java.util.Arrays;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class IcyMetadata implements Metadata.Entry {
    public final String title;
    public final byte[] data;
    public final String url;

    public IcyMetadata(String title, String url, byte[] rawMetadata) {
        this.data = rawMetadata;
        this.title = title;
        this.url = url;
    }

    @Override
    public String toString() {
        // Reports only the raw byte count, not the bytes themselves.
        return (new StringBuilder(26))
                .append("ICY: title=\"")
                .append(this.title)
                .append("\", url=\"")
                .append(this.url)
                .append("\", rawMetadata.length=\"")
                .append(this.data.length)
                .append("\"")
                .toString();
    }

    @Override
    public int hashCode() {
        // Matches equals: entries with the same bytes but different titles or URLs are equal and
        // hash alike.
        return Arrays.hashCode(this.data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && IcyMetadata.class == obj.getClass()) {
            IcyMetadata other = (IcyMetadata) obj;

            return Arrays.equals(this.data, other.data);
        } else {
            return false;
        }
    }

    @Override
    public Format getWrappedMetadataFormat() {
        // No wrapped format or wrapped bytes are offered for this entry.
        return null;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        // A null title leaves the builder untouched, and the URL is never copied.
        if (this.title != null) {
            builder.setTitle(this.title);
        }


    }
}
