/*
 * Wraps one user response of any type in a single mutable field.
 */
package com.taldavo.android.prompts.models

class UserData(var userResponse : Any)
