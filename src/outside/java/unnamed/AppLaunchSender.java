/*
 * Runnable that passes app-launch data to the service held on the collector, then makes further
 * calls on the collector. A missing service or a RemoteException is only logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzhv;
import com.google.android.gms.measurement.internal.zzn;

public final class AppLaunchSender implements Runnable {
    public final zzhv collector;
    public final zzn data;
    public final boolean flush;

    public AppLaunchSender(zzhv collector, zzn data, boolean flush) {
        this.collector = collector;
        this.data = data;
        this.flush = flush;
    }

    @Override
    public final void run() {
        // The service is read once into a local, so the null check and every call below use the
        // same reference.
        zzdx service = collector.zzrf;
        if (service == null) {
            collector.zzab().zzki.zzao("Discarding data. Failed to send app launch");
            return;
        }
        try {
            service.zza(this.data);
            // The flush flag adds the zzu().zzgi() call between sending the data and the remaining
            // collector calls.
            if (this.flush) {
                this.collector.zzu().zzgi();
            }
            this.collector.zza(service, null, this.data);
            this.collector.zzir();
        } catch (RemoteException e) {
            this.collector.zzab().zzki.zza("Failed to send app launch to the service", e);
        }
    }
}
