/*
 * Shows recent PDF downloads inside a FrameLayout. Each constructor inflates the section and wires
 * its all-downloads button, and showRecentDownloads rebuilds one row per PdfFile. Each row gets a
 * RecentDownloadItemHolder, whose init puts listeners on the completion icon and the row, plus a
 * PdfDownloadClickListener on the downloading icon. A row shows its title only when the file
 * exists on disk, and a holder can post a re-download event to the application event bus.
 */
package com.taldavo.android.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.PdfFile
import java.io.File
import unnamed.DownloadItemClickListener
import unnamed.MyDownloadsClickListener
import unnamed.PdfDownloadClickListener
import unnamed.ReDownloadFileEvent
import unnamed.RecentDownloadsItemBinding
import unnamed.RecentDownloadsView
import unnamed.ViewIds

class RecentDownloadsWidget : FrameLayout, RecentDownloadsView {
    private lateinit var recentView: android.view.View

    /**
     * Refilled from scratch on each showRecentDownloads call, one holder per row in list order.
     */
    private var itemHolders : MutableList<RecentDownloadsWidget.RecentDownloadItemHolder> = ArrayList()

    /**
     * Caches one row's views. pdfFile stays null unless showRecentDownloads finds the file on
     * disk.
     */
    inner class RecentDownloadItemHolder(val itemView : android.view.View) {
        val titleView : TextView = itemView.findViewById<TextView>(ViewIds.recent_downloads_item_title)
        val downloadCompleteIcon : ImageView = itemView.findViewById<ImageView>(ViewIds.file_download_complete_icon)
        val itemLayout : ConstraintLayout = itemView.findViewById<ConstraintLayout>(ViewIds.recent_download_item)
        var pdfFile : PdfFile? = null

        init {
            // Both views use DownloadItemClickListener with this holder; only the integer 0 or 1
            // distinguishes the completion icon from the whole row.
            downloadCompleteIcon.setOnClickListener(DownloadItemClickListener(0, this))
            itemLayout.setOnClickListener(DownloadItemClickListener(1, this))
        }

        /** Downloads [pdfFile] again. */
        fun downloadPdf(pdfFile: PdfFile) {
            // Posts the argument, not the holder's pdfFile property, which the parameter shadows
            // here.
            TaldavoApplication.eventBus.post(ReDownloadFileEvent(pdfFile))
        }
    }

    private fun initView() {
        // The widget itself is returned, so later lookups on recentView search the whole widget.
        recentView = View.inflate(context, R.layout.layout_recent_downloads, this)
        recentView.findViewById<MaterialButton>(ViewIds.bt_all_recent_downloads).apply {
            setOnClickListener(MyDownloadsClickListener.clickListener)
        }
    }

    /**
     * Each call clears the container and itemHolders, inflates a fresh row per entry, and appends
     * one holder per entry to itemHolders.
     */
    fun showRecentDownloads(recentDownloadsList: List<PdfFile>) {
        // Looked up on every call; an empty list leaves the container cleared with no rows.
        val container = recentView.findViewById<LinearLayout>(ViewIds.recent_downloads_container)
        var recentDownloadsListIterator = recentDownloadsList.iterator()
        container.removeAllViews()
        itemHolders.clear()
        while (recentDownloadsListIterator.hasNext()){
            // The holder is built before the item is read, so its listeners are attached even to
            // rows whose file is missing.
            val itemView = createItemView()
            val itemHolder = RecentDownloadItemHolder(itemView)
            itemHolders.add(itemHolder)
            val inputData = recentDownloadsListIterator.next()
            // The checked path is fileStoragePath joined with title; a PdfFile with path /x and
            // title a.pdf is checked at /x/a.pdf.
            val file = File(inputData.fileStoragePath, inputData.title)
            // Only for an existing file are pdfFile and the title set and the downloading icon
            // hidden; otherwise the row keeps its inflated defaults.
            if(file.exists()) {
                itemHolder.pdfFile = inputData
                itemHolder.titleView.text = inputData.title
                val downloadingIcon = itemHolder.itemView.findViewById<ImageView>(ViewIds.file_downloading_icon)
                downloadingIcon.visibility = android.view.View.GONE
            }
            // Every row's downloading icon gets a PdfDownloadClickListener for its item, including
            // rows where the branch above hid that icon.
            val downloadIcon = itemHolder.itemView.findViewById<ImageView>(ViewIds.file_downloading_icon)
            downloadIcon.setOnClickListener(
                PdfDownloadClickListener(itemHolder, inputData)
            )
            container.addView(itemView)
        }
    }

    /**
     * Implements the RecentDownloadsView hook; showRecentDownloads wraps the returned root in a
     * holder and adds it to the container.
     */
    override fun createItemView() : android.view.View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemViewBinding = RecentDownloadsItemBinding.inflate(inflater)
        return itemViewBinding.root
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defaultStyleRes: Int) : super(context, attrs, defaultStyleRes) {
        initView()
    }
}
