/*
 * A RecyclerView that holds paging settings: an on/off flag, a threshold that defaults to 5 and a
 * load-more callback. Every constructor installs a PaginationScrollListener built from this view,
 * so that listener can reach these settings while the list scrolls. The loading flag is not stored
 * here; it is forwarded to the footer of a PaginatedAdapter.
 */
package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import unnamed.PaginatedAdapter
import unnamed.PaginationScrollListener

class PaginatedRecyclerView : RecyclerView {
    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit setPagination
     * below. The same applies to threshold and loadMoreListener.
     */
    @set:JvmName("assignPagination")
    var pagination = false
    @set:JvmName("assignThreshold")
    var threshold = 5
    /**
     * Reads and writes the adapter's showFooter only when the adapter is a PaginatedAdapter. With
     * any other adapter, or none, it reads false and writes are dropped.
     */
    var loading: Boolean
        get() = if (null != adapter && adapter is PaginatedAdapter<*>) {
            (adapter as PaginatedAdapter<*>?)!!.showFooter
        } else false
        set(showLoader) {
            if (null != adapter && adapter is PaginatedAdapter<*>) {
                (adapter as PaginatedAdapter<*>?)!!.showFooter = showLoader
            }
        }
    @set:JvmName("assignLoadMoreListener")
    var loadMoreListener: OnLoadMoreListener? = null

    fun setPagination(pagination: Boolean) {
        this.pagination = pagination
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    private fun attachScrollListener() {
        addOnScrollListener(PaginationScrollListener(this))
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    constructor(context: Context) : super(context, null, 0) {
        attachScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        attachScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        attachScrollListener()
    }
}
