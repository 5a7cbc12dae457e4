package unnamed

open class HelpItem constructor(
    val type : Int,
    _data : Any,
    val helpInfoTitle: String = "",
    val helpInfoSummary: String = ""
) {
    var data : Any = _data
    var enabled: Boolean = true
    var visible: Boolean = true
    var checked: Boolean = true

    /**
     * Restores the three flags to their initial true values; type and data are kept.
     */
    fun reset() {
        enabled = true
        visible = true
        checked = true
    }
}
