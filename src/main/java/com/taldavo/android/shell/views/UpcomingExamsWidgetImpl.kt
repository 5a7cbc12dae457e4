/*
 * Shows upcoming exams as rows in a vertical container, each row with a title, a date line and a
 * wrapping set of detail links. bindExams reuses the row holders kept in examHolders and the link
 * holders kept in detailsLinkHolders. A link holder belongs to a row only by referring to the same
 * UpcomingExam instance. linksByExam maps each bound exam title to its link names and URLs, and
 * other code reads it through the companion. examHolders must stay in the same order as the
 * container's children, because trimming removes rows by index.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldavo.android.R
import com.taldavo.android.common.views.FlowLayout
import com.taldavo.android.home.widgets.models.ChildPageLink

import unnamed.AppUtils
import unnamed.CollegeExamClickListener
import unnamed.UpcomingExamClickListener
import unnamed.UpcomingExamsWidget

/**
 * bindExams rebinds the existing holders in order, removes the rows beyond the new list and adds
 * rows for the items beyond the holders.
 */
class UpcomingExamsWidgetImpl : FrameLayout, UpcomingExamsWidget, View.OnClickListener {

    lateinit var upComingExamsContainer: LinearLayout
    lateinit var upComingExamsDetailsLinkContainer: FlowLayout

    /**
     * Keyed by exam title, so two exams with the same title share one entry and the later bind
     * wins.
     */
    private val linksByExam: MutableMap<String, Map<String, String>> = HashMap()
    private val examHolders = mutableListOf<ExamTitleHolder>()
    private val detailsLinkHolders = mutableListOf<ExamDetailsLinkHolder>()

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    override fun onClick(view: View?) {

    }

    fun initViews() {
        View.inflate(context, R.layout.layout_upcoming_exams, this)
        upComingExamsContainer = findViewById(R.id.ll_upcoming_exams_container)
    }

    override fun setUpComingExams(upcomingExamsItemList: List<UpcomingExam>) {
        bindExams(upcomingExamsItemList)
    }

