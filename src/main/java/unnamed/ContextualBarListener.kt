package unnamed

/** What the contextual bar reports its taps to; for the shell it is ActivityHolder. */
interface ContextualBarListener
