/*
 * Holds one cookie as an immutable name, time and value.
 */
package com.taldavo.android.login.models

class TaldavoCookie(val cookieName: String, val time: Long, val value: String)
