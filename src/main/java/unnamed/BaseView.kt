package unnamed

/**
 * Marker interface that adds nothing to BaseView2.
 */
interface BaseView : BaseView2
