/*
 * User record in which lastName and profilePicUrl may be null and the other fields may not.
 */
package com.taldavo.android.common.models

class LoggedInUser
    (val emailId: String,
     val userId: String,
     val firstName: String,
     val lastName: String?,
     val profilePicUrl: String?)
