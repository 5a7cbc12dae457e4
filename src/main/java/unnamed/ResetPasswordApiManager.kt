package unnamed

/**
 * The reset password calls; AuthRepository implements it and the presenter reaches its API
 * through it.
 */
interface ResetPasswordApiManager
