/*
 * A FrameLayout that shows a trending-questions card with an ask button, a view-all button and a
 * tap-to-ask text field, then fills up to three question cards from a list. Each constructor calls
 * initViews, which inflates the card and attaches fixed click listeners.
 * setTopTrendingQuestionWidgetData creates three card views on its first call and keeps their
 * holders in questionHolders. Later calls rebind those same holders rather than adding views, so
 * the widget never holds more than three cards.
 */
package com.taldavo.android.ana

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import java.util.LinkedList
import unnamed.AppUtils
import unnamed.AskQuestionClickListener
import unnamed.AskTaldavoClickListener
import unnamed.FabClickListener
import unnamed.ImageLoader
import unnamed.StringChecks
import unnamed.TrendingClickListener

class TopTrendingQuestionsWidgetImpl : FrameLayout {

  constructor(context: Context) : super(context) {
    initViews()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initViews()
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,defStyle) {
    initViews()
  }

  private lateinit var viewAllButton: MaterialButton
  private lateinit var typeHereEditText: EditText
  private lateinit var askQuestionButton: MaterialButton
  private lateinit var questionsContainer: LinearLayout

  /**
   * Holds the values for one question card; answerImageUrl may be null and is passed unchanged to
   * ImageLoader.
   */
  open class TrendingQuestionItem(
      val questionType: String,
      val questionUrl : String,
      val answerImageUrl: String?,
      val creationDate: String,
      val questionTitle: String,
      val answerSummary: String,
      val answerOwnerName: String,
      val answerCount: String,
      val readAllAnswerUrl: String,
      val answerOwnerLevel: String
  )

  /**
   * Kotlin runs property initializers before a secondary constructor's body, so this list exists
   * by the time initViews runs, even though it is declared below the constructors.
   */
  private val questionHolders = LinkedList<QuestionItemHolder>()

  @SuppressLint("ClickableViewAccessibility")
  private fun initViews() {
    val inflaterService =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflaterService.inflate(R.layout.layout_trending_question, this, true)
    questionsContainer = findViewById(R.id.ll_top_trending_questions_container)

    viewAllButton = findViewById(R.id.bt_top_trending_view_all)
    typeHereEditText = findViewById(R.id.et_top_questions_text_area)
    askQuestionButton = findViewById(R.id.bt_top_trending_ask_question)

    askQuestionButton.setOnClickListener(AskQuestionClickListener)
    viewAllButton.setOnClickListener(AskTaldavoClickListener)
    typeHereEditText.setOnClickListener(FabClickListener)
  }

