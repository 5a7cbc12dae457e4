/*
 * Orders zzdl byte sequences byte by byte, passing each byte through zzdl.zzb first; the first
 * differing pair decides. When either sequence runs out, the sizes decide, so a prefix sorts
 * before the longer sequence and equal contents compare as 0.
 */
package unnamed;

import com.google.android.gms.internal.firebase_perf.zzdl;
import com.google.android.gms.internal.firebase_perf.zzdu;

import java.util.Comparator;

public final class ByteStringComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        zzdl first = (zzdl) left;
        zzdl second = (zzdl) right;
        zzdu it1 = (zzdu) first.iterator();
        zzdu it2 = (zzdu) second.iterator();
        while (true) {
            if (it1.hasNext() && it2.hasNext()) {
                int compare = Integer.compare(zzdl.zzb(it1.nextByte()), zzdl.zzb(it2.nextByte()));
                if (compare != 0) {
                    return compare;
                }
            } else {
                return Integer.compare(first.size(), second.size());
            }
        }
    }

}
