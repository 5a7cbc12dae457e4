package com.taldavo.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import unnamed.PaginatedAdapter
import unnamed.PaginationScrollListener

class PaginatedRecyclerView : RecyclerView {
    var pagination = false
    var threshold = 5
    /**
     * Mirrors the adapter's footer flag. Without a PaginatedAdapter, including a null adapter,
     * reads give false and writes are dropped.
     */
    var loading: Boolean
        get() = if (null != adapter && adapter is PaginatedAdapter<*>) {
            (adapter as PaginatedAdapter<*>?)!!.getShowFooter()
        } else false
        set(showLoader) {
            if (null != adapter && adapter is PaginatedAdapter<*>) {
                (adapter as PaginatedAdapter<*>?)!!.setShowFooter(showLoader)
            }
        }
    var loadMoreListener: OnLoadMoreListener? = null
    private fun attachScrollListener() {
        // Every constructor calls this once, so each instance gets exactly one listener, built
        // with this view.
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
