/*
 * Holds a shared condition-false marker. Its unwrap helper returns the ref of a RemovedRef and
 * casts anything else to ReferenceHolder.
 */
package unnamed

internal object CompletionWrappers {

    @JvmField
    val conditionFalse: Any = ConditionFalseMarker("CONDITION_FALSE")

    @JvmStatic
    internal fun Any.unwrap(): ReferenceHolder = (this as? RemovedRef)?.ref ?: this as ReferenceHolder

}
