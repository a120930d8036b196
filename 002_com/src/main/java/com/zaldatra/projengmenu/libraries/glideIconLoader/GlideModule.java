/*
 * Adds a loader from ResolveInfo to Drawable, built by IconLoaderFactory, to the registry passed
 * into b, holding the registry's lock and then its factory's lock while adding.
 */
package com.zaldatra.projengmenu.libraries.glideIconLoader;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import b3.a_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.l_2;

import hc.IconLoaderFactory;

import r2.p_2;
import r2.r_2;

/**
 * Glide {@link a_2} implementation
 */
public class GlideModule extends a_2 {

    @Override
    public final void b(Context context, c_2 builder, l_2 registry) {
        IconLoaderFactory factory = new IconLoaderFactory();
        // Registers the ResolveInfo -> Drawable loader, then clears the loader cache
        p_2 loaderRegistry = registry.a;
        // The outer lock is held across both the add and the clear, so other users of this
        // registry never see the new loader without the cleared cache.
        synchronized (loaderRegistry) {
            r_2 loaderFactory = loaderRegistry.a;
            synchronized (loaderFactory) {
                loaderFactory.a(ResolveInfo.class, Drawable.class, factory, false);
            }
            loaderRegistry.b.a.clear();
        }
    }
}
