/*
 * Converts a BackendFile into an object in one of two ways. When shortCircuit is set, it reads
 * straight from the file's source. Otherwise it opens an adapted stream and reads it only if that
 * stream is a PipeReader.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzsk;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class FallbackConverter implements Converter {
    public boolean shortCircuit;

    static {
        new AtomicInteger();
    }

    @Override
    public final Object convert(BackendFile resource) throws IOException {
        if (this.shortCircuit) {
            // A direct read bypasses the transforms, so any transform present makes this path
            // throw zzsk.
            if (!resource.transforms.isEmpty()) {
                throw new zzsk("Short circuit would skip transforms.");
            }
            return resource.source.read(resource.input);
        } else {
            // Try-with-resources closes the adapted stream even when the type check below throws.
            try (Closeable adapted = GlUtil.openStream(resource)) {
                if (!(adapted instanceof PipeReader)) {
                    throw new IOException("Not convertible and fallback to pipe is disabled.");
                }
                return ((PipeReader) adapted).read();
            }
        }
    }
}
