/*
 * Wraps one request on a zzz client: a() asks the object returned by zzz.zzc for the current
 * screen class and gives it receiver to answer, and b() passes null to receiver.zzb. The
 * outer-instance constructor call ties this object to client.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzl;
import com.google.android.gms.internal.measurement.zzz;

public final class ScreenClassCallback extends zzz.a {
    public final zzz client;
    public final zzl receiver;

    public ScreenClassCallback(zzz client, zzl receiver) {
        client.super(true);
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public final void a() throws RemoteException {
        zzz.zzc(this.client).getCurrentScreenClass(this.receiver);
    }

    @Override
    public final void b() {
        this.receiver.zzb(null);
    }
}
