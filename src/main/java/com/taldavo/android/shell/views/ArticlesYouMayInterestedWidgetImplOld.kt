/*
 * Shows up to five article rows in a LinearLayout container, followed by a "view all" button when
 * the list has five or more articles. Every constructor inflates the layout and looks up the
 * container. updateArticles then matches the container's children to a new list: it rebinds
 * existing ArticleViewHolder rows, removes surplus rows and inflates new ones. articleViews and
 * the container's row children stay in the same order, and the index-based removals depend on
 * that. Each row shows an image, a title and a formatted date, and clicks on the title and the
 * image go to ArticleClickListener.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import unnamed.AppUtils
import unnamed.ArticleClickListener
import unnamed.ArticlesWidgetOld
import unnamed.ImageLoader
import unnamed.InterestedArticlesViewAllListener

class ArticlesYouMayInterestedWidgetImplOld: FrameLayout, ArticlesWidgetOld {

    open class ArticleData(
            val articlesImage: String,
            val subtitle: String?,
            val articlesTitle: String,
            val articlesPublishDate: String,
            val url: String
    )

    /**
     * It is inner so that bind can reach the outer view's context for ImageLoader. The three
     * lookups expect a view inflated from the article item layout.
     */
    inner class ArticleViewHolder(view: View) {

        val image: ImageView = view.findViewById(R.id.img_articles_you_may_interested)
        val title: TextView = view.findViewById(R.id.tv_articles_you_may_interested)
        val date: TextView = view.findViewById(R.id.tv_articles_you_may_interested_date)

        fun bind(articlesYouMayInterestedItem: ArticleData) {
            // The image URL is the subtitle prepended to articlesImage; a null subtitle leaves
            // articlesImage alone.
            val imgUrl = (articlesYouMayInterestedItem.subtitle ?: "") + articlesYouMayInterestedItem.articlesImage
            ImageLoader.loadImage(context, image, imgUrl)
            title.text = articlesYouMayInterestedItem.articlesTitle
            date.text = AppUtils.formatMonthYear(articlesYouMayInterestedItem.articlesPublishDate)
            // The title and the image get separate listener instances, told apart only by the
            // first argument, 0 or 1.
            title.setOnClickListener(ArticleClickListener(0, articlesYouMayInterestedItem))
            image.setOnClickListener(ArticleClickListener(1, articlesYouMayInterestedItem))
        }
    }

    /**
     * Assigned in initViews, which every constructor calls before anything else can read it.
     */
    private lateinit var articlesYouMayInterestedContainer: LinearLayout
    /**
     * Holder i matches container child i; the view-all button, when present, comes after the last
     * row.
     */
    private val articleViews: MutableList<ArticleViewHolder> = arrayListOf()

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
        inflate(context, R.layout.layout_interested_articles_old, this)
        articlesYouMayInterestedContainer = this.findViewById(R.id.ll_articles_you_may_interested_container)
    }

    override fun setArticlesYouMayInterested(articlesYouMayInterestedList: List<ArticleData>) {
        updateArticles(articlesYouMayInterestedList)
    }

    /**
     * Existing rows are rebound before any new row is inflated. Rows beyond a shorter list are
     * removed, and with them a "view all" button that fewer than 5 articles do not get.
     */
    override fun updateArticles(articlesYouMayInterestedList: List<ArticleData>) {
        val currentIterator = articleViews.iterator()
        val nextIterator = articlesYouMayInterestedList.iterator()

        // The number of rows rebound so far, which is also the index of the first child not
        // reused.
        var count = 0

        while(currentIterator.hasNext() && nextIterator.hasNext()) {
            val current = currentIterator.next()
            val next = nextIterator.next()
            count += 1

            current.bind(next)
        }
        // Each removal at index count shifts the next surplus row, or the button, down into that
        // index. For example, with 5 rows plus the button and a 2-item list, count is 2 and child
        // 2 is removed three times, which leaves 2 rows and the button.
        while (currentIterator.hasNext()) {
            currentIterator.next()
            currentIterator.remove()
            articlesYouMayInterestedContainer.removeViewAt(count)
        }
        // Under 5 articles no button is kept, so any child still past the rows here is the old
        // button.
        if (articlesYouMayInterestedList.size < 5 && articlesYouMayInterestedContainer.childCount > count) {
            articlesYouMayInterestedContainer.removeViewAt(count)
        }

        if (nextIterator.hasNext()) {
            // Drop the last child (the "view all" button) before appending new items
            if (articlesYouMayInterestedContainer.childCount >= 5) {
                articlesYouMayInterestedContainer.removeViewAt(articlesYouMayInterestedContainer.childCount - 1)
            }
            // count++ caps the rows at 5. For example, with 3 existing rows and a 7-item list,
            // rows 4 and 5 are added, count reaches 5, and items 6 and 7 are skipped.
            while(nextIterator.hasNext() && count++ < 5) {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.layout_interested_articles_item_old, articlesYouMayInterestedContainer, false)
                articlesYouMayInterestedContainer.addView(view)
                val holder = ArticleViewHolder(view)
                holder.bind(nextIterator.next())
                articleViews.add(holder)
            }
            // The button is appended after the new rows, which keeps it as the container's last
            // child.
            if (articlesYouMayInterestedList.size >= 5) {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.layout_articles_view_all_button, articlesYouMayInterestedContainer, false)
                articlesYouMayInterestedContainer.addView(view)
                val btnViewAll: MaterialButton = view.findViewById(R.id.bt_view_all_articles)
                btnViewAll.setOnClickListener(InterestedArticlesViewAllListener)
            }
        }
    }

}
