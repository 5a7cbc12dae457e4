package com.taldavo.android.legacy

import android.content.Context
import android.os.Build

import java.io.InputStream

import unnamed.Kp
import unnamed.Lt
import unnamed.NR
import unnamed.Sr
import unnamed.lma
import unnamed.mp
import unnamed.sp

class AppGlideModule : Lt() {

    override fun a(context: Context, glide: mp, registry: sp) {
        val builder = NR.a()
        val sdkInt = Build.VERSION.SDK_INT
        // One client is built here and shared by every loader the factory below creates.
        val client: lma = builder.a()
        registry.b(Sr::class.java, InputStream::class.java, Kp.a(client))
    }
}
