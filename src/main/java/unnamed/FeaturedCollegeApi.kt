/*
 * Declares an interface with no members, which FeaturedCollegeRepository's constructor takes.
 */
package unnamed

interface FeaturedCollegeApi
