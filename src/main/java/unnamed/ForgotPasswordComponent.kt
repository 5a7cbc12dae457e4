/*
 * Dagger component scoped to one screen that adds ForgotPasswordModule's bindings to those of
 * CoreComponent. The builder needs both the module and the parent before build.
 */
package unnamed

import com.taldavo.android.forgotpassword.ForgotPasswordActivity
import dagger.Component

/**
 * Dagger component for forgot password on CoreComponent; the forgot password screen builds it
 * and takes its presenter from it.
 */
@ScreenScope
@Component(dependencies = [CoreComponent::class], modules = [ForgotPasswordModule::class])
interface ForgotPasswordComponent {
    fun inject(activity: ForgotPasswordActivity)

    /**
     * Exposes the AppView binding for direct retrieval, alongside field injection.
     */
    fun logInView(): AppView

    @Component.Builder
    interface Builder {
        fun forgotPasswordModule(module: ForgotPasswordModule): Builder
        fun parentComponent(component: CoreComponent): Builder
        fun build(): ForgotPasswordComponent
    }
}
