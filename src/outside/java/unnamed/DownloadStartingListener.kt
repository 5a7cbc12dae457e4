/*
 * On accept, logs with the tracker's class name as the tag, then tells the view to show its
 * download starting at zeroValue.
 */
package unnamed

import android.util.Log

class DownloadStartingListener<V> constructor(val tracker: FileDownloadListener) :
    Consumer<DownloadView> {

    override fun accept(view: DownloadView) {

        Log.d(tracker.javaClass.simpleName, "DownloadStarting::View")

        view.showStartDownloading(AppConstants.accessor.zeroValue())
    }
}
