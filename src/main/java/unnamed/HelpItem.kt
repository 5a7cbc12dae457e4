/*
 * Holds a help entry's type, title, summary and payload. A null subheading becomes an empty
 * summary, and reset() sets enabled, visible and checked back to true.
 */
package unnamed

open class HelpItem constructor(
    widgetId : Int,
    data : Any,
    heading: String = "",
    subheading: String? = ""
) {
    val type = widgetId
    val helpInfoTitle = heading
    val helpInfoSummary = subheading ?: ""
    var data : Any = data
    var enabled: Boolean = true
    var visible: Boolean = true
    var checked: Boolean = true

    fun reset() {
        enabled = true
        visible = true
        checked = true
    }
}
