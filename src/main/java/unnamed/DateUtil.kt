package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as my downloads shows them. */
object DateUtil {
    /** [millis] since the epoch as e.g. "05 Mar 2024". */
    fun formatDate(millis: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date(millis))
}
