/*
 * Holds one walkthrough page: an icon resource id, a title and a description.
 */
package unnamed

data class WalkThroughItem (val iconId: Int, val title: String, val description: String)
