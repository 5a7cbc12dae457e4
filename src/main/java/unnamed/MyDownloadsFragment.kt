/*
 * Builds the my downloads screen. A view model, made through a local factory, supplies the full
 * PDF list, the filtered list and chip clicks, and the fragment turns these into chips, rows and
 * visibility. Row actions arrive as event-bus events, but only while the fragment is started. The
 * view model outlives view recreation, so observers are tied to viewLifecycleOwner and added
 * afresh in each onViewCreated.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.models.PdfFile
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * My downloads: the user's downloaded PDFs, filtered by type with chips. The edit button shows each
 * row's remove icon; a row opens its PDF through the shell.
 */
class MyDownloadsFragment : Fragment() {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var myDownloadsViewModel: MyDownloadsViewModel
    /**
     * Replaced with each new view; null only before the first onViewCreated.
     */
    var adapter: MyDownloadsAdapter? = null
    private lateinit var filterChips: ChipGroup
    private lateinit var emptyView: View

    companion object {
        fun create() = MyDownloadsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_downloads, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = TaldavoApplication.getComponent()
        // The factory passes in the repository and the config manager from the application
        // component; ViewModelProvider calls it only when this fragment has no model yet.
        myDownloadsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MyDownloadsViewModel(component.getPdfRepository(), component.getConfigManager()) as T
        }).get(MyDownloadsViewModel::class.java)
        adapter = MyDownloadsAdapter(requireContext())
        val list = view.findViewById<RecyclerView>(R.id.rv_my_downloads)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        filterChips = view.findViewById(R.id.cg_download_filters)
        emptyView = view.findViewById(R.id.tv_no_downloads)
        // Each tap flips the current edit mode; with no adapter, the tap does nothing.
        view.findViewById<View>(R.id.bt_edit_downloads).setOnClickListener { adapter?.run { setEditMode(!editMode) } }

        // Two observers watch the same list: PdfListObserver, and one that rebuilds the chips.
        myDownloadsViewModel.pdfs.observe(viewLifecycleOwner, PdfListObserver<PdfFile>(this))
        myDownloadsViewModel.pdfs.observe(viewLifecycleOwner, Observer { showFilterChips(it ?: emptyList()) })
        // A null list is shown as empty.
        myDownloadsViewModel.filteredDownloads.observe(viewLifecycleOwner, Observer { adapter?.updatePdfList(it ?: emptyList()) })
        myDownloadsViewModel.clickEvents.observe(viewLifecycleOwner, ChipFilterObserver<View>(this))
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so row events posted while the fragment is
        // stopped are missed.
        TaldavoApplication.eventBus.register(this)
    }

    override fun onStop() {
        TaldavoApplication.eventBus.unregister(this)
        super.onStop()
    }

    /** A row's remove icon was tapped: its file and record go. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemovePdf(request: PdfViewRequest) {
        myDownloadsViewModel.downloadPdf(request.pdfFile)
    }

    fun filterDownloads(filterText: String) {
        myDownloadsViewModel.filterDownloads(filterText)
    }

    fun setFilterVisibility(hasNoDownloads: Boolean) {
        filterChips.isVisible = !hasNoDownloads
    }

    fun setEmptyVisible(visible: Boolean) {
        emptyView.isVisible = visible
    }

    /** A chip for all downloads and one per type label; the chosen filter stays checked. */
    private fun showFilterChips(pdfs: List<PdfFile>) {
        // The chips are rebuilt from scratch on every list change. "All" always comes first, then
        // each label in first-seen order with null labels skipped, so PDFs labelled A, B, A give
        // All, A, B.
        filterChips.removeAllViews()
        (listOf("All") + pdfs.mapNotNull { it.pageTypeLabel }.distinct()).forEach { label ->
            val chip = Chip(requireContext())
            // Each chip gets a fresh id, because ChipGroup tracks checked chips by id.
            chip.id = View.generateViewId()
            chip.text = label
            chip.isCheckable = true
            // Compared with selectedFilter, so a filter that is not among the labels leaves every
            // chip unchecked.
            chip.isChecked = label == myDownloadsViewModel.selectedFilter
            // The click goes to the view model, whose clickEvents feed back into
            // ChipFilterObserver.
            chip.setOnClickListener { myDownloadsViewModel.onClickEvent(it) }
            filterChips.addView(chip)
        }
    }
}
