/*
 * Feeds a RecyclerView with rows built from PdfFile entries, each showing a label, a title, a
 * download date and one status icon. updatePdfList, setItems and setEditMode redraw every row, and
 * removeItem drops a single row. onBindViewHolder picks a row's icon from whether the file exists
 * on disk and from progressMap and downloadInProgress, which all rows share. Remove requests are
 * posted as RemovePdfFile events on the app's event bus rather than handled here.
 */
package unnamed

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.crashlytics.android.Crashlytics
import com.google.android.material.chip.Chip
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.PdfFile
import java.io.File

class MyDownloadsAdapter(val context: Context) : RecyclerView.Adapter<MyDownloadsAdapter.DownloadViewHolder>() {

    /**
     * Reassigned on each onCreateViewHolder call, so it holds only the binding of the most
     * recently created row.
     */
    lateinit var myDownloadPdfItemBinding: LayoutMydownloadItemBinding
    /**
     * Replaced wholesale by updatePdfList and shrunk in place by removeItem; outside code can read
     * it but cannot assign it.
     */
    var pdfList: MutableList<PdfFile> = ArrayList()
        private set
    var editMode = false
        private set
    private var downloadInProgress = false
    /**
     * Keyed by file title, so two files with the same title share one entry.
     */
    private val progressMap = HashMap <String , Boolean>()

    abstract class BaseDownloadViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun getItemCount(): Int {
        return pdfList.size
    }

    /**
     * position must be within pdfList, or removeAt throws IndexOutOfBoundsException; no file or
     * event is touched here.
     */
    fun removeItem(position: Int) {
        pdfList.removeAt(position)
        notifyItemRemoved(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePdfList(pdfList: List<PdfFile>) {
        Log.d(javaClass.simpleName, "MyDownloadsList$pdfList")
        // Copying into a new mutable list lets removeItem change it without changing the caller's
        // list.
        this.pdfList = pdfList.toMutableList()
        notifyDataSetChanged()
    }

    fun setItems(items: List<PdfFile>) = updatePdfList(items)

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        Log.d(javaClass.simpleName, "onCreateViewHolder")
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        myDownloadPdfItemBinding = LayoutMydownloadItemBinding.inflate(inflater)
        val view: View = myDownloadPdfItemBinding.root
        // Inflated without its parent, the row is given the list's full width here.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DownloadViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(downloadViewHolder: DownloadViewHolder, pos: Int) {
        Log.d(javaClass.simpleName, "onBindViewHolder")
        val pdfFile = pdfList[pos]
        // Edit mode is read once, so the whole bind uses one value.
        val retainedEditMode = editMode
        downloadViewHolder.run {
            downloadedLabel.text = pdfFile.pageTypeLabel
            this.pdfFile = pdfFile
            //Title
            itemName.text = pdfFile.title
            // Both icons are hidden first so a recycled holder doesn't keep the previous row's
            // icons.
            downloadIcon.isVisible = false
            downloadedIcon?.isVisible = false

            //Downloaded date
            pdfFile.fileDownloadDate?.let { downloadedDate.text = DateUtil.formatDate(it) }

            when {
                // The path joins storage folder and title, e.g. "/docs" and "a.pdf" check
                // "/docs/a.pdf"; a missing file means not yet downloaded.
                !File(
                        pdfFile.fileStoragePath,
                        pdfFile.title
                ).exists() -> {
                    // With no progressMap entry for this title, downloadInProgress keeps its
                    // previous value.
                    downloadViewHolder.pdfFile?.title?.let { title ->
                        progressMap[title]?.let { progress -> downloadInProgress = progress }
                    }
                    // The condition at 109 is the exact opposite of this one, so exactly one of
                    // the two branches runs.
                    if ("Downloading" != downloadViewHolder.pdfFile?.fileDownloadStatus && downloadInProgress) {
                        downloadingAnimation.isVisible = true
                        // A failure to load or play the animation is logged and reported to
                        // Crashlytics, and the rest of the bind still runs.
                        try {
                            downloadingAnimation.setAnimation("downloadInProgress.json")
                            downloadingAnimation.playAnimation()
                            downloadingAnimation.repeatCount = ValueAnimator.INFINITE
                        } catch (e: Exception) {
                            Log.d(javaClass.simpleName, "JsonException$e")
                            Crashlytics.logException(e)
                        }
                    } else {
                        if ("Downloading" == downloadViewHolder.pdfFile?.fileDownloadStatus || !downloadInProgress) {
                            downloadIcon.isVisible = true
                            downloadedIcon?.isVisible = false
                            downloadingAnimation.isVisible = false
                        }
                    }
                }
                else -> {
                    // The file exists, so only the downloaded icon shows and this title's progress
                    // is cleared.
                    downloadIcon.isVisible = false
                    downloadViewHolder.pdfFile?.title?.let { progressMap[it] = false }
                    downloadedIcon?.isVisible = true
                    downloadingAnimation.isVisible = false
                }
            }
            // After every bind, the title's entry is false, so the next bind of this title reads
            // no download in progress.
            downloadViewHolder.pdfFile?.title?.let { progressMap[it] = false }
            // Edit mode overrides the status icons by hiding both and showing the remove icon; the
            // animation's visibility is left as set above.
            if (retainedEditMode) {
                downloadIcon.isVisible = false
                downloadedIcon?.isVisible = false
                removeIcon.isVisible = true
            } else {
                removeIcon.isVisible = false
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Both branches post the same event; only the not-yet-downloaded case also clears
     * downloadInProgress and rebinds that row. pdfList itself is not changed here.
     */
    fun removeDownloadedFile(pdfFile: PdfFile, position: Int, isDownloaded: Boolean) {
        if (isDownloaded) {
            TaldavoApplication.appComponent.getEventBusHelper().post(RemovePdfFile.from(pdfFile))
        } else {
            TaldavoApplication.appComponent.getEventBusHelper().post(RemovePdfFile.from(pdfFile))
            downloadInProgress = false
            notifyItemChanged(position)
        }
    }

    /**
     * Views are looked up once per holder, and click listeners are attached once in init, not on
     * every bind.
     */
    inner class DownloadViewHolder(itemView: View) : BaseDownloadViewHolder(itemView) {
        val downloadedLabel: Chip = itemView.findViewById(R.id.tv_downloaded_label)
        val itemName: TextView = itemView.findViewById(R.id.tv_downloaded_item_name)
        val downloadIcon: ImageView = itemView.findViewById(R.id.download_icon)
        val downloadedDate: TextView = itemView.findViewById(R.id.tv_downloaded_date)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.my_download_item)
        val downloadingAnimation: LottieAnimationView = itemView.findViewById(R.id.downloading)
        /**
         * Set during each bind so the click listeners can read the file this holder currently
         * shows.
         */
        var pdfFile: PdfFile? = null
        var downloadedIcon: ImageView? = itemView.findViewById(R.id.downloaded_icon)
        val removeIcon: ImageView = itemView.findViewById(R.id.download_remove_icon)

        init {
            removeIcon.setOnClickListener(PdfItemClickListener(this@MyDownloadsAdapter, this))
            downloadIcon.isVisible = false
            downloadedIcon?.isVisible = false
            // The download icon and the whole row get ItemClickListener with different first
            // arguments, 0 and 1.
            downloadIcon.setOnClickListener (ItemClickListener(0, this, itemView))
            itemLayout.setOnClickListener (ItemClickListener(1, this, itemView))
        }
    }

}
