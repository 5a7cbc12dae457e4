package unnamed

class DelegatingCallback(private val delegate: ResponseCallback)
    : Woa<Any> {

    override fun a(call: Uoa<Any>,
                   t: Throwable) {
        delegate.onError(t)
    }

    override fun a(call: Uoa<Any>,
                   response: mpa<Any>) {
        // The whole response object is handed to onSuccess, not its body.
        delegate.onSuccess(response)
    }
}
