/*
 * Writes one span of cached data to a new file and registers it with the cache on commit.
 * startWriting picks a random sub-directory, builds the file from the content id, position and
 * current time, opens a stream (through one reused buffered stream when bufferSize is positive)
 * and resets bytesWritten. commit flushes and closes that stream, then, holding the cache's lock,
 * deletes an empty file or turns it into a span: it checks the range lock and content length,
 * records it in the file index, adds it, stores the content index and wakes waiting threads.
 * commit returns at once when no stream is open.
 */
package unnamed;

import androidx.media3.datasource.cache.Cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheFileWriter {
    public final SimpleDownloadCache cache;
    public final int bufferSize;
    public DataSpec dataSpec;
    public long spanLimit;
    public File currentFile;
    public OutputStream outputStream;
    public long currentOffset;
    public long bytesWritten;
    public ReusableBufferedStream bufferedStream;
    public final long maxFileSize;

    public CacheFileWriter(SimpleDownloadCache cache) {
        this.cache = cache;
        maxFileSize = 5242880;
        // A positive buffer size makes startWriting wrap each file stream in the reused buffered
        // stream.
        bufferSize = 20480;
    }

    public final void commit() throws IOException {
        if (outputStream == null) {
            return;
        }

        // If flushing fails, the partial file is closed, forgotten and deleted before the error is
        // rethrown, so it is never added as a span.
        try {
            outputStream.flush();
        } catch (Throwable e) {
            AppConstants.closeQuietly(outputStream);
            outputStream = null;
            File failedFile = currentFile;
            currentFile = null;
            failedFile.delete();
            throw e;
        }
        AppConstants.closeQuietly(outputStream);
        // The fields are cleared before registration, so a second commit without a new
        // startWriting returns at once.
        outputStream = null;
        File underlyingFile = currentFile;
        currentFile = null;
        SimpleDownloadCache cache = this.cache;
        long length = bytesWritten;
        synchronized (cache) {
            // A file that no longer exists is skipped and nothing is registered; an empty file is
            // deleted instead of becoming a span.
            if (underlyingFile.exists()) {
                if (length == 0L) {
                    underlyingFile.delete();
                    return;
                }
                CacheFileSpan span = CacheFileSpan.fromFile(underlyingFile, length, -9223372036854775807L, cache.contentIndex);
                CacheContent content = cache.contentIndex.get(span.key);
                // The range must still be locked for this content, and when the content length is
                // known (not -1) the span must end inside it: position 100 with length 50 fails
                // against a content length of 120.
                StateChecks.checkState(content.isRangeLocked(span.position, span.length));
                long contentLength = Utils.getContentLength(content.metadata);
                if (contentLength != -1L) {
                    StateChecks.checkState(span.position + span.length <= contentLength);
                }
                if (cache.fileIndex != null) {
                    String name = underlyingFile.getName();
                    try {
                        cache.fileIndex.set(span.length, span.lastTouchTimestamp, name);
                    } catch (IOException e) {
                        throw new Cache.CacheException(e);
                    }
                }
                cache.addSpan(span);
                try {
                    cache.contentIndex.store();
                } catch (IOException e) {
                    throw new Cache.CacheException(e);
                }
                // Wakes threads waiting on the cache's monitor once the new span and the index are
                // stored.
                cache.notifyAll();
            }
        }
    }

    public final void startWriting(DataSpec dataSpec) throws Cache.CacheException, FileNotFoundException {
        long maxLength;
        // An unknown length (-1) leaves the span unbounded; otherwise it is the rest of the
        // request capped by spanLimit, e.g. length 1000, offset 400 and limit 500 give min(600,
        // 500) = 500.
        if (dataSpec.length == -1L) {
            maxLength = -1L;
        } else {
            maxLength = Math.min(dataSpec.length - currentOffset, spanLimit);
        }
        SimpleDownloadCache cache = this.cache;
        String key = dataSpec.key;
        String tag = AppConstants.TAG;
        long position = dataSpec.position + currentOffset;
        File file;
        synchronized (cache) {
            cache.checkInitialized();
            CacheContent content = cache.contentIndex.get(key);
            StateChecks.checkState(content.isRangeLocked(position, maxLength));
            // A missing cache directory is recreated, and the cache notified, before the
            // sub-directory is chosen.
            if (!cache.cacheDir.exists()) {
                SimpleDownloadCache.createDirectories(cache.cacheDir);
                cache.onCacheDirRecreated();
            }
            // spread cache files over ten sub-directories
            File directory = new File(cache.cacheDir, Integer.toString(cache.random.nextInt(10)));
            if (!directory.exists()) {
                SimpleDownloadCache.createDirectories(directory);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The file name comes from the content id, the absolute position and the current time,
            // and is built under the cache lock.
            file = CacheFileSpan.buildFile(directory, content.id, position, currentTimeMillis);
        }
        currentFile = file;
        FileOutputStream output = new FileOutputStream(currentFile);

        if (bufferSize > 0) {
            if (bufferedStream == null) {
                bufferedStream = new ReusableBufferedStream(output, bufferSize);
            } else {
                bufferedStream.reset(output);
            }
            outputStream = bufferedStream;
        } else {
            outputStream = output;
        }
        // bytesWritten restarts at zero; if it is still zero at commit, the file is deleted
        // instead of registered.
        bytesWritten = 0;
    }
}
