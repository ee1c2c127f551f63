/*
 * Reads a raw AC-3 audio stream in fixed-size chunks and passes each chunk to an Ac3Reader, which
 * produces the single audio track that init registers. sniff first skips any ID3 tags at the head
 * of the input. It then looks for four AC-3 or E-AC-3 frames in a row, each found by reading the
 * sync word and header of one frame and jumping by that frame's size. The flag startedPacket is
 * shared between read and seek: the first read after construction or after a seek resets the
 * reader's timestamp to zero.
 */
package unnamed;

import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.FileDataSource.FileDataSourceException;
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException;
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException;
import androidx.media3.datasource.cache.CacheDataSink.CacheDataSinkException;

import java.util.List;

public final class Ac3Extractor implements Extractor {
    public final Ac3Reader reader;
    /**
     * Reused buffer for each chunk; read fills at most its 2786-byte capacity and then moves
     * position and limit over it, so earlier contents are never reallocated.
     */
    public final ParsableByteArray sampleData;
    /**
     * False until the first read after construction or seek; while it is false, read restarts the
     * reader's clock at 0.
     */
    public boolean startedPacket;

    public Ac3Extractor()
    {
        reader = new Ac3Reader("audio/ac3");
        sampleData = new ParsableByteArray(2786);
    }

    @Override
    public void init(ExtractorOutput extractoroutput)
    {
        IdGenerator idgenerator = new IdGenerator(0, 1);
        reader.createTracks(extractoroutput, idgenerator);
        // The track list is closed right after the reader creates its track, and before the seek
        // map is given.
        extractoroutput.endTracks();
        extractoroutput.seekMap(new UnseekableSeekMap(0x8000000000000001L));
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionholder)
        throws AssetDataSourceException, ContentDataSourceException, FileDataSourceException, HttpDataSourceException, RawResourceDataSourceException, UdpDataSourceException, CacheDataSinkException
    {
        // May return fewer than 2786 bytes; the count sets the limit below.
        int i = input.read(sampleData.data, 0, 2786);
        if(i == -1)
        {
            // End of input is passed on as the end-of-stream result.
            return -1;
        } else
        {
            // Position and limit bound the reader to this read's bytes; after a full read, a
            // 1000-byte read sets limit 1000, so stale bytes 1000..2785 are never consumed.
            sampleData.setPosition(0);
            sampleData.setLimit(i);
            if(!startedPacket)
            {
                reader.timeUs = 0L;
                startedPacket = true;
            }
            reader.consume(sampleData);
            // Zero tells the caller to keep reading.
            return 0;
        }
    }

    @Override
    public void release()
    {
    }

    @Override
    public void seek(long l, long l1)
    {
        // Clearing the flag makes the next read reset the timestamp, after reader.seek has reset
        // the reader's own state.
        startedPacket = false;
        reader.seek();
    }

    @Override
    public final boolean sniff(ExtractorInput input)
    {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        while(true)
        {
            byte[] scratchData = scratch.data;
            DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
            peekInput.peekFully(scratchData, 0, 10, false);
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if(scratch.readUnsignedInt24() != 4801587)
            {
                // Rewinds peeking to the read position, then skips the ID3 bytes already counted
                // in startPosition.
                peekInput.peekBufferPosition = 0;
                peekInput.advancePeekPosition(startPosition, false);
                int validFrames = 0;
                int position = startPosition;
                while(true)
                {
                    peekInput.peekFully(scratch.data, 0, 6, false);
                    scratch.setPosition(0);
                    // 2935 is the AC-3 sync word
                    if(scratch.readUnsignedShort() != 2935)
                    {
                        peekInput.peekBufferPosition = 0;
                        // On a miss the search slides one byte; it gives up after 8192 bytes past
                        // the tags. Any miss zeroes validFrames, so the four frames must be back
                        // to back.
                        position++;
                        if(position - startPosition < 8192)
                        {
                            peekInput.advancePeekPosition(position, false);
                            validFrames = 0;
                            continue;
                        }
                    } else
                    {
                        if(++validFrames >= 4)
                            return true;
                        // Bits 3..7 of byte 5 choose the format: above 10 the size comes from
                        // bytes 2 and 3, e.g. low three bits 1 and byte 3 of 0x7F give (383+1)*2 =
                        // 768 bytes.
                        byte[] header = scratch.data;
                        int frameSize;
                        if(header.length < 6)
                        {
                            frameSize = -1;
                        } else if((header[5] & 0xf8) >> 3 > 10)
                        {
                            // E-AC-3 frame size comes from the header itself
                            frameSize = (((header[2] & 7) << 8 | header[3] & 0xff) + 1) * 2;
                        } else
                        {
                            byte sizeCode = header[4];
                            // Splits byte 4 into its top two bits and low six bits, e.g. 0x54
                            // gives 1 and 20.
                            frameSize = Ac3Util.getAc3SyncframeSize((sizeCode & 0xc0) >> 6, sizeCode & 0x3f);
                        }
                        if(frameSize != -1)
                        {
                            // The 6 header bytes are already peeked, so advancing by the rest
                            // lands on the next frame's sync word.
                            frameSize -= 6;
                            peekInput.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    // Reached when the byte search runs out or the frame size is -1.
                    return false;
                }
            }
            // Skips the 3 bytes between the marker and the 4-byte size field of the 10-byte ID3
            // header.
            scratch.skipBytes(3);
            // Each size byte holds 7 bits, so bytes 00 00 02 01 give 2*128+1 = 257.
            int tagLength = scratch.readSynchSafeInt();
            startPosition += tagLength + 10;
            // Only the tag body is skipped since its 10 header bytes were peeked; the loop then
            // peeks 10 more bytes to catch a following tag.
            peekInput.advancePeekPosition(tagLength, false);
        }
    }

    @Override
    public final Extractor getUnderlyingImplementation()
    {
        return this;
    }

    @Override
    public final List getSniffFailureDetails()
    {
        FixedListIterator iterator = FixedList.SHARED_ITERATOR;
        // No failure details are ever reported.
        return ArrayFixedList.EMPTY;
    }
}
