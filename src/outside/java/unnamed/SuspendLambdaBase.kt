/*
 * An open subclass of SuspendLambdaBaseParent that adds nothing of its own.
 */
package unnamed

open class SuspendLambdaBase : SuspendLambdaBaseParent() {

}
