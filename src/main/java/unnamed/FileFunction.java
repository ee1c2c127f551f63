/*
 * Adapts operations on a shared FileOwner to a single function that returns a ListenableFuture,
 * chosen by a fixed code. Code 0 returns the owner's pending write future, 1 reads the file whose
 * Uri comes from the owner's open future, and 2 writes the input there. Any other code treats the
 * input as a Uri and moves its ".bak" sibling over it.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzsk;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class FileFunction implements Function {
	public final int switchCondition;
	public final FileOwner owner;


	public FileFunction(FileOwner owner, int switchValue) {
		this.switchCondition = switchValue;
		this.owner = owner;
	}

	private ListenableFuture currentFuture(Object input) {
		FileOwner fileOwner = this.owner;
		// writeFuture is read under the owner's lock, so this sees a value set by other code
		// holding the same lock.
		synchronized (fileOwner.lock) {
			return (ListenableFuture) fileOwner.writeFuture;
		}
	}

	private ListenableFuture readFile(Object input) throws IOException, ExecutionException {
		FileOwner fileOwner = this.owner;
		ListenableFuture openFuture = (ListenableFuture) fileOwner.openFuture;
		// The read runs synchronously and its result is wrapped in a completed future; an
		// IOException is thrown from apply rather than returned as a failed future.
		return FutureUtil.immediateFuture(fileOwner.read((Uri) FutureUtil.getDone(openFuture)));
	}

	private ListenableFuture writeFile(Object input) throws IOException, ExecutionException {
		FileOwner fileOwner = this.owner;
		ListenableFuture openFuture = (ListenableFuture) fileOwner.openFuture;
		fileOwner.write((Uri) FutureUtil.getDone(openFuture), input);
		return ImmediateResult.VOID;
	}

	// Moves the ".bak" copy of the file back in place when one exists.
	private ListenableFuture restoreBackup(Object input) {
		try {
			Uri uri = (Uri) input;
			// Example: path "/data/f.pb" gives backup path "/data/f.pb.bak".
			Uri backupUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".bak")).build();
			BackendStore store = (BackendStore) this.owner.backendStore;
			BackendFile backupFile = store.getFile(backupUri);
			if (backupFile.backend.exists(backupFile.path)) {
				BackendFile sourceFile = store.getFile(backupUri);
				BackendFile targetFile = store.getFile(uri);
				StorageBackend backend = sourceFile.backend;
				// A rename only happens within one backend; a mismatch throws before anything is
				// moved.
				if (backend != targetFile.backend) {
					throw new zzsk("Cannot rename file across backends");
				}
				backend.rename(sourceFile.path, targetFile.path);
			}
		} catch (IOException e) {
			return FutureUtil.immediateFailedFuture(e);
		}
		return ImmediateResult.VOID;
	}

	@Override
	public final ListenableFuture apply(Object input) throws IOException, ExecutionException
	{
		switch (this.switchCondition) {
			case 0:
				return this.currentFuture(input);
			case 1:
				return this.readFile(input);
			case 2:
				return this.writeFile(input);
		}
		return restoreBackup(input);
	}
}
