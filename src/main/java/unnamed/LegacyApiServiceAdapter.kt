/*
 * Exposes a CreateResponseApi as a CommonLegacyApiManager and adds no members of its own.
 */
package unnamed

class LegacyApiServiceAdapter(val apiService: CreateResponseApi): CommonLegacyApiManager{

}
