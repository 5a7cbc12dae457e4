package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the Play Store page of the app with this package name. */
fun Context.getPackage(packageName: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
