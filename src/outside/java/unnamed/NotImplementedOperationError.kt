/*
 * Extends Error rather than Exception, so catch blocks for Exception do not catch it.
 */
package unnamed

class NotImplementedOperationError(message: String) : Error(message) {
    constructor() : this("An operation is not implemented.")
}
