/*
 * Data class that pairs a course with its CTP widget entries; both fields are mutable and may be
 * null.
 */
package unnamed

data class CtpWidgetDataForCourse(var course: String?, var ctpWidgetDataList: List<CtpWidgetData>?) {
    /**
     * This toString labels the class CtpWidgetDataWithCourse, not its own name.
     */
    override fun toString(): String {
        return "CtpWidgetDataWithCourse(" +
                "course=$course, ctpWidgetDatList=$ctpWidgetDataList)"
    }
}
