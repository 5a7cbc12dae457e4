/*
 * Checks connectivity through the active network info of the platform's ConnectivityManager.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a network connection. */
interface NetworkManager {
    fun isOnline(): Boolean
}

class NetworkManagerImpl(private val context: Context) : NetworkManager {
    @Suppress("DEPRECATION")
    override fun isOnline(): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which is not equal to true, so the device
        // counts as offline.
        return connectivity.activeNetworkInfo?.isConnected == true
    }
}
