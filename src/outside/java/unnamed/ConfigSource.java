/*
 * Contract for a source that supplies a zzgi configuration together with a version number and an
 * enabled flag.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgi;

public interface ConfigSource {
    zzgi getConfig();

    int getVersion();

    boolean isEnabled();
}
