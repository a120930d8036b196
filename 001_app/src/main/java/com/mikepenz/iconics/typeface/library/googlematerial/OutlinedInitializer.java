/*
 * Registers the outlined font at startup: create puts the singleton into FontRegistry.fonts under
 * its mapping prefix and returns it, and dependencies names IconicsInitializer as its one
 * dependency.
 */
package com.mikepenz.iconics.typeface.library.googlematerial;

import app.reflect.AppUtils;

import base.BaseUtils;

import typeface.FontRegistry;
import typeface.IconFont;

import android.content.Context;

import checks.PrefixValidator;

import com.mikepenz.iconics.typeface.IconicsInitializer;

import startup.ComponentInitializer;

import java.util.HashMap;
import java.util.List;

public final class OutlinedInitializer implements ComponentInitializer {
    @Override // startup.ComponentInitializer
    public final Object create(Context context) {
        AppUtils.checkParameterNotNull("context", context);
        IconFont font = OutlinedGoogleMaterial.INSTANCE;
        FontRegistry registry = FontRegistry.INSTANCE;
        AppUtils.checkParameterNotNull("font", font);
        HashMap map = FontRegistry.fonts;
        String mappingPrefix = font.getMappingPrefix();
        // Validation runs before the put, so a rejected prefix leaves the map unchanged; calling
        // create again replaces the entry under the same key.
        PrefixValidator.validate(font.getMappingPrefix());
        map.put(mappingPrefix, font);
        return font;
    }

    @Override // startup.ComponentInitializer
    public final List dependencies() {
        return BaseUtils.listOfOne(IconicsInitializer.class);
    }
}
