/*
 * Declares a class with no fields, methods or constructor arguments.
 */
package com.taldavo.android.shell.models

class ContextualButtonInfo {
}
