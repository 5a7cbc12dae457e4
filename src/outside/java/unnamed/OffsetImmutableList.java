/*
 * Read-only list view onto a window of another zzr list: index i here reads index i + offset of
 * the backing list, for length elements. It shares the backing storage array and reports its
 * bounds as the backing list's zzd value shifted by offset, ending length later. Sublists are cut
 * from the backing list with both ends shifted by offset.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.gms.internal.firebase_perf.zzr;

import java.util.List;

public final class OffsetImmutableList extends zzr {
    public final transient int length;
    public final transient int offset;
    public final zzr backingList;

    public OffsetImmutableList(zzr list, int offset, int length) {
        this.backingList = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        MediaSessionCompat.b(index, this.length);
        // Example: with offset 2 and length 3, get(0) reads backingList.get(2) and get(2) reads
        // backingList.get(4).
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return zzc(fromIndex, toIndex);
    }

    @Override
    public final Object[] zzc() {
        return this.backingList.zzc();
    }

    @Override
    public final int zzd() {
        return this.backingList.zzd() + this.offset;
    }

    @Override
    public final int zze() {
        return this.backingList.zzd() + this.offset + this.length;
    }

    @Override
    public final zzr zzc(int fromIndex, int toIndex) {
        MediaSessionCompat.b(fromIndex, toIndex, this.length);
        // Example: with offset 2, zzc(1, 3) asks the backing list for indices 3 to 5, so it cuts
        // from the backing list rather than wrapping this view again.
        return (zzr) this.backingList.subList(fromIndex + this.offset, toIndex + this.offset);
    }
}
