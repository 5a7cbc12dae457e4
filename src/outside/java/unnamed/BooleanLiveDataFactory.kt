/*
 * Zero-argument supplier that returns a new, empty MutableLiveData<Boolean> on each call.
 */
package unnamed

object BooleanLiveDataFactory :
    AbstractFunctionWithArity<MutableLiveData<Boolean>>(0),
    ResultSupplier<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
