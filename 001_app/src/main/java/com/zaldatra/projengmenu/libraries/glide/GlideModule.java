/*
 * Hooks into Glide's component registration. It installs an HTTP loader factory built on the
 * client that UrlFetcher holds, registers decoders for Bitmap and Drawable, and registers
 * transcoders from those to the image result types. One BitmapPool taken from the Glide instance
 * is passed to the bitmap decoder, the bitmap encoder and the drawable transcoder, so all three
 * draw on the same pool.
 */
package com.zaldatra.projengmenu.libraries.glide;

import app.reflect.AppUtils;

import common.ComponentRegistry;

import cache.ResourceCache;

import transcode.TranscoderRegistry;

import encode.BitmapEncoder;

import modules.AppModule;

import drawable.DrawableDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.i;

import loader.HttpLoaderFactory;

import pool.BitmapPool;

import http.HttpClient;

import image.BitmapImageResult;
import image.ContextDrawableDecoder;
import image.ImageResult;

import app.home.tv.UrlFetcher;

import decode.BitmapResourceDecoder;

public final class GlideModule extends AppModule {
    @Override
    public final void registerComponents(Context context, Glide glide, i registry) {
        AppUtils.checkParameterNotNull("glide", glide);
        UrlFetcher urlFetcher = UrlFetcher.INSTANCE;
        // The client is read from UrlFetcher's lazily held value, so Glide's loader uses the
        // client that UrlFetcher holds instead of building its own.
        HttpClient httpClient = (HttpClient) UrlFetcher.lazyFetcher.getValue();
        registry.f(new HttpLoaderFactory(0, httpClient));
        BitmapPool bitmapPool = glide.C;
        // Checks the pool for null before the decoder, encoder and transcoder are built around it.
        AppUtils.checkNotNullWithName("getBitmapPool(...)", bitmapPool);
        ResourceCache resourceCache = new ResourceCache(context);
        BitmapResourceDecoder bitmapResourceDecoder = new BitmapResourceDecoder(resourceCache, bitmapPool);
        ComponentRegistry componentRegistry = registry.c;
        componentRegistry.register(bitmapResourceDecoder, Bitmap.class);
        componentRegistry.register(new ContextDrawableDecoder(context), Drawable.class);
        BitmapEncoder bitmapEncoder = new BitmapEncoder(bitmapPool);
        TranscoderRegistry transcoderRegistry = registry.f;
        transcoderRegistry.register(Bitmap.class, BitmapImageResult.class, bitmapEncoder);
        transcoderRegistry.register(Drawable.class, ImageResult.class, new DrawableDecoder(bitmapPool));
    }
}