    override fun bindExams(upcomingExamsItemList: List<UpcomingExam>) {

        val examHolderIterator = examHolders.iterator()
        val upcomingExamsIterator = upcomingExamsItemList.iterator()
        while (examHolderIterator.hasNext() && upcomingExamsIterator.hasNext()) {
            val examHolder = examHolderIterator.next()
            val examItem = upcomingExamsIterator.next()

            // The link holders are those of the exam this row showed, and they follow the new
            // exam. An exam whose links are null leaves them unchanged.
            val linkHolderIterator = detailsLinkHolders.filter { it.exam === examHolder.exam }.iterator()
            val links = examItem.links
            if (links != null) {
                val linksIterator = links.iterator()
                // Only as many pairs as both sides have are updated; with three links and two
                // holders, the third link gets no holder on this pass.
                while (linksIterator.hasNext() && linkHolderIterator.hasNext()) {
                    val linkHolder = linkHolderIterator.next()
                    val link = linksIterator.next()

                    linkHolder.exam = examItem
                    linkHolder.linkTitle.text = link.name
                }
                // Rebuilt from the full link list, so it can hold more names than the row shows.
                linksByExam[examItem.examsTitle] = links.associate { it.name to it.url }
            }
            examHolder.bind(examItem)
        }
        while (examHolderIterator.hasNext()) {
            val examHolder = examHolderIterator.next()
            // Link holders are matched by instance, so they must be dropped before the exam holder
            // is removed.
            detailsLinkHolders.removeAll { it.exam === examHolder.exam }
            examHolderIterator.remove()
            // Each pass removes the row at the new list's size, and later rows shift down into
            // that index; with five rows and three exams, index 3 is removed twice.
            upComingExamsContainer.removeViewAt(upcomingExamsItemList.size)
        }

        if (upcomingExamsIterator.hasNext()) {    //fewer item Holders
            var lastItemView: View? = null
            while (upcomingExamsIterator.hasNext()) {
                lastItemView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.layout_upcoming_exams_item, upComingExamsContainer, false)
                lastItemView.let { upcomingItemView ->
                    upComingExamsDetailsLinkContainer = upcomingItemView.findViewById(R.id.ll_upcoming_exams_details_link)
                    upComingExamsContainer.addView(upcomingItemView)
                    val examHolder = ExamTitleHolder(upcomingItemView)
                    val linksByName = HashMap<String, String>()
                    val examItem = upcomingExamsIterator.next()
                    val links = examItem.links
                    links?.let {
                        for (linkIndex in links.indices) {
                            val connectorView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                .inflate(R.layout.layout_upcoming_exams_details_link, upComingExamsDetailsLinkContainer, false)
                            upComingExamsDetailsLinkContainer.addView(connectorView)
                            // Every link shows its bar and the last one hides it again, so three
                            // links show bars after the first two only.
                            showExamBar(connectorView)
                            val linkHolder = ExamDetailsLinkHolder(connectorView)
                            linkHolder.exam = examItem
                            linkHolder.linkTitle.text = links[linkIndex].name
                            linksByName[links[linkIndex].name] = links[linkIndex].url
                            detailsLinkHolders.add(linkHolder)
                            if (linkIndex == links.size - 1) {
                                hideExamBar(connectorView)
                            }
                        }
                    }
                    // Stored even when links is null, as an empty map, whereas the rebinding path
                    // keeps the old entry in that case.
                    linksByExam[examItem.examsTitle] = linksByName
                    examHolder.bind(examItem)
                    examHolders.add(examHolder)
                }
            }
            // Only the last newly added row loses this view; rows kept from an earlier bind are
            // not changed here.
            lastItemView?.let { it.findViewById<View>(R.id.view_upcoming_exams_item).visibility = View.GONE }
        }
    }

    override fun showExamBar(view: View) {
        val connectorTextView = view.findViewById<TextView>(R.id.tv_upcoming_exam_bar)
        connectorTextView.visibility = View.VISIBLE
    }

    override fun hideExamBar(view: View) {
        val connectorTextView = view.findViewById<TextView>(R.id.tv_upcoming_exam_bar)
        connectorTextView.visibility = View.GONE
    }

    interface UpcomingExamTag

    companion object {
        /**
         * Returns the widget's own map rather than a snapshot, so later binds change what the
         * caller holds.
         */
        fun getLinksByExam(widget: UpcomingExamsWidgetImpl): Map<String, Map<String, String>> = widget.linksByExam
    }

    abstract class BaseExamHolder(view: View) {
        lateinit var exam: UpcomingExam
    }

    /**
     * bind replaces the title's click listener each time, so a click reports the exam from the
     * latest bind.
     */
    inner class ExamTitleHolder(view: View) : BaseExamHolder(view) {
        private val title: TextView = view.findViewById(R.id.tv_upcoming_exams_title)
        private val details: TextView = view.findViewById(R.id.tv_upcoming_exams_details)

        fun bind(upcomingExam: UpcomingExam) {
            exam = upcomingExam
            this.title.text = upcomingExam.examsTitle
            val date = AppUtils.formatDateShort(upcomingExam.date.toString())
            val examText = resources.getString(R.string.exams_dates, date, upcomingExam.examsType)
            this.details.text = AppUtils.applyBoldSpan(examText, 0, 10)
            this.title.setOnClickListener(UpcomingExamClickListener(upcomingExam))
        }
    }

    /**
     * The click listener is built once with the holder itself. Rebinding only updates exam and
     * linkTitle, so a click sees the exam that was set most recently.
     */
    inner class ExamDetailsLinkHolder(view: View) : BaseExamHolder(view) {
        val outer get() = this@UpcomingExamsWidgetImpl
        val itemData get() = exam
        private val examLinkLayout: ConstraintLayout = view.findViewById(R.id.tv_upcoming_exams_details_link)
        val linkTitle: TextView = view.findViewById(R.id.tv_upcoming_details_link_title)

        init {
            this.linkTitle.setOnClickListener(CollegeExamClickListener(this))
        }
    }

    /**
     * The getters are other names for the constructor values: examsTitle and title both return
     * name, and date returns eventDate.
     */
    open class UpcomingExam(val name: String, val eventDate: String?, val event: String, val links: List<ChildPageLink>?, val url: String) {
        val examsTitle get() = name
        val date get() = eventDate
        val examsType get() = event
        val examsUrl get() = url
        val title get() = name
    }
}
