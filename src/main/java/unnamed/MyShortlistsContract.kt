package unnamed

/** The my shortlists tab, as the shell's pages know it. */
interface MyShortlistsContract
