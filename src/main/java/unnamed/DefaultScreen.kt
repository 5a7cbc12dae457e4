/*
 * A stateless singleton ScreenEvent; every use shares this one instance, and it carries no data of
 * its own.
 */
package unnamed

object DefaultScreen : ScreenEvent() {
}
