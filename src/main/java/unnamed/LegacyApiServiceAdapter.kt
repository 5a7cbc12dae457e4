package unnamed

/**
 * Declares no members of its own, relying only on CommonLegacyApiManager's defaults.
 */
class LegacyApiServiceAdapter(private val commonLegacyApiService: CreateResponseApi): CommonLegacyApiManager{

}
