/*
 * Declares an open ClassCastException subtype with constructors that take no message or one
 * message.
 */
package unnamed

public open class TypeMismatchException : ClassCastException {

    public constructor() : super()


    public constructor(s: String) : super(s)
}
