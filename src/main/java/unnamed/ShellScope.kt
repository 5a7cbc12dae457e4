package unnamed

import javax.inject.Scope

/** The shell's component lives as long as the shell (its app component is a singleton). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ShellScope