  fun setTopTrendingQuestionWidgetData(trendingQuestionItems: List<TrendingQuestionItem>) {
    // Holders are built only while the list is empty, so repeated calls reuse the three cards.
    // Items past the third are never read, because the loop below walks the holders and not the
    // items.
    if (questionHolders.isEmpty()) {
      /*
      * At most 3 trending questions are shown, so the loop creates 3 trending question
      * card views. Each view holder finds its views using findViewById when created.
      * */
      for (i in 0 until 3) {
        val inflaterService =
          context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val trendingQuestionsItem =
          inflaterService.inflate(R.layout.layout_trending_questions_item, questionsContainer, false)
        val questionItemHolder =
          QuestionItemHolder(trendingQuestionsItem)
        questionsContainer.addView(trendingQuestionsItem)
        questionHolders.add(questionItemHolder)
        // Each new card starts hidden and stays hidden until a question is bound to it below.
        questionItemHolder.itemView.visibility = View.GONE
      }
    }
    val questionItemIterator = trendingQuestionItems.iterator()
    // Items are matched to holders in order; with two items, the first two cards are shown and the
    // third is hidden.
    for (questionHolder in questionHolders) {
      if (questionItemIterator.hasNext()) {
        /*
         * A view holder's item is made VISIBLE only when there is a trending question
         * left for it; holders without a question are hidden.
         * */
        questionHolder.itemView.visibility = View.VISIBLE
        val questionItem = questionItemIterator.next()
        var bindedStringWithQuestion = context.getString(R.string.questions,questionItem.questionType,questionItem.questionTitle)
        questionHolder.questionText.text = bindedStringWithQuestion

        bindedStringWithQuestion = context.getString(R.string.answer, questionItem.answerSummary)
        bindedStringWithQuestion = AppUtils.makeTextBold(bindedStringWithQuestion,0,2).toString()
        // Br tags become line breaks before HTML parsing; the movement method set next makes links
        // in the parsed answer clickable.
        val answerText = Html.fromHtml( removeBrTags(bindedStringWithQuestion))
        questionHolder.answersText.text = answerText
        questionHolder.answersText.movementMethod = LinkMovementMethod.getInstance()

        questionHolder.answerUserText.text = context.getString(R.string.owner_name_and_level,questionItem.answerOwnerName,questionItem.answerOwnerLevel)

        // findViewById returns null when the item layout has no tv_answer_time, so the date is set
        // only when that view exists.
        if(questionHolder.answerTimeText!= null)
          questionHolder.answerTimeText.text = questionItem.creationDate

        ImageLoader.load(context, questionHolder.answerImage, questionItem.answerImageUrl)

        // The read-all link is hidden when the count is empty, null by StringChecks, or the
        // literal text "null"; a count such as "5" shows the link with that number.
        if(questionItem.answerCount.isEmpty() || StringChecks.isNullString(questionItem.answerCount)){
          questionHolder.readAllText.visibility = View.GONE
        } else if(questionItem.answerCount == "null"){
          questionHolder.readAllText.visibility = View.GONE
        }else{
          questionHolder.readAllText.visibility = View.VISIBLE
          questionHolder.readAllText.text =  context.getResources().getString(R.string.read_all_answer,questionItem.answerCount)
          questionHolder.readAllText.setOnClickListener (TrendingClickListener(0, questionItem))
        }
        // The question, read-all and view-more targets each get their own TrendingClickListener
        // code: 1, 0 and 2.
        questionHolder.questionText.setOnClickListener(TrendingClickListener(1,questionItem))

        var answerTextLength: Int?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // Both branches count UTF-16 chars of the summary after br tags are replaced; chars() is
          // only called from API 24.
          answerTextLength = removeBrTags(questionItem.answerSummary).chars().count().toInt()
        }else{
          answerTextLength = removeBrTags(questionItem.answerSummary).toCharArray().size
        }

        // The length is reused as a flag: a 700-char summary becomes 1 and shows view more, a
        // 300-char one becomes 0 and hides it.
        if (answerTextLength < 650)
          answerTextLength = 0
        else{
          answerTextLength = 1
        }
        if (answerTextLength != null && answerTextLength > 0) {
            questionHolder.viewMoreText.visibility = View.VISIBLE
            questionHolder.viewMoreText.setOnClickListener(TrendingClickListener(2, questionItem))
        } else {
            questionHolder.viewMoreText.visibility = View.GONE
        }
      } else {
        questionHolder.itemView.visibility = View.GONE

      }
    }

    // View all depends only on whether the list is empty, not on how many cards are shown.
    if(trendingQuestionItems.isEmpty()) viewAllButton.visibility = View.GONE
    else viewAllButton.visibility = View.VISIBLE
  }

  /**
   * Finds each child view once, when the card is inflated, so binding does no lookups.
   */
  private inner class QuestionItemHolder internal constructor(val itemView: View) {
    val questionText = itemView.findViewById<TextView>(R.id.tv_top_trending_questions)
    val answersText = itemView.findViewById<TextView>(R.id.tv_top_trending_answers)
    val answerUserText = itemView.findViewById<TextView>(R.id.tv_top_trending_answer_user)
    val readAllText = itemView.findViewById<TextView>(R.id.tv_top_trending_question_read_all)
    val viewMoreText = itemView.findViewById<TextView>(R.id.tv_top_trending_view_more)
    val answerImage = itemView.findViewById<ImageView>(R.id.img_answer_image)
    val answerTimeText = itemView.findViewById<TextView>(R.id.tv_answer_time)
  }

  // Replaces <br> tags with line breaks
  fun removeBrTags(answer: String): String {
    // Matches br tags in any letter case, with or without a closing slash, so "a<BR />b" becomes
    // "a", a newline, then "b".
    return answer.replace("<[Bb][Rr]\\s*/?>".toRegex(), "\n")
  }
}
