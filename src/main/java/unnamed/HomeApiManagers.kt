package unnamed

/** The registration site's API as the home page holds it; LegacyApiServiceAdapter implements it. */
interface CommonLegacyApiManager

/** The A&A widget feed API as the home page holds it; TopTrendingRepository implements it. */
interface TopTrendingApiManager

/** The featured colleges API as the home page holds it; FeaturedCollegeRepository implements it. */
interface FeaturedCollegeApiManager
