/*
 * Lists article cards followed by one trailing "View All" row. The adapter owns its list and
 * replaces it only through setArticles, which copies the given items and redraws everything. The
 * item count, view type and bind steps share one rule: the position equal to the article count is
 * the button, and every lower position is an article. Card taps go to ArticleTitleClickListener,
 * and the button's binding calls trackViewAllClick.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.ArticlesYouMayInterestedWidgetImpl.ArticleItem

class ArticlesYouMayInterestedAdapter(val context: Context) :
    RecyclerView.Adapter<ArticlesYouMayInterestedAdapter.ArticleBaseViewHolder>() {
    private val articles = ArrayList<ArticleItem>()

    /**
     * Click handler of the "View All" button, bound through its layout binding.
     */
    fun trackViewAllClick() {
        val analytics =
            ServiceLocator.getService(TaldavoApplication.instance) as AnalyticsTracker
        analytics.logHomeClick("interested_articles_view_all")
        val eventBus = ServiceLocator.getEventBusHelper(TaldavoApplication.instance)
        (eventBus as EventBusManager).post(ViewAllArticlesEvent)
    }

    fun loadArticleImage(articleImage: ImageView, article: ArticleItem) {
        // Loads with the adapter's context, and each card holder calls this for its image view.
        ImageLoader.load(context, articleImage, article.imageUrl)
    }

    /**
     * For example, three articles give four items: positions 0 to 2 are cards and 3 is the button.
     * An empty list still shows the button.
     */
    override fun getItemCount(): Int {
        // One extra item for the trailing "View All" button
        return articles.size + 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ArticleBaseViewHolder {
        val layoutInflater: LayoutInflater =
            viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 101 is the view type of the "View All" button
        if (viewType == 101) {
            val layoutViewAllButtonBinding: LayoutViewAllButtonBinding =
                LayoutViewAllButtonBinding.inflate(layoutInflater)
            // The binding gets the adapter so that its click expression can reach
            // trackViewAllClick.
            layoutViewAllButtonBinding.setAdapter(this)
            return ViewAllViewHolder(layoutViewAllButtonBinding.getRoot())
        }
        val layoutArticlesYouMayInterestedBinding: LayoutArticlesYouMayInterestedBinding =
            LayoutArticlesYouMayInterestedBinding.inflate(layoutInflater)
        return ArticleViewHolder(layoutArticlesYouMayInterestedBinding.getRoot())
    }

    override fun onBindViewHolder(articleBaseViewHolder: ArticleBaseViewHolder, position: Int) {
        // The button row has nothing to bind, so its position is skipped here.
        if (position < articles.size) {
            articleBaseViewHolder.bind(articles[position])
        }
    }

    /**
     * Set the articles that need to be displayed.
     *
     * @param articles List of articles to be shown.
     */
    fun setArticles(articles: List<ArticleItem>) {
        // Clearing and then adding copies the items, so later changes to the caller's list do not
        // reach the adapter.
        this.articles.clear()
        this.articles.addAll(articles
        )
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 101 only for the position just past the last article, which is the extra item
        // counted in getItemCount.
        return if (position == articles.size) 101 else 0
    }

    abstract class ArticleBaseViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(article: ArticleItem)
    }

    /**
     * Inner so it can call the adapter's loadArticleImage, which uses the adapter's context.
     */
    inner class ArticleViewHolder(view: View) :
        ArticleBaseViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.img_articles_you_may_interested)
        private val cardView: CardView = view.findViewById(R.id.view_may_you_interested)
        private val titleText: TextView = view.findViewById(R.id.tv_articles_you_may_interested_title)
        private val summaryText: TextView = view.findViewById(R.id.tv_articles_you_may_interested_summary)
        private val dateText: TextView = view.findViewById(R.id.tv_articles_you_may_interested_date)

        init {
            cardView.setOnClickListener(ArticleTitleClickListener(this))
        }

        /**
         * Stays null until the first bind, and until then the click listener ignores taps.
         */
        var article: ArticleItem? = null
            private set

        /**
         * Bind the views to the given article.
         *
         * @param article Article object to be shown.
         */
        override fun bind(article: ArticleItem) {
            this.article = article
            titleText.text = article.subtitle
            summaryText.text = article.source
            // A null publish date leaves the date text untouched.
            article.publishDate?.let { dateText.text = AppUtils.formatMonthYear(it) }
            loadArticleImage(imageView, article)
        }

    }

    inner class ViewAllViewHolder(view: View) :
        ArticleBaseViewHolder(view) {
        override fun bind(article: ArticleItem) {
            // Nothing to bind
        }
    }

}
