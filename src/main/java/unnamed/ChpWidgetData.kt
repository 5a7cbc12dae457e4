/*
 * Mutable value holder for a nullable course string and two integer counts.
 */
package unnamed

data class ChpWidgetData(var course:String?,var collegesCount:Int,var examCount:Int)
