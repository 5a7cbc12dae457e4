/*
 * Permission results are matched back by requestCode; CAMERA's is 101.
 */
package unnamed

/** Runtime permissions the app asks for, each with the request code its result comes back under. */
enum class AppPermission(val requestCode: Int) {
    CAMERA(101)
}
