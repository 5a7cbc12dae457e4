/*
 * Shows the articles in a horizontally scrolling RecyclerView. Every constructor inflates the
 * layout and attaches a horizontal LinearLayoutManager, an ArticlesYouMayInterestedAdapter and a
 * spacing decoration. Both setArticlesYouMayInterested and updateArticles pass the list straight
 * to the adapter's setArticles, which leaves row creation, recycling and binding to the adapter.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.common.views.TaldavoWidgetHelpInfoView
import unnamed.AppUtils
import unnamed.ArticlesWidget
import unnamed.ArticlesYouMayInterestedAdapter
import unnamed.GridSpacingDecoration
import unnamed.ViewIds

class ArticlesYouMayInterestedWidgetImpl: FrameLayout, ArticlesWidget {

    private lateinit var interestedArticlesRecyclerView: RecyclerView
    private lateinit var adapter: ArticlesYouMayInterestedAdapter

    constructor(context: Context): super(context) {
        initViews()
    }

    constructor(context: Context, attributes: AttributeSet): super(context, attributes) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.layout_articles_you_may_interested, this)
        val helpInfoView: TaldavoWidgetHelpInfoView = this.findViewById(R.id.widget_help_text)

        // The RecyclerView is looked up inside the layout inflated just above, so the inflate call
        // must come first.
        interestedArticlesRecyclerView = this.findViewById(ViewIds.rl_articles_you_may_interested_container)
        interestedArticlesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ArticlesYouMayInterestedAdapter(context)

        // 14 dp converted to pixels for the screen density and truncated to Int, passed as
        // GridSpacingDecoration's first argument with 0 as its second.
        val horizontalPadding = AppUtils.dpToPx(14).toInt()
        val itemDecoration = GridSpacingDecoration(horizontalPadding, 0)
        interestedArticlesRecyclerView.addItemDecoration(itemDecoration)
        interestedArticlesRecyclerView.adapter = adapter
    }

    override fun setArticlesYouMayInterested(articlesYouMayInterestedList: List<ArticleItem>) {
        updateArticles(articlesYouMayInterestedList)
    }

    override fun updateArticles(articlesYouMayInterestedList: List<ArticleItem>) {
        adapter.setArticles(articlesYouMayInterestedList)
    }

    /**
     * A plain mutable holder for one article; every field is nullable and starts as null, so any
     * field may still be unset when the list reaches the adapter.
     */
    open class ArticleItem {
        var imageUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var publishDate: String? = null
        var url: String? = null
        var source: String? = null
    }

}
