package unnamed

/** Creates a new empty [MutableLiveData] of Int. */
internal object IntLiveDataProvider : ResultSupplier<MutableLiveData<Int>> {
    /**
     * Returns a new instance on every call; nothing is shared.
     */
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
