/*
 * Bridges Glide's generated-module hook to the app's own module. The constructor creates one
 * com.taldavo.android.legacy.AppGlideModule, and applyOptions, registerComponents and
 * isManifestParsingEnabled each forward their arguments to it and return its answer unchanged.
 * Glide calls applyOptions while it builds itself and registerComponents afterwards, so the app
 * module sees both phases through this one instance.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's Glide module (Glide looks this class up
 * by name): it hands Glide's setup to {@link com.taldavo.android.legacy.AppGlideModule}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.taldavo.android.legacy.AppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new com.taldavo.android.legacy.AppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set leaves every library Glide module registered.
        return Collections.emptySet();
    }
}
