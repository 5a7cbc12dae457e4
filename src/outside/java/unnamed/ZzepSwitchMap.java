/*
 * Lookup table from the ordinals of the zzep.zzc constants to case numbers 1 to 7, filled once
 * when the class loads. Its length matches the number of constants, and ordinals that are not
 * assigned keep 0.
 */
package unnamed;

import com.google.android.gms.internal.firebase_perf.zzep;

public final class ZzepSwitchMap {
    public static final int[] ordinalMap = new int[zzep.zzc.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];

    static {
        // Each store has its own try, so a NoSuchFieldError in one leaves the others to run.
        try {
            // Example: the constant with ordinal 3 maps to 1, and ordinal 0 maps to 6.
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
