package unnamed

/** A page of the shell. */
interface ScreenView
