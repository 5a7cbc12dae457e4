package unnamed

import android.support.v4.media.session.MediaSessionCompat

class DownloadStartingListener<V> constructor(val tracker: FileDownloadListener) :
    Consumer<DownloadView> {

    /**
     * Logs the starting step, then shows the download starting from zeroValue().
     */
    override fun accept(view: DownloadView) {

        MediaSessionCompat.a(tracker, "DownloadStarting::View", null, 2)

        view.showStartDownloading(AppConstants.accessor.zeroValue())
    }
}
