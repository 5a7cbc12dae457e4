package unnamed

/** Marker for every view (screen, fragment, dialog) that a presenter drives. */
interface PresenterView
