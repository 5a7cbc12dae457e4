/*
 * Holds a value and a list of extensions, with cloning, equality and hashing. clone copies the
 * list and deep-copies the value for the supported array and zzfz kinds. toByteArray sizes a
 * buffer with getSerializedSize and fills it through writeTo, and equals and hashCode fall back on
 * those bytes.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzfs;
import com.google.android.gms.internal.clearcut.zzfv;
import com.google.android.gms.internal.clearcut.zzfz;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ExtensionData implements Cloneable {
  /**
   * clone copies the elements into the new object's own list, so the elements themselves are
   * shared between the two objects.
   */
  public List<Object> extensions = new ArrayList<>();
  public Object value;
  public final byte[] toByteArray() throws IOException {
    // Sized exactly by getSerializedSize and wrapped over its whole length by zzfs.a.
    byte[] bs = new byte[getSerializedSize()];
    writeTo(zzfs.a(bs, bs.length));
    return bs;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // Starts with its own empty list, which is filled below.
    ExtensionData extensionData = new ExtensionData();
    try {
      if (this.extensions == null) {
        extensionData.extensions = null;
      } else {
        extensionData.extensions.addAll(extensions);
      }
      if (this.value != null) {
        if (this.value instanceof zzfz) {
          extensionData.value = (zzfz) ((zzfz) (this.value)).clone();
        } else if (this.value instanceof byte[]) {
          extensionData.value = ((byte[]) this.value).clone();
        } else if (this.value instanceof byte[][]) {
          // Each inner array is cloned as well, so the copy shares no byte storage with the
          // original.
          byte[][] source = (byte[][]) this.value;
          byte[][] copy = new byte[source.length][];
          extensionData.value = copy;
          for (int i = 0; i < source.length; i++) {
            copy[i] = source[i].clone();
          }
        } else if (this.value instanceof boolean[]) {
          extensionData.value = ((boolean[]) this.value).clone();
        } else if (this.value instanceof int[]) {
          extensionData.value = ((int[]) this.value).clone();
        } else if (this.value instanceof long[]) {
          extensionData.value = ((long[]) this.value).clone();
        } else if (this.value instanceof float[]) {
          extensionData.value = ((float[]) this.value).clone();
        } else if (this.value instanceof double[]) {
          extensionData.value = ((double[]) this.value).clone();
        } else if (this.value instanceof zzfz[]) {
          zzfz[] source = (zzfz[]) this.value;
          zzfz[] copy = new zzfz[source.length];
          extensionData.value = copy;
          for (int i = 0; i < source.length; i++) {
            copy[i] = (zzfz) source[i].clone();
          }
        }
      }
      return extensionData;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  public final void writeTo(zzfs output) throws IOException {
    if (this.value != null) {
      throw new NoSuchMethodError();
    }
    Iterator<Object> iterator = extensions.iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw new NoSuchMethodError();
    }
  }

  public final int getSerializedSize() {
    if (this.value != null) {
      throw new NoSuchMethodError();
    }
    Iterator<Object> iterator = extensions.iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw new NoSuchMethodError();
    }
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExtensionData)) {
      return false;
    }
    ExtensionData other = (ExtensionData) o;
    // When either side has no value, two non-null lists are compared element by element; otherwise
    // the serialized bytes decide.
    if (this.value == null || other.value == null) {
      if (this.extensions != null && other.extensions != null) {
        return this.extensions.equals(other.extensions);
      }
      try {
        return Arrays.equals(toByteArray(), other.toByteArray());
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    } else if (!this.value.getClass().isArray()) {
      return this.value.equals(other.value);
    } else if (this.value instanceof byte[]) {
      return Arrays.equals((byte[]) this.value, (byte[]) other.value);
    } else if (this.value instanceof int[]) {
      return Arrays.equals((int[]) this.value, (int[]) other.value);
    } else if (this.value instanceof long[]) {
      return Arrays.equals((long[]) this.value, (long[]) other.value);
    } else if (this.value instanceof float[]) {
      return Arrays.equals((float[]) this.value, (float[]) other.value);
    } else if (this.value instanceof double[]) {
      return Arrays.equals((double[]) this.value, (double[]) other.value);
    } else if (this.value instanceof boolean[]) {
      return Arrays.equals((boolean[]) this.value, (boolean[]) other.value);
    } else {
      return Arrays.deepEquals((Object[]) this.value, (Object[]) other.value);
    }
  }

  @Override
  public final int hashCode() {
    try {
      // The hash depends only on the serialized bytes, not directly on value or the list.
      return Arrays.hashCode(toByteArray()) + 527;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
