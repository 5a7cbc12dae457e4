package com.taldavo.android.legacy

import android.content.Context
import android.os.Build

import java.io.InputStream

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import unnamed.Lt
import okhttp3.OkHttpClient
import unnamed.Sr
import unnamed.lma
import unnamed.mp
import unnamed.sp

class AppGlideModule : Lt() {

    override fun registerComponents(context: Context, glide: mp, registry: sp) {
        val builder = OkHttpClient.Builder()
        val sdkInt = Build.VERSION.SDK_INT
        // One client is built here and shared by every loader the factory below creates.
        val client: lma = builder.build()
        registry.replace(Sr::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
