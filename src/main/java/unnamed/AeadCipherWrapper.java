/*
 * Bundles several unrelated behaviours in one class, chosen by the constructor used, which records
 * its choice in mode and stores its inputs in the shared untyped fields primary, secondary, extra
 * and tagSize. Each method casts those fields to the types its own constructor stored, so calling
 * it on an object built another way fails with a ClassCastException. The cipher constructor and
 * encrypt wrap a CipherEngine, adding an optional tail before processing and a prefix before the
 * result. The no-argument constructor backs post, startThread and stopThread, which lazily run a
 * HandlerThread guarded by the lock in extra. The grid constructor feeds applyMask and toString,
 * and the futures constructor feeds call.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.util.concurrent.ListenableFuture;

import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AeadCipherWrapper implements AeadCipher
{
    /**
     * Meaning depends on mode: tag size for the cipher, the open flag for the thread, the cell
     * count for the grid, the server mode, the sent count, or how many futures call examines.
     */
    public int tagSize;
    public Object primary;
    public Object secondary;
    public static AeadCipherWrapper instance;
    public Object extra;
    /**
     * Set only by the constructors: 0 cipher, 1 thread, 2 grid, 3 server record, 4 sent record, 5
     * handshake futures; toString switches on it.
     */
    public final int mode;

    public AeadCipherWrapper(CipherEngine ceClientCipher, int tagSize)
                      throws InvalidAlgorithmParameterException
    {
        super();

        mode = 0;

        this.primary   = ceClientCipher;
        this.tagSize  = tagSize;
        // An empty prefix and an empty tail make encrypt return exactly the engine's output until
        // these fields are replaced.
        this.secondary = new byte[0];
        this.extra = new byte[0];

        // Rejects tag sizes below 10 before the engine is touched, so 8 throws and 10 passes; the
        // engine is then invoked once with the tag size and an empty input, and that result is
        // discarded.
        if (this.tagSize < 10)
            throw new InvalidAlgorithmParameterException(
                                                "tag size too small, need at least 10 bytes");

        ((CipherEngine) this.primary).process(tagSize, new byte[0]);

    }

    /**
     * With a 2-byte prefix P and a 3-byte tail T, the output is P followed by process(tagSize,
     * data + T); an empty tail skips the concatenation and processes data as given.
     */
    public byte[]
    encrypt(byte[] data)
                     throws InvalidAlgorithmParameterException
    {
        int nTagSize = this.tagSize;

        CipherEngine ceClientCipher = (CipherEngine) this.primary;

        byte[] baTail   = (byte[]) this.extra;
        byte[] baPrefix = (byte[]) this.secondary;

        byte[] baEncrypted =
                    baTail.length > 0? ceClientCipher.process(
                                                nTagSize, ByteUtil.concat(data, baTail))

                                     : ceClientCipher.process(
                                                nTagSize, data);

        return ByteUtil.concat(baPrefix, baEncrypted);
    }

    /**
     * Drops grid cells whose startPos does not fit the run of accepted cells between the selected
     * start and end indices; the largest cell in primary caps startPos and is passed to setCells.
     * A null slice changes nothing.
     */
    public void applyMask(ColumnSlice cq)
    {
        if (cq != null)
        {
            CellGrid    ly      = (CellGrid) cq;
            CellEntry   biggest = (CellEntry) this.primary;
            CellEntry[] grid    = (CellEntry[]) ly.cells;

            for (CellEntry cell : grid)
            {
                if (cell != null)
                {
                    // Every non-null cell is reset before setCells, including cells outside the
                    // scanned range.
                    cell.reset();
                }
            }

            ly.setCells(grid, biggest);

            GridBounds gbBounds = (GridBounds) ly.bounds;

            // flipped picks which pair of bounds limits the scan; the end index is exclusive.
            GridRange start = ly.flipped ? gbBounds.firstStart : gbBounds.secondStart;
            GridRange end =   ly.flipped ? gbBounds.firstEnd   : gbBounds.secondEnd;

            int startIndex = (int) start.index;
            int endIndex   = (int) end.index;

            // lastButOffset starts at -1 so a first cell with startPos 0 has difference 1 and is
            // accepted; previousCount is the largest run length recorded at a step of one,
            // currentCount the current run.
            int lastButOffset = -1;
            int previousCount = 1;
            int currentCount  = 0;

            int firstIndex   = ly.toIndex(startIndex);
            int lastIndex    = ly.toIndex(endIndex);
            int currentIndex = firstIndex;

            for ( ; currentIndex < lastIndex; currentIndex++)
            {
                CellEntry content = grid[currentIndex];

                if (content != null)
                {
                    int startpos   = content.startPos;
                    int difference = startpos - lastButOffset;

                    // Same startPos as the last accepted cell: lengthens the current run without
                    // moving lastButOffset.
                    if (difference == 0)
                    {
                        ++currentCount;
                    }
                    else
                    {
                        // A step of exactly one is always accepted and starts a new run.
                        if (difference == 1)
                        {
                            previousCount = Math.max(previousCount, currentCount);
                            lastButOffset = content.startPos;
                        }
                        else
                        {
                            // Cells that go backwards, reach the largest cell's startPos, or jump
                            // further than their own index are removed, and currentCount stays as
                            // it was.
                            if (difference < 0 || startpos >= biggest.startPos || difference > currentIndex)
                            {
                                grid[currentIndex] = null;
                                continue;
                            }

                            // Widens the gap that must be empty behind the cell: with
                            // previousCount 4, a difference of 2 becomes 4, so slots
                            // currentIndex-1 down to currentIndex-4 are checked.
                            if (previousCount > 2)
                            {
                                difference *= previousCount - 2;
                            }

                            // an occupied cell within the allowed distance before this one drops it
                            boolean remove = difference >= currentIndex;
                            // The difference >= currentIndex test above keeps currentIndex - back
                            // at 1 or more, so the loop never reads before the array start.
                            for (int back = 1; back <= difference && !remove; back++)
                            {
                                remove = grid[currentIndex - back] != null;
                            }

                            if (remove)
                            {
                                grid[currentIndex] = null;
                                continue;
                            }

                            lastButOffset = content.startPos;
                        }
                        currentCount = 1;
                    }
                }
            }
        }
    }

    /**
     * Holds the lock across startThread and the post, so stopThread cannot clear the handler in
     * between.
     */
    public void post(Runnable r)
    {

        synchronized (extra) {


            startThread();

            ((Handler)primary).post(r);
        }
    }

    /**
     * Builds the thread and its Handler only when none exists; tagSize must be positive first, and
     * the no-argument constructor leaves it 0, so a caller has to set it before the first post.
     */
    public void startThread()
    {
        synchronized (extra)
        {
            if ((Handler) primary == null)
            {
                if (this.tagSize <= 0)
                    throw new IllegalStateException("CameraThread is not open");


                {
                    this.secondary = new HandlerThread("CameraThread");
                    ((HandlerThread)secondary).start();
                    // getLooper is called only after start(), because HandlerThread.getLooper
                    // waits for the started thread to prepare its looper.
                    this.primary = new Handler(((HandlerThread)secondary).getLooper());

                }

            }
        }
    }

    /**
     * Quits the looper, dropping runnables that have not run, and clears both fields so a later
     * post builds a fresh thread; a thread must have been started first.
     */
    public void stopThread()
    {
        synchronized (extra)
        {
            ((HandlerThread)secondary).quit();
            secondary = null;
            primary = null;
        }
    }

    /**
     * Thread mode: extra becomes the lock object, and no thread exists until startThread runs.
     */
    public AeadCipherWrapper()
    {
        this.mode  = 1;
        this.tagSize  = 0;
        this.primary   = null;
        this.secondary = null;
        this.extra     = new Object();
    }

    /**
     * Maps tagSize 2 to 2 << 10 = 2048 and 3 to 1 << 9 = 512; any other value gives 0.
     */
    public int getBlockSize()
    {
        int ret = 0;

        switch (this.tagSize)
        {
            case 2:
            {
                ret = 2 << 10;
                break;
            }
            case 3:
            {
                ret = 1 << 9;
                break;
            }
        }

        return ret;
    }

    public AeadCipherWrapper(UUID serverAddress, int serverMode, byte[] serverId, UUID[] subscriptions)
    {
        this.mode = 3;

        this.primary   = serverAddress;
        this.tagSize  = serverMode;
        this.secondary = serverId;
        this.extra     = subscriptions;
    }

    /**
     * Handshake mode, used by call: tagSize is how many leading entries of serverWipe are
     * examined, so the list needs at least that many.
     */
    public AeadCipherWrapper(ParamHolder key, ByteSequence noise, int tagSize, ArrayList serverWipe) {
        this.mode  = 5;
        this.primary   = key;
        this.secondary = noise;
        this.tagSize  = tagSize;
        this.extra     = serverWipe;
    }

    public AeadCipherWrapper(int received, String str, int sent, ArrayList serverWipe, byte[] noise) {
        this.mode = 4;

        this.primary   = str;
        this.tagSize  = sent;
        // The list is wrapped read-only, or replaced by the shared empty list when it is null.
        this.extra     = serverWipe != null ? Collections.unmodifiableList(serverWipe)
                                            : Collections.EMPTY_LIST;
        this.secondary = noise;
    }

    public AeadCipherWrapper(CellEntry largestBlob, GridBounds gbGridBounds) {

        this.mode      = 2;

        this.primary   = largestBlob;
        this.tagSize  = ((CellEntry) this.primary).count;
        this.extra     = gbGridBounds;
        // Two slots beyond the largest cell's count; toString prints every slot as a column.
        this.secondary = new ColumnSlice[this.tagSize + 2];
    }

    /**
     * Starts from a completed future holding sentHandshake, and for each of the first tagSize
     * futures whose result is true adds a transform step on the direct executor. If a true entry
     * meets a non-null key.values entry at the same index, it reports through FragmentErrors and
     * returns null. Example: results false, true with key.values[1] null give one transform.
     */
    @Override
    public ListenableFuture call() throws ExecutionException {
        ParamHolder key = (ParamHolder) this.primary;
        ByteSequence sentHandshake = (ByteSequence) this.secondary;
        int receivedHandshake = this.tagSize;
        ArrayList value = (ArrayList) this.extra;
        ListenableFuture next = FutureUtil.immediateFuture(sentHandshake);

        for (int list = 0; list < receivedHandshake; list += 1) {
            Boolean handshake = (Boolean) FutureUtil.getDone((Future) value.get(list));

            if (handshake == true) {
                if (((List) key.values).get(list) != null) {
                    FragmentErrors.report();
                    return null;
                }

                FutureSupplier analyzer = FutureSupplier.supply(new Callback(1));

                next = FutureUtil.transform(next, analyzer, DirectExecutor.INSTANCE);
            }
        }

        return next;
    }

    @Override
    public String toString() {
        // Grid mode prints one line per cell index, each column 8 characters wide, showing
        // startPos|length or blanks; slot 0 falls back to the last slot, so one of them must be
        // set. With size 1 there are 3 columns. Other modes use Object's default string.
        switch (this.mode) {
            case 2:
            {
                int size = this.tagSize;
                ColumnSlice[] rows = (ColumnSlice[]) this.secondary;

                ColumnSlice firstRow = rows[0];
                if (firstRow == null) {
                    firstRow = rows[size + 1];
                }

                try (Formatter formatter = new Formatter()) {
                    for (int i = 0; i < ((CellEntry[]) firstRow.cells).length; i++) {
                        formatter.format("CW %3d:", Integer.valueOf(i));
                        for (int column = 0; column < size + 2; column++) {
                            ColumnSlice row = rows[column];
                            if (row == null) {
                                formatter.format("    |   ");
                            } else {
                                CellEntry cell = ((CellEntry[]) row.cells)[i];
                                if (cell == null) {
                                    formatter.format("    |   ");
                                } else {
                                    formatter.format(" %3d|%3d", Integer.valueOf(cell.startPos), Integer.valueOf(cell.length));
                                }
                            }
                        }
                        formatter.format("%n");
                    }
                    return formatter.toString();
                }
            }
            default:
                return super.toString();
        }
    }

}
