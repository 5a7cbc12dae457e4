/*
 * Holds a widget item's location and college count, and exposes both again through read-only
 * getters.
 */
package unnamed

data class CtpWidgetData(
    var ctpWidgetItemLocation: String?,
    var ctpWidgetItemCollegeCount: Int
) {
    val itemLocation get() = ctpWidgetItemLocation
    val collegeCount get() = ctpWidgetItemCollegeCount
}
