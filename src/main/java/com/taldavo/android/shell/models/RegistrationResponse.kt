/*
 * Models the registration call's response: status, optional data, and shortlist and notification
 * counts.
 */
package com.taldavo.android.shell.models

data class RegistrationResponse (val status: String, val data: Data?, val shortListCount: Int, val notificationCount: Int ){
}
