/*
 * Media extractor state machine for HEIF files that carry a motion-photo video box. State 0 reads
 * box headers and hands other boxes to state 1, which skips their bodies. When it finds the video
 * box, it records where that box's payload starts, publishes an image/heic format carrying
 * motion-photo metadata, and moves to state 2. State 2 sniffs the payload with a nested reader; on
 * success, state 3 delegates every further read to that reader and shifts its seek positions by
 * the payload offset. State 4 is terminal and always returns -1.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.List;
import java.util.Objects;

public final class HeifExtractor implements cc1 {
    public a60 input;
    public dc1 input2;
    public yx2 metaReader;
    public fc1 output;
    public long atomSize;
    public int atomHeaderBytes;
    public int atomType;
    public long metaStartPosition;
    public int state;
    /**
     * Sixteen bytes hold the 8-byte header plus an optional 8-byte extended size.
     */
    public final hb3 scratch;

    public HeifExtractor() {
        this.state = 0;
        this.scratch = new hb3(16);
        // -1 means no payload offset has been found yet.
        this.metaStartPosition = -1L;
    }

    @Override
    public final void a() {
        yx2 metaReader = this.metaReader;
        if (metaReader != null) {
            this.metaReader = null;
        }
    }

    @Override
    public final cc1 b() {
        return this;
    }

    @Override
    public final int c(dc1 input, sd0 positionHolder) throws ParserException {
        while (true) {
            switch (this.state) {
                case 0:
                    if (this.atomHeaderBytes == 0) {
                        // End of input before a full header finishes the output and moves to the
                        // terminal state, returning -1.
                        if (!input.b(this.scratch.a, 0, 8, true)) {
                            this.output.o();
                            this.output.u(new bp(-9223372036854775807L));
                            this.state = 4;
                            return -1;
                        }
                        this.atomHeaderBytes = 8;
                        // Rewinds the scratch buffer so the 4-byte size and the 4-byte type are
                        // read in order.
                        this.scratch.N(0);
                        this.atomSize = this.scratch.C();
                        this.atomType = this.scratch.m();
                    }
                    // A size of 1 means, per the ISO base media file format, that the real 64-bit
                    // size follows the type, which makes the header 16 bytes.
                    if (this.atomSize == 1L) {
                        input.readFully(this.scratch.a, 8, 8);
                        this.atomHeaderBytes += 8;
                        this.atomSize = this.scratch.G();
                    }
                    // 'mpvd' box: motion photo video data
                    if (this.atomType != 1836086884) {
                        this.state = 1;
                    } else {
                        // The position is now just past the header, so it marks the payload start.
                        // For example, a box at offset 1000 with an 8-byte header gives a payload
                        // at 1008 and a payload length of atomSize - 8.
                        long position = input.getPosition();
                        this.metaStartPosition = position;
                        int i = this.atomHeaderBytes;
                        ix2 motionPhoto = new ix2(0L, position - i, -9223372036854775807L, position, this.atomSize - i);
                        uu4 trackOutput = this.output.r(1024, 4);
                        kk1 formatBuilder = new kk1();
                        formatBuilder.l = lv2.p("image/heic");
                        formatBuilder.k = new cv2(new bv2[]{motionPhoto});
                        gm4.s(formatBuilder, trackOutput);
                        this.state = 2;
                    }
                    continue;
                case 1:
                    // Skips the box body, that is, its size minus the header bytes already read,
                    // and then looks for the next header.
                    input.q((int) (this.atomSize - this.atomHeaderBytes));
                    this.atomHeaderBytes = 0;
                    this.state = 0;
                    continue;
                case 2:
                    if (this.metaReader == null) {
                        // The nested reader is created once and reused if this state is reached
                        // again.
                        this.metaReader = new yx2(bn4.q, 8);
                    }
                    // The wrapper makes reads relative to the payload start.
                    this.input = new a60(input, this.metaStartPosition);
                    // If the sniff fails, the file is treated as finished, just as when a header
                    // runs out.
                    if (this.metaReader.d(this.input)) {
                        this.metaReader.g(new a60(this.metaStartPosition, Objects.requireNonNull(this.output), 4));
                        this.state = 3;
                    } else {
                        this.output.o();
                        this.output.u(new bp(-9223372036854775807L));
                        this.state = 4;
                    }
                    continue;
                case 3:
                    // The wrapper is rebuilt whenever the caller passes a different input object,
                    // so it always reads from the current input.
                    if (this.input == null || input != this.input2) {
                        this.input2 = input;
                        this.input = new a60(input, this.metaStartPosition);
                    }
                    yx2 metaReader = this.metaReader;
                    int result = metaReader.c(this.input, positionHolder);
                    // A result of 1 asks the caller to seek. The nested reader's position is
                    // relative to the payload, so the payload offset is added to make it absolute.
                    if (result == 1) {
                        positionHolder.a += this.metaStartPosition;
                    }
                    return result;
                case 4:
                    return -1;
                default:
                    ys3.p();
                    return 0;
            }
        }
    }

    @Override
    public final boolean d(dc1 extractorInput) {
        return y53.y((mt0) extractorInput, true);
    }

    @Override
    public final void e(long position, long timeUs) {
        // A seek to position 0 restarts the scan from the first header and drops the nested
        // reader.
        if (position == 0) {
            this.state = 0;
            this.atomHeaderBytes = 0;
            this.metaStartPosition = -1L;
            if (this.metaReader != null) {
                this.metaReader = null;
            }
        } else if (this.state == 3) {
            yx2 metaReader = this.metaReader;
            metaReader.e(position, timeUs);
        }
    }

    @Override
    public final List f() {
        gi1 immutableList = v02.b;
        return ls3.e;
    }

    @Override
    public final void g(fc1 extractorOutput) {
        this.output = extractorOutput;
    }
}
