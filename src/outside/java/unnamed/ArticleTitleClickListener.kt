/*
 * On a tap, logs a home click first. Then, only if the holder has a bound article with a URL, it
 * posts a URL event on the event bus.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import unnamed.ArticlesYouMayInterestedAdapter.ArticleViewHolder

class ArticleTitleClickListener(private val holder: ArticleViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val analytics: AnalyticsTracker =
            ServiceLocator.getService(TaldavoApplication.instance) as AnalyticsTracker
        analytics.logHomeClick("interested_articles_title")
        // The article is read at click time, so a recycled holder opens whichever article it bound
        // last.
        val article = holder.article
        if (article != null) {
            val url = article.url
            if (url != null) {
                val eventBus = ServiceLocator.getEventBusHelper(TaldavoApplication.instance)
                (eventBus as EventBusManager).post(CtpUrlWidget.create(url))
            }
        }
    }
}
