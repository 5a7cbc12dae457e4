/*
 * Sets a help title and its summary text in one call.
 */
package unnamed

/** A view that shows a widget's help title and summary. */
interface HelpInfoBindingOwner {
    fun setTitleAndSummary(title: String, summary: String)
}
