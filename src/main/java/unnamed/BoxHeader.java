/*
 * Reads a box header from eight bytes of a DataSource through a reusable ParsableByteArray, as a
 * signed 32-bit size and an unsigned 32-bit id. parseDigits reuses the type to return a parsed
 * decimal value together with the index where its digits end.
 */
package unnamed;

public final class BoxHeader
{
    public BoxHeader(final int size, final long id)
    {
        // Only this constructor checks the id, through Checks.checkArgument.
        Checks.checkArgument(id >= 0L);
        this.size = size;
        this.id = id;
    }

    public BoxHeader(final long id, final int size)
    {
        this.id = id;
        this.size = size;
    }

    /**
     * read builds its headers with this constructor; the flag is not stored and the id is not
     * checked.
     */
    public BoxHeader(final int size, final long id, final boolean flag)
    {
        this.size = size;
        this.id = id;
    }

    public static BoxHeader read(
            final DataSource input,
            final ParsableByteArray byteArray)
    {
        // byteArray.data must hold at least eight bytes. Resetting the position makes both reads
        // start at offset 0.
        input.readFully(byteArray.data, 0, 8);
        byteArray.setPosition(0);

        final int size = byteArray.readInt();
        // The unsigned read returns the id as a long, so it is never negative.
        final long id = byteArray.readUnsignedInt();

        return new BoxHeader(size, id, false);
    }

    /** Parses the decimal digits of {@code that} from {@code i} up to {@code c}. */
    public static BoxHeader parseDigits(
            final int i,
            final int c,
            final String that)
    {
        // A range with i at or past c gives null. So does a non-digit at i, or a value above
        // 2147483647.
        if(i < c)
        {
            long n = 0L;
            int j;
            for(j = i; j < c; j++)
            {
                int v = that.charAt(j);
                if(v < 48 || v > 57)
                {
                    break;
                }
                v -= 48;
                n = n * 10L + v;
                if(n > 2147483647L)
                {
                    return null;
                }
            }
            if(j == i)
            {
                return null;
            }
            // The result carries the parsed value in id and the stop index in size. For example,
            // "12a" read from 0 to 3 gives id 12 and size 2.
            return new BoxHeader(n, j);
        }
        return null;
    }

    public final int size;

    public final long id;

    public boolean isSpecialSize()
    {
        return size == 0 || size == 1;
    }
}
