package unnamed;

import java.io.IOException;
import java.io.Reader;

/** A reader that must never be used: every operation fails with an AssertionError. */
public final class UnavailableReader extends Reader {

  @Override
  public void close() throws IOException {
    throw new AssertionError();
  }

  @Override
  public int read(char[] ignored, int offset, int length) throws IOException {
    // AssertionError is unchecked, so it escapes despite the IOException-only signature.
    throw new AssertionError();
  }
}
