/*
 * Finds paragraph bounds in the text from l(). g moves forward from an offset to the next
 * paragraph, r moves back to the previous one, and both hand start and end to k. A paragraph ends
 * at a position just after a non-newline character, when that position holds a newline or is the
 * end of the text.
 */
package unnamed;

public final class LineRangeFinder extends g0 {

    public static LineRangeFinder instance;

    @Override
    public final int[] g(int i) {
        final int length = this.l().length();
        // Empty text, or an offset at or past the end, gives null; a negative offset starts from
        // 0.
        if (length <= 0 || i >= length) {
            return null;
        }
        int n = i;
        if (i < 0) {
            n = 0;
        }
        // Skips newlines. For "ab\n\ncd" and i = 2, n stops at 4 and the end search stops at 6,
        // giving k(4, 6); if only newlines remain, the result is null.
        while (n < length && this.l().charAt(n) == '\n' && (this.l().charAt(n) == '\n' || n != 0 && this.l().charAt(n - 1) != '\n')) {
            ++n;
        }
        if (n < length) {
            int j;
            for (j = n + 1; j < length && !this.isParagraphEnd(j); ++j) {}
            return this.k(n, j);
        }
        return null;
    }

    @Override
    public final int[] r(int length) {
        final int length2 = this.l().length();
        if (length2 <= 0 || length <= 0) {
            return null;
        }
        int n = length;
        if (length > length2) {
            n = length2;
        }
        // Backs over trailing newlines, then moves start back until a newline precedes it or it
        // reaches 0. For "ab\n\ncd" and 4, n drops to 2 and start to 0, giving k(0, 2).
        while (n > 0 && this.l().charAt(n - 1) == '\n' && !this.isParagraphEnd(n)) {
            --n;
        }
        if (n > 0) {
            int start;
            for (start = n - 1; start > 0 && (this.l().charAt(start) == '\n' || start != 0 && this.l().charAt(start - 1) != '\n'); --start) {}
            return this.k(start, n);
        }
        return null;
    }

    public final boolean isParagraphEnd(final int n) {
        return n > 0 && this.l().charAt(n - 1) != '\n' && (n == this.l().length() || this.l().charAt(n) == '\n');
    }
}
