/*
 * Pairs an event name with its end date, both kept as plain strings.
 */
package com.taldavo.android.home.widgets.models

data class Date(val end_date : String ,
                val event_name : String
)
