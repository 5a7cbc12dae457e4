package unnamed

/**
 * Creates a new empty [MutableLiveData] of Int.
 */
internal object IntLiveDataFactory : ResultSupplier<MutableLiveData<Int>> {
    /**
     * Returns a new instance on every call.
     */
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
