/*
 * Feeds an audio frame stream to an AdtsReader configured for "audio/mp4a-latm", without seeking.
 * sniff skips any leading ID3 tags, then looks for a run of frame headers that each sit where the
 * previous frame size points. init connects the reader to the output, and read pushes raw chunks
 * of up to 2048 bytes into it. The first read sends an unseekable seek map, so seek only resets
 * the reader and records the time the next chunk is stamped with.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource$AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource$ContentDataSourceException;
import androidx.media3.datasource.FileDataSource$FileDataSourceException;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource$RawResourceDataSourceException;
import androidx.media3.datasource.UdpDataSource$UdpDataSourceException;
import androidx.media3.datasource.cache.CacheDataSink$CacheDataSinkException;

import java.util.List;

public final class AdtsExtractor implements Extractor {
    public ExtractorOutput extractorOutput;
    public boolean hasSeenFirstSample;
    public boolean hasSentSeekMap;
    /**
     * Each read call fills this buffer, so its 2048-byte capacity caps how much reader gets per
     * call.
     */
    public final ParsableByteArray buffer = new ParsableByteArray(2048);
    /**
     * -1 means unset; sniff stores the offset after the leading ID3 tags once and keeps that first
     * value on later calls.
     */
    public long firstSyncPosition = -1;
    public final ParsableByteArray id3Buffer = new ParsableByteArray(10);
    public final ParsableBitArray bitBuffer;
    public final AdtsReader reader = new AdtsReader(0, null, "audio/mp4a-latm", true);

    public AdtsExtractor(int flags) {
        // bitBuffer shares the array id3Buffer.a, so the header bytes that sniff copies into
        // id3Buffer are where the 13-bit frame size is read from.
        bitBuffer = new ParsableBitArray(id3Buffer.a, id3Buffer.a.length);
    }

    @Override
    public final Extractor b() {
        return this;
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        // position is where the frame scan starts: zero plus the length of every ID3 tag found at
        // the front.
        int position = 0;
        while (true) {
            ParsableByteArray parsableByteArray = id3Buffer;
            extractorInput.w(parsableByteArray.a, 0, 10);
            parsableByteArray.N(0);
            // 4801587 is the "ID3" tag header
            if (parsableByteArray.D() != 4801587) {
                extractorInput.p();
                extractorInput.k(position);
                if (firstSyncPosition == -1) {
                    firstSyncPosition = position;
                }
                // A match needs four consecutive headers with more than 188 bytes of frames before
                // the fourth; e.g. three frames of 100 bytes give 300 > 188, so finding the fourth
                // header returns true.
                int validFramesCount = 0;
                int validFramesSize = 0;
                // headerPosition moves one byte forward only after a mismatch, so the 8192 limit
                // counts resynchronisation attempts, not bytes of valid frames.
                int headerPosition = position;
                do {
                    byte[] bytes = parsableByteArray.a;
                    // Because of this cast, sniff works only with DefaultExtractorInput; any other
                    // ExtractorInput throws ClassCastException.
                    DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
                    defaultExtractorInput.f(bytes, 0, 2, false);
                    parsableByteArray.N(0);
                    if ((parsableByteArray.H() & 65526) == 65520) {
                        if (++validFramesCount >= 4 && validFramesSize > 188) {
                            return true;
                        }
                        defaultExtractorInput.f(parsableByteArray.a, 0, 4, false);
                        ParsableBitArray parsableBitArray = bitBuffer;
                        parsableBitArray.q(14);
                        // Two bytes were checked and four more copied, so frameSize includes those
                        // six; the next header is expected frameSize - 6 bytes further on.
                        int frameSize = parsableBitArray.i(13);
                        // A size of 6 or less cannot reach past the header, so it counts as a
                        // mismatch, just like a bad sync pattern.
                        if (frameSize > 6) {
                            defaultExtractorInput.a(frameSize - 6, false);
                            validFramesSize += frameSize;
                            continue;
                        }
                        headerPosition++;
                        defaultExtractorInput.f = 0;
                        defaultExtractorInput.a(headerPosition, false);
                    } else {
                        headerPosition++;
                        defaultExtractorInput.f = 0;
                        defaultExtractorInput.a(headerPosition, false);
                    }
                    // Any mismatch throws away the current run; the loop stops once the run start
                    // has slid 8192 bytes past position.
                    validFramesCount = 0;
                    validFramesSize = 0;
                } while (headerPosition - position < 8192);
                return false;
            }
            // On a tag match the size is read, position moves past the ten header bytes and the
            // tag body, and the loop checks for another tag.
            parsableByteArray.O(3);
            int tagSize = parsableByteArray.z();
            position += tagSize + 10;
            extractorInput.k(tagSize);
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
        IdGenerator idGenerator = new IdGenerator(0, 1);
        this.reader.f(extractorOutput, idGenerator);
        extractorOutput.o();
    }
    public long startPosition;

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing hasSeenFirstSample makes the next read copy timeUs into reader.u before feeding
        // data.
        hasSeenFirstSample = false;
        reader.c();
        this.startPosition = timeUs;
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException,
            AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException,
            FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException,
            RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException,
            CacheDataSink$CacheDataSinkException {
        this.extractorOutput.getClass();
        extractorInput.getLength();
        int read = extractorInput.read(this.buffer.a, 0, 2048);
        boolean endOfInput = read == -1;
        // The seek map goes out before the end-of-input check, so even an empty stream reports
        // one.
        if (!this.hasSentSeekMap) {
            this.extractorOutput.u(new UnseekableSeekMap(-9223372036854775807L));
            this.hasSentSeekMap = true;
        }
        if (endOfInput) {
            return -1;
        }
        ParsableByteArray parsableByteArray = this.buffer;
        parsableByteArray.N(0);
        parsableByteArray.M(read);
        // Only the first chunk after construction or a seek sets reader.u; later chunks leave it
        // alone.
        if (!this.hasSeenFirstSample) {
            this.reader.u = this.startPosition;
            this.hasSeenFirstSample = true;
        }
        this.reader.a(this.buffer);
        // 0 asks for another read call; the -1 above signals end of input.
        return 0;
    }

    @Override
    public final List f() {
        ListCursor emptyIterator = ImmutableList.b;
        return ImmutableListStore.EMPTY;
    }
}
