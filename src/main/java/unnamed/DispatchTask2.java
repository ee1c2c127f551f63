/*
 * Packs many small deferred jobs into one Function0, choosing the job by kind and casting target
 * to the type that job needs, so a wrong pairing fails with a ClassCastException when invoke runs.
 * The jobs range from building an SQLite open helper, pinging an HTTP/2 connection and draining
 * queued map entries to enqueuing a work continuation and listing class path roots from
 * directories and jar files. Every throwable, checked or not, leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class DispatchTask2 implements Function0 {
    /**
     * Picks the job in invoke; 0 to 17 have cases, anything else means target is a Worker.
     */
    public final int kind;
    /**
     * Receiver or input of the chosen job; its type must match kind.
     */
    public final Object target;

	public DispatchTask2(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
        // The whole switch sits in one try so checked exceptions such as the latch's
        // InterruptedException, IOException or URISyntaxException can leave invoke even though
        // Function0 does not declare them.
        try {
		switch (this.kind) {
		case 0:
			((androidx.fragment.app.FragmentActivity) this.target).reportFullyDrawn();
			return null;
		case 1:
			// ":memory:" is SQLite's name for a database held only in memory.
			return ((ApiRequest2) this.target).open(":memory:");
		// Blocks the calling thread until the latch counts down to zero, then returns Unit.
		case 2:
			((LatchHolder) this.target).latch.await();
			return UnitResult.INSTANCE;
		case 3:
			{
			SQLiteOpenHelper helper;
			DatabaseConfig config = (DatabaseConfig) this.target;
			String str = config.name;
			// Only a named database with noBackup set is placed in the no-backup files directory
			// as an absolute path; otherwise the name is handed over as given, including null.
			if (str != null && config.noBackup) {
				Context context = config.context;
				context.getClass();
				// requireNonNull turns a missing no-backup directory into a NullPointerException
				// rather than a path relative to the working directory.
				File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), str);
				Context context2 = config.context;
				String absolutePath = file.getAbsolutePath();
				Analyzer analyzer = new Analyzer(24);
				DatabaseFiles databaseFiles = config.callback;
				boolean logEnabled = config.logEnabled;
				helper = new SqliteConstants(context2, absolutePath, analyzer, databaseFiles, logEnabled);
			} else {
				Context context3 = config.context;
				String str2 = config.name;
				Analyzer analyzer2 = new Analyzer(24);
				DatabaseFiles databaseFiles2 = config.callback;
				boolean logEnabled2 = config.logEnabled;
				helper = new SqliteConstants(context3, str2, analyzer2, databaseFiles2, logEnabled2);
			}
			// WAL is set before the helper is returned, so it applies when the database is first
			// opened.
			helper.setWriteAheadLoggingEnabled(config.walEnabled);
			return helper;
			}
		case 4:
			// Returns the target list itself, not a copy.
			return (List) this.target;
		case 5:
			{
			Http2Connection http2Connection = (Http2Connection) this.target;
			Settings settings = Http2Connection.DEFAULT_SETTINGS;
			http2Connection.getClass();
			try {
				// Sends a non-acknowledgement ping with payloads 2 and 0; a write failure closes
				// the connection with PROTOCOL_ERROR as both connection and stream code and the
				// IOException as cause.
				http2Connection.writer.ping(2, 0, false);
			} catch (IOException e) {
				ErrorCode code = ErrorCode.PROTOCOL_ERROR;
				http2Connection.close(code, code, e);
			}
			return UnitResult.INSTANCE;
			}
		case 6:
			{
			StreamDataHolder stream = ((StreamHolder) this.target).stream;
			// True when the stream is closed or has finished.
			return !stream.isOpen() || stream.isDone();
			}
		case 7:
			{
			QueryHolder queryHolder = (QueryHolder) this.target;
			return queryHolder.request.open(queryHolder.query);
			}
		case 8:
			{
			((IdSource) this.target).getClass();
			// Returns a fresh random UUID in its 36-character text form; the IdSource target is
			// only null-checked.
			UUID randomUUID = UUID.randomUUID();
			randomUUID.getClass();
			String id = randomUUID.toString();
			id.getClass();
			return id;
			}
		case 9:
			{
			Recomposer recomposer = (Recomposer) this.target;
			Object lock = recomposer.lock;
			CancellableContinuation awaiter;
			// The awaiter is taken and the state checked under the recomposer lock, and the
			// awaiter is resumed only after the lock is released, so its continuation does not run
			// while this lock is held.
			synchronized (lock) {
				awaiter = recomposer.takeAwaiter();
				// A state at or before ShuttingDown throws a CancellationException carrying the
				// recorded failure as cause instead of resuming.
				if (((RecomposerState) recomposer.state.getValue()).compareTo(RecomposerState.ShuttingDown) <= 0) {
					Throwable th = recomposer.failure;
					CancellationException cancellationException = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
					cancellationException.initCause(th);
					throw cancellationException;
				}
			}
			if (awaiter != null) {
				UnitResult unitResult = UnitResult.INSTANCE;
				((ResumableContinuation) awaiter).resumeWith(unitResult);
			}
			return UnitResult.INSTANCE;
			}
		case 10:
			{
			ClassLoaderHolder classLoaderHolder = (ClassLoaderHolder) this.target;
			ClassLoader loader = classLoaderHolder.loader;
			PathFactory pathFactory = classLoaderHolder.factory;
			// Directory roots of the class path
			Enumeration<URL> resources = loader.getResources("");
			resources.getClass();
			ArrayList<URL> list = Collections.list(resources);
			list.getClass();
			ArrayList arrayList = new ArrayList();
			for (URL url : list) {
				url.getClass();
				ClassPathEntry classPathEntry = null;
				// Only file-protocol URLs are kept; each is converted through a URI to a platform
				// path and paired with pathFactory.
				if (ComparisonsKt.areEqual(url.getProtocol(), "file")) {
					String separator = ResourcePath.separator;
					URI uri = url.toURI();
					String path = new File(uri).toString();
					path.getClass();
					classPathEntry = new ClassPathEntry(pathFactory, ObjectPool.pathOf(path));
				}
				if (classPathEntry != null) {
					arrayList.add(classPathEntry);
				}
			}
			// Jar roots, found through their manifests
			Enumeration<URL> resources2 = loader.getResources("META-INF/MANIFEST.MF");
			resources2.getClass();
			ArrayList<URL> list2 = Collections.list(resources2);
			list2.getClass();
			ArrayList arrayList2 = new ArrayList();
			for (URL url2 : list2) {
				url2.getClass();
				String urlString = url2.toString();
				urlString.getClass();
				ClassPathEntry classPathEntry2 = null;
				// A manifest URL such as jar:file:/a/b.jar!/META-INF/MANIFEST.MF is cut from index
				// 4 up to the "!" into file:/a/b.jar, the jar's file URI; the "!" search starts at
				// index 6. URLs that are not jar:file or lack "!" are skipped.
				if (StringsKt.startsWith(urlString, "jar:file:", false)) {
					int indexOf = StringPadding.indexOf(urlString, 6, "!");
					if (indexOf != -1) {
						String separator2 = ResourcePath.separator;
						URI create = URI.create(urlString.substring(4, indexOf));
						String jarPath = new File(create).toString();
						jarPath.getClass();
						ZipSource open = pathFactory.open(ObjectPool.pathOf(jarPath));
						ZipEntries zipEntries = null;
						try {
							long size = open.size();
							// The end record is at least 22 bytes, so the scan starts 22 bytes
							// before the end; a smaller file cannot be a zip.
							long j = size - 22L;
							if (j < 0L) {
								String concat = "not a zip: size=".concat(String.valueOf(open.size()));
								throw new IOException(concat);
							}
							// The record ends with a comment of at most 65535 bytes, so it starts
							// no earlier than 22 + 65535 = 65558 bytes before the end; for a
							// 100-byte file min is 0 and candidates run from 78 down to 0.
							long min = Math.max(size - 65558L, 0L);
							long entryIndex = 0L;
							// Scan backwards for the end of central directory record
							do {
								Source source = open.source(j);
								ZipReader zipReader = new ZipReader(source);
								int commentLength = 0;
								EndRecord endRecord = null;
								try {
									// Fields are little-endian and 16-bit ones are masked with
									// 0xffff to read as unsigned; the entry count on this disk
									// must equal the total and both disk numbers must be 0,
									// otherwise the archive is rejected as spanned.
									if (zipReader.readIntLe() == 101010256) {
										int diskNumber = zipReader.readShortLe() & 0xffff;
										int directoryDisk = zipReader.readShortLe() & 0xffff;
										long entryCount = zipReader.readShortLe() & 0xffff;
										if (entryCount != (zipReader.readShortLe() & 0xffff) || diskNumber != 0 || directoryDisk != 0) {
											throw new IOException("unsupported zip: spanned");
										}
										// Skips the central directory size, which is not needed
										// because entries are read by count.
										zipReader.skip(4L);
										// Masked so the 32-bit offset reads as unsigned and
										// offsets above 2 GiB stay positive.
										long directoryOffset = zipReader.readIntLe() & 4294967295L;
										commentLength = zipReader.readShortLe() & 0xffff;
										endRecord = new EndRecord(commentLength, entryCount, directoryOffset);
										zipReader.readUtf8(commentLength);
									}
								} finally {
									zipReader.close();
								}
								if (endRecord != null) {
									// A zip64 locator right before the record points at the zip64 record
									long locatorOffset = j - 20L;
									if (locatorOffset > 0L) {
										Source source2 = open.source(locatorOffset);
										ZipReader zipReader2 = new ZipReader(source2);
										Throwable failure = null;
										try {
											if (zipReader2.readIntLe() == 117853008) {
												int recordDisk = zipReader2.readIntLe();
												long recordOffset = zipReader2.readLongLe();
												int diskCount = zipReader2.readIntLe();
												// Only a single-disk archive with the zip64 record
												// on disk 0 is accepted.
												if (diskCount != 1 || recordDisk != 0) {
													throw new IOException("unsupported zip: spanned");
												}
												Source source3 = open.source(recordOffset);
												ZipReader zipReader3 = new ZipReader(source3);
												Throwable recordFailure = null;
												EndRecord zip64Record = null;
												try {
													int signature = zipReader3.readIntLe();
													if (signature != 101075792) {
														String message = "bad zip: expected " + ZipUtils.toHex(101075792) + " but was " + ZipUtils.toHex(signature);
														throw new IOException(message);
													}
													// Skips the record size and the two version fields
													// to reach the disk numbers.
													zipReader3.skip(12L);
													int diskNumber = zipReader3.readIntLe();
													int directoryDisk = zipReader3.readIntLe();
													long entryCount = zipReader3.readLongLe();
													if (entryCount != zipReader3.readLongLe() || diskNumber != 0 || directoryDisk != 0) {
														throw new IOException("unsupported zip: spanned");
													}
													// Skips the central directory size, as in the 32-bit
													// record.
													zipReader3.skip(8L);
													long directoryOffset = zipReader3.readLongLe();
													// The zip64 record replaces the 32-bit one but keeps
													// the comment length read from the 32-bit record.
													zip64Record = new EndRecord(commentLength, entryCount, directoryOffset);
												} catch (Throwable th) {
													recordFailure = th;
												}
												try {
													zipReader3.close();
												} catch (Throwable th) {
													if (recordFailure == null) {
														recordFailure = th;
													} else {
														Exceptions.addSuppressed(recordFailure, th);
													}
												}
												if (recordFailure != null) {
													throw recordFailure;
												}
												endRecord = zip64Record;
											}
										} catch (Throwable th) {
											failure = th;
										}
										try {
											zipReader2.close();
										} catch (Throwable th) {
											if (failure == null) {
												failure = th;
											} else {
												Exceptions.addSuppressed(failure, th);
											}
										}
										if (failure != null) {
											throw failure;
										}
									}
									ArrayList arrayList3 = new ArrayList();
									Source source4 = open.source(endRecord.offset);
									ZipReader zipReader4 = new ZipReader(source4);
									Throwable entriesFailure = null;
									try {
										long entries = endRecord.entries;
										// Reads exactly entries central directory headers from the
										// directory offset; entryIndex starts at 0 and this block
										// runs at most once because the scan breaks after it.
										while (entryIndex < entries) {
											CentralEntry readCentralEntry = ZipUtils.readCentralEntry(zipReader4);
											// A local header must lie before the central
											// directory; an offset at or past it marks the archive
											// as corrupt.
											if (readCentralEntry.offset >= endRecord.offset) {
												throw new IOException("bad zip: local file header offset >= central directory offset");
											}
											ResourcePath rootPath = ClassLoaderHolder.defaultPath;
											// Only names accepted by RequestHandler are indexed;
											// the rest are read past and dropped.
											if (RequestHandler.accepts(readCentralEntry.name)) {
												arrayList3.add(readCentralEntry);
											}
											entryIndex += 1L;
										}
									} catch (Throwable th) {
										entriesFailure = th;
									}
									try {
										zipReader4.close();
									} catch (Throwable th) {
										if (entriesFailure == null) {
											entriesFailure = th;
										} else {
											Exceptions.addSuppressed(entriesFailure, th);
										}
									}
									if (entriesFailure != null) {
										throw entriesFailure;
									}
									zipEntries = new ZipEntries(ZipUtils.buildIndex(arrayList3));
									// Stops the backward scan at the first candidate that parses
									// as an end record.
									break;
								}
								j += -1L;
							} while (j >= min);
							// Reached when no offset down to min matched, including files large
							// enough to hold a record but lacking one.
							if (zipEntries == null) {
								throw new IOException("not a zip: end of central directory signature not found");
							}
						} catch (Throwable th4) {
							// On any failure the jar source is closed with close errors added as
							// suppressed, then the original error propagates and aborts the whole
							// class path listing.
							if (open != null) {
								try {
									open.close();
								} catch (Throwable th5) {
									Exceptions.addSuppressed(th4, th5);
								}
							}
							throw th4;
						}
						try {
							// On success close errors are ignored, since the entry index is
							// already built.
							open.close();
						} catch (Throwable th6) {
						}
						ResourcePath resourcePath = ClassLoaderHolder.defaultPath;
						classPathEntry2 = new ClassPathEntry(zipEntries, resourcePath);
					}
				}
				if (classPathEntry2 != null) {
					arrayList2.add(classPathEntry2);
				}
			}
			// Directory roots come first, followed by jar roots in manifest order.
			return CollectionsKt.plus(arrayList, arrayList2);
			}
		case 11:
			// Exceptions from call pass through unchanged via rethrow.
			return ((Callable) this.target).call();
		case 12:
			((Runnable) this.target).run();
			return UnitResult.INSTANCE;
		case 13:
			return Flows.asFlow((SharedFlowHolder) this.target);
		case 14:
			{
			ActivityHolder activityHolder = (ActivityHolder) this.target;
			// Registers a lifecycle observer on the target's own lifecycle; each invoke adds
			// another observer.
			activityHolder.getLifecycle().addObserver(new LifecycleCallback(activityHolder, 0));
			return UnitResult.INSTANCE;
			}
		case 15:
			return this.target;
		case 16:
			{
            // Drains every queued map under prefs.lock, then repeats while hasPending reports
            // more; because the lock is reentrant, the draining flag keeps a nested call on the
            // same thread from draining the same entries again.
            Prefs prefs = (Prefs) this.target;
            do {
                synchronized (prefs.lock) {
                    if (!prefs.draining) {
                        prefs.draining = true;
                        try {
                            SlotTable queue = (SlotTable) prefs.queue;
                            Object[] entries = queue.entries;
                            int count = queue.count;
                            for (int i2 = 0; i2 < count; i2++) {
                                Entry entry = (Entry) entries[i2];
                                ObjectMap objectMap = entry.map;
                                DatabaseAction databaseAction = entry.action;
                                Object[] values = objectMap.values;
                                long[] metadata = objectMap.keys;
                                // metadata holds one control byte per slot, eight per long, and
                                // groups 0 through length are visited; a byte below 128 marks a
                                // full slot whose value is passed to the action.
                                int length = metadata.length - 2;
                                // Walk the packed slot metadata, eight slots per word, and act on each full slot
                                if (length >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = metadata[group];
                                        // A group failing this word test has no byte below 128, so
                                        // it holds no full slot and is skipped without a byte
                                        // scan.
                                        if (((((~word) << 7) & word) & (-9187201950435737472L)) != -9187201950435737472L) {
                                            // Every group scans 8 slots except group == length,
                                            // which scans 7: for group 2 and length 3, ~(-1) is 0
                                            // and 8 - 0 = 8; at group 3, ~0 is -1, whose unsigned
                                            // shift by 31 is 1, giving 7.
                                            int i3 = 8 - ((~(group - length)) >>> 31);
                                            for (int i4 = 0; i4 < i3; i4++) {
                                                if (((int) (word & 255)) < 128) {
                                                    // (group << 3) + i4 is the slot index; group 2, byte
                                                    // 5 gives value index 21.
                                                    databaseAction.invoke(values[(group << 3) + i4]);
                                                }
                                                word >>= 8;
                                            }
                                            // Only the last group scans fewer than 8 slots, so
                                            // this ends the walk after it.
                                            if (i3 != 8) {
                                                break;
                                            }
                                        }
                                        if (group == length) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                                // Clears each map after its values are handed out so the next pass
                                // does not repeat them.
                                objectMap.clear();
                            }
                        } finally {
                            // Reset in finally so a throwing action does not leave later drains
                            // skipped.
                            prefs.draining = false;
                        }
                    }
                }
            } while (prefs.hasPending());
            return UnitResult.INSTANCE;
			}
		case 17:
			{
			WorkContinuation workContinuation = (WorkContinuation) this.target;
			String tag = EnqueueHelper.TAG;
			WorkContinuationImpl workContinuationImpl = workContinuation.impl;
			boolean hasCycles = false;
			HashSet hashSet = new HashSet();
			hashSet.addAll(workContinuation.ids);
			// The continuation has cycles when any of its own ids is among its prerequisite ids.
			HashSet prerequisiteIds = WorkContinuation.prerequisiteIds(workContinuation);
			Iterator it = hashSet.iterator();
			while (true) {
				if (!it.hasNext()) {
					hashSet.removeAll(workContinuation.ids);
					break;
				}
				if (prerequisiteIds.contains((String) it.next())) {
					hasCycles = true;
					break;
				}
			}
			if (!hasCycles) {
				WorkDatabase workDatabase = workContinuationImpl.database;
				Scheduler scheduler = workContinuationImpl.scheduler;
				// Enqueueing and processing share one transaction, and scheduling runs only after
				// it ends without error, so the scheduler sees the committed work specs.
				workDatabase.beginTransaction();
				boolean needsScheduling;
				try {
					ContinuationEnqueuer.enqueueAll(workDatabase, scheduler, workContinuation);
					needsScheduling = EnqueueHelper.processContinuation(workContinuation);
					workDatabase.setTransactionSuccessful();
				} finally {
					workDatabase.endTransaction();
				}
				if (needsScheduling) {
					WorkSchedulers.scheduleWorkSpecs(scheduler, workContinuationImpl.database, workContinuationImpl.workSpecs);
				}
				return UnitResult.INSTANCE;
			}
			// A cyclic continuation is logged and nothing is enqueued; null is returned instead of
			// Unit.
			Logger2.error(workContinuation, ")", "WorkContinuation has cycles (");
			return null;
			}
		default:
			// Any kind outside 0 to 17 runs target as a Worker and returns its result.
			return ((Worker) this.target).doWork();
		}
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
	}

	// Throws a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException and the cast is erased, so the
		// original throwable is thrown as is; the RuntimeException return type lets callers write
		// throw rethrow(...) as a statement that ends the path.
		throw (T) thrown;
	}
}
