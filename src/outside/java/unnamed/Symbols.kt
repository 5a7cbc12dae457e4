/*
 * Holds the no-decision sentinel, which ConsensusDecider compares by identity.
 */
package unnamed

internal object Symbols {

    val UNDECIDED: Any = NamedSymbol("NO_DECISION")
}
