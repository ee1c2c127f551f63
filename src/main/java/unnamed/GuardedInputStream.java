/*
 * Wraps an InputStream, read through StreamWrapperBase's in field, and checks a shared list whose
 * contents decide how reads and close behave.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends StreamWrapperBase {

  public final ArrayList pending;
  public static final int NONE = 0;

  public GuardedInputStream(InputStream source, ArrayList listeners) {
    super(source);
    this.pending = listeners;
  }

  @Override
  public final void close() {
    try {
      Iterator localIterator = this.pending.iterator();
      while (localIterator.hasNext()) {
        Object d1 = localIterator.next();
        if (d1 != null) {
          CloseCallbacks.invoke();
          super.close();
          return;
        }
        // A null entry raises a NullPointerException, which is ignored
        try {
          throw new NullPointerException();
        }
        catch (Throwable ignored) {
        }
      }

      super.close();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final int read()
    throws IOException
  {
    int result = this.in.read();
    // Data is consumed from the source before the check. A read that returns anything while the
    // list has an entry throws the failure built from its iterator, and end of stream (-1) is
    // returned without the check.
    if (result != -1) {
      Iterator i = this.pending.iterator();
      if (i.hasNext()) {
        throw ReadCallbacks.failure(i);
      }
    }
    return result;
  }

  @Override
  public final int read(byte[] buffer)
    throws IOException
  {
    int result = this.in.read(buffer);
    // Same rule as the single-byte read.
    if (result != -1) {
      Iterator i = this.pending.iterator();
      if (i.hasNext()) {
        throw ReadCallbacks.failure(i);
      }
    }
    return result;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length)
    throws IOException
  {
    int result = this.in.read(buffer, offset, length);
    if (result != -1) {
      Iterator i = this.pending.iterator();
      if (i.hasNext()) {
        throw ReadCallbacks.failure(i);
      }
    }
    return result;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
