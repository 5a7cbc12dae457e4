/*
 * Implements FeaturedCollegeContract with no members of its own and is built from a
 * FeaturedCollegeApi.
 */
package unnamed

class FeaturedCollegeRepository(featuredCollegeApiService: FeaturedCollegeApi) : FeaturedCollegeContract
