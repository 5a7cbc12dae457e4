/*
 * HelpItem that also carries a mutable flagged marker, false unless given.
 */
package unnamed

class DataWidgetWithFlag(
    type: Int,
    data: Any,
    var flagged: Boolean = false
) : HelpItem(type, data)
