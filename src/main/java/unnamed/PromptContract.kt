/*
 * Extends BaseContract for PageLifecycle with a single onSubmitted callback.
 */
package unnamed

interface PromptContract : BaseContract<PageLifecycle> {
        fun onSubmitted()
}
