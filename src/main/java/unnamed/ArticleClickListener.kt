/*
 * A tap posts a CtpUrlWidget built from the article's url on TaldavoApplication.eventBus; whoever
 * subscribes to it does the opening, so the listener needs no context.
 */
package unnamed

import android.view.View
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.shell.views.ArticlesYouMayInterestedWidgetImplOld

/**
 * A tap on an article's title (kind 0) or image (kind 1): the home page opens the article.
 */
class ArticleClickListener(private val kind: Int, private val article: ArticlesYouMayInterestedWidgetImplOld.ArticleData) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        TaldavoApplication.eventBus.post(CtpUrlWidget.create(article.url))
    }
}
