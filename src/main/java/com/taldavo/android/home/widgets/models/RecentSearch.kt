/*
 * Turns a JSON array of recent searches into typed RecentSearch objects and back. Each entry is
 * first read as a mutable map, then flattened and tagged with a search type. It is then written
 * back to JSON and parsed into the class its fields select. Any failure is logged to Crashlytics
 * and gives an empty list.
 */
package com.taldavo.android.home.widgets.models

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class RecentSearch(
        val searchType: String,
        val name: String,
        val url: String,
        val bucket: String?
) {

    companion object {
        const val RECENT_SEARCH_TYPE_CLOSED_SEARCH = "1"
        const val RECENT_SEARCH_TYPE_OPEN_SEARCH = "0"

        fun map(recentSearchesJson: String): List<RecentSearch> {
            return try {
                val gson = Gson()

                val listOfSearches = gson.fromJson<MutableList<MutableMap<String, Any?>>>(
                        recentSearchesJson,
                        object : TypeToken<List<Map<String, Any>>>() {}.type
                )

                listOfSearches.forEach {
                    // Fields nested under tupleData are lifted to the top level, overwriting
                    // same-named keys, so {"tupleData":{"name":"a"}} becomes {"name":"a"}.
                    if (it.containsKey("tupleData")) {
                        val objectHolder = it["tupleData"]
                        if (objectHolder is MutableMap<*, *>) {
                            it.putAll(objectHolder as MutableMap<out String, Any>)
                        }
                        it.remove("tupleData")
                    }

                    if (it.containsKey("bucket")) {
                        // A bucket key sets the type: a non-null value gives "1" and an explicit
                        // null gives "0". With no bucket key, any searchType already in the JSON
                        // is kept.
                        val searchType = if (it["bucket"] != null) RECENT_SEARCH_TYPE_CLOSED_SEARCH else RECENT_SEARCH_TYPE_OPEN_SEARCH

                        it["searchType"] = searchType
                    }
                }


                return listOfSearches.map {
                    if (it.containsKey("searchType")) {
                        val searchType = it["searchType"]
                        if (searchType == RECENT_SEARCH_TYPE_OPEN_SEARCH) {
                            //open search
                            gson.fromJson(gson.toJson(it), ClosedRecentSearch::class.java)
                        } else if (searchType == RECENT_SEARCH_TYPE_CLOSED_SEARCH && it.containsKey("type")) {
                            // "topic" selects TopicClosedRecentSearch and any other type the
                            // general class. Entries without a searchType, or closed ones without
                            // a type, become null and are dropped by filterNotNull.
                            if ("topic" == it["type"]) {
                                //topic closed recent search
                                gson.fromJson(gson.toJson(it), TopicClosedRecentSearch::class.java)
                            } else {
                                //all other types of closed searches
                                gson.fromJson(gson.toJson(it), ClosedRecentSearch::class.java)
                            }
                        } else null
                    } else null
                }.filterNotNull()
            } catch (ex: Exception) {
                Crashlytics.logException(ex)
                listOf()
            }
        }

        /**
         * searchType and a non-null bucket are written as plain fields, so reading this output
         * back gives "1" for any entry that has a bucket.
         */
        fun map(recentSearches: List<RecentSearch>): String {
            return Gson().toJson(recentSearches)
        }
    }

}
