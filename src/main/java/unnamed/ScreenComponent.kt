package unnamed

import com.taldavo.android.resetpassword.ResetPasswordActivity
import dagger.Component

/**
 * Dagger component built from AppComponentDependencies and ResetPasswordModule; the reset
 * password screen builds it and takes its presenter from it.
 */
@ScreenScope
@Component(dependencies = [AppComponentDependencies::class], modules = [ResetPasswordModule::class])
interface ResetPasswordComponentImpl {
    fun inject(activity: ResetPasswordActivity)

    fun resetPasswordPresenter(): ResetPasswordContract

    @Component.Builder
    interface Builder {
        fun parent(component: AppComponentDependencies): Builder
        fun resetPasswordModule(module: ResetPasswordModule): Builder
        fun build(): ResetPasswordComponentImpl
    }
}
