/*
 * Screen-scoped Dagger component for the feedback dialog: it is built from app-level dependencies
 * plus FeedbackLayerModule, and it supplies the ProfileEditPresenterImp that FeedbackLayerDialog
 * uses.
 */
package unnamed

import dagger.Component

@ScreenScope
@Component(dependencies = [AppComponentDependencies::class], modules = [FeedbackLayerModule::class])
interface FeedbackLayerComponent {
    fun presenter(): ProfileEditPresenterImp

    @Component.Builder
    interface Builder {
        fun appComponentDependencies(dependencies: AppComponentDependencies): Builder
        fun feedbackLayerModule(module: FeedbackLayerModule): Builder
        fun build(): FeedbackLayerComponent
    }
}
