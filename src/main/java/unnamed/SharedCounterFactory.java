/*
 * No-argument function whose index selects what invoke builds from a FileCoordinator. Index 0
 * returns the counter file, 1 builds the native shared counter, and any other index returns the
 * secondary file. Case 1 depends on case 0: it creates a fresh factory with index 0 to get the
 * file it then opens. Checked exceptions escape through sneakyThrow without being declared.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterFactory
extends ArityLambda
implements NoArgFunction {
    public final FileCoordinator store;
    public final int index;

    public SharedCounterFactory(FileCoordinator store, int index) {
        super(0);
        this.index = index;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        try {
            int n = this.index;
            FileCoordinator store = this.store;
            switch (n) {
                case 0: {
                    String suffix = store.counterSuffix;
                    File file = new File(store.baseFile.getAbsolutePath() + suffix);
                    // Both file cases pass the path through FileCoordinator.prepareFile before
                    // returning it.
                    FileCoordinator.prepareFile(store, file);
                    return file;
                }
                case 1: {
                    // The native library is loaded before the first native call, which needs it to
                    // be present.
                    System.loadLibrary("datastore_shared_counter");
                    File file = (File)new SharedCounterFactory(store, 0).invoke();
                    ParcelFileDescriptor descriptor = null;
                    try {
                        // read-write, created if missing
                        descriptor = ParcelFileDescriptor.open((File)file, (int)939524096);
                        int fd = descriptor.getFd();
                        NativeSharedCounter nativeSharedCounter = SharedCounterHolder.sharedCounter;
                        // Any nonzero result from the truncate call is treated as failure.
                        if (nativeSharedCounter.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        long address = nativeSharedCounter.nativeCreateSharedCounter(fd);
                        // A negative address signals that mapping the file failed; otherwise the
                        // address is wrapped in a SharedCounterHolder.
                        if (address < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        return new SharedCounterHolder(address);
                    }
                    finally {
                        // The descriptor is closed on every path, including after a failed
                        // truncate or mapping; it is still null only if open itself threw.
                        if (descriptor != null) {
                            descriptor.close();
                        }
                    }
                }
                default: {
                    String suffix = store.secondarySuffix;
                    File file = new File(store.baseFile.getAbsolutePath() + suffix);
                    FileCoordinator.prepareFile(store, file);
                    return file;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
