/*
 * An open widget base class constructed from a single Int argument.
 */
package unnamed

open class HomePageWidget(adsConst: Int)
