/*
 * Turns bytes into uppercase hexadecimal text, two characters per byte. The private constructor
 * fills a 512-entry table once from a 16-character alphabet supplied by the public constructor,
 * and method a appends two table entries per byte to the caller's builder.
 */
package unnamed;

import java.io.IOException;

public final class Base16Encoder extends vy5 {
   public final char[] encodeTable;

    public Base16Encoder() {
        this(new qy5("base16()", new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}));
    }

    private Base16Encoder(qy5 encoding) {
      super(encoding, null);
       this.encodeTable = new char[512];
      int length = encoding.b.length;
      if (length != 16) {
         Assertions.fail();
         throw null;
      } else {
       char[] alphabet = encoding.b;

         // first half holds the high nibble digit, second half the low nibble digit
         for(int i = 0; i < 256; ++i) {
            this.encodeTable[i] = alphabet[i >>> 4];
            this.encodeTable[i | 256] = alphabet[i & 15];
         }

      }
   }

    public final void a(StringBuilder target, byte[] bytes, int len) throws IOException {
      gb3.R(0, len, bytes.length);

      for(int i = 0; i < len; ++i) {
         // Masking with 255 turns the signed byte into an index from 0 to 255; byte 0xAB is 171,
         // so entries 171 and 427 give "A" and "B".
         int b = bytes[i] & 255;
         target.append(this.encodeTable[b]).append(this.encodeTable[b | 256]);
      }

   }
}
