/*
 * Updates the downloads screen from an observed PDF list. Filter visibility and the empty view
 * both follow whether the list is empty, and a null list counts as empty. Items reach the adapter
 * only while the selected filter is "All", and a null list marks the view model as having no data.
 */
package unnamed

import android.util.Log

class PdfListObserver<T>(val fragment: MyDownloadsFragment) : Observer<List<PdfData>> {
    override fun onChanged(t: List<PdfData>?) {
        if (t != null) {
            fragment.setFilterVisibility(t.isEmpty())
            fragment.setEmptyVisible(t.isEmpty())
        } else {
            fragment.setFilterVisibility(true)
            fragment.setEmptyVisible(true)
        }
        if(t!=null) {
            if (fragment.myDownloadsViewModel.selectedFilter == "All") {
                Log.d(fragment.javaClass.simpleName, "pdfListFromDataBase::" + t.size)
                // The adapter must be set by now, or this throws NullPointerException.
                fragment.adapter!!.setItems(t)
            }
        }
        else {
            fragment.myDownloadsViewModel.setNoData(true)
        }
    }
}
