/*
 * Makes Glide load images from URLs through OkHttp rather than its default network stack.
 */
package com.taldavo.android.legacy

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import okhttp3.OkHttpClient

class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Plain client with OkHttp's default settings; no interceptors or timeouts are added.
        val builder = OkHttpClient.Builder()
        val client: OkHttpClient = builder.build()
        // replace drops the loaders already registered for GlideUrl to InputStream, so each URL
        // load goes through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
