/*
 * ClearcutMessageInfo implementation whose every method throws NoSuchMethodError, so any caller
 * reaching it fails at once instead of getting a count, readiness flag or event.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzdo;

public final class UnsupportedClearcutStub implements ClearcutMessageInfo {

    @Override
    public final int getCount() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isReady() {
        throw new NoSuchMethodError();
    }

    @Override
    public final zzdo getEvent() {
        throw new NoSuchMethodError();
    }
}
