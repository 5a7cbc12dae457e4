package unnamed

import dagger.Component

/**
 * Dagger component for forgot password on CoreComponent; it declares no members.
 */
@Component(dependencies = [CoreComponent::class], modules = [ForgotPasswordModule::class])
interface ForgotPasswordComponent
