/*
 * A vertical, non-reversed linear layout manager that reports it can't scroll vertically.
 */
package com.taldavo.android.common.helpers

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLayoutManager(context : Context) : LinearLayoutManager(context, VERTICAL, false) {

        override fun canScrollVertically(): Boolean {
            return false
        }
    }
