/*
 * Runnable that, when run, takes the object zzfk.zza returns for the stored manager. It calls zzjq
 * on that object and then zzc with the stored connectionCallbacks and chartDataSupplier, in that
 * order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfk;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzq;

public final class ServiceTask implements Runnable {
    public final zzn chartDataSupplier;
    public final zzq connectionCallbacks;
    public final zzfk manager;

    public ServiceTask(zzfk manager, zzq callbacks, zzn supplier) {
        this.manager = manager;
        this.connectionCallbacks = callbacks;
        this.chartDataSupplier = supplier;
    }

    @Override
    public final void run() {
        zzfk.zza(this.manager).zzjq();
        zzfk.zza(this.manager).zzc(this.connectionCallbacks, this.chartDataSupplier);
    }
}
