/*
 * Describes one icon font as a singleton, with fixed metadata strings, a font resource id and a
 * name-to-character map built from the OutlinedIcon enum. getCharacters serves the map through a
 * lazy holder, and getIconCount and getIcons both derive from it, so they always agree. getIcon
 * maps a key back to its enum constant, and getRawTypeface hands this instance to TypefaceLoader.
 */
package com.mikepenz.iconics.typeface.library.googlematerial;

import tasks.LazyFactory;

import app.reflect.AppUtils;

import analytics.Ranges;

import typeface.Icon;
import typeface.IconFont;

import android.graphics.Typeface;

import fonts.TypefaceLoader;

import icons.OutlinedIcon;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lazy.Lazies;
import lazy.LazyValue;

import collections.CollectionUtils;
import collections.CommonUtils;

public final class OutlinedGoogleMaterial implements IconFont {
    public static final OutlinedGoogleMaterial INSTANCE = new OutlinedGoogleMaterial();
    private static final LazyValue charactersDelegate = Lazies.create(new LazyFactory(19));

    private OutlinedGoogleMaterial() {
    }

    public static Map characterMap() {
        return buildCharacters();
    }

    /**
     * Walks every enum constant in declaration order; the LinkedHashMap keeps that order, and its
     * capacity never drops below 16.
     */
    private static final Map buildCharacters() {
        OutlinedIcon[] icons = OutlinedIcon.values();
        int capacity = Ranges.atLeast(CommonUtils.mapCapacity(icons.length), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (OutlinedIcon icon : icons) {
            linkedHashMap.put(icon.name(), Character.valueOf(icon.getCharacter()));
        }
        return linkedHashMap;
    }

    public String getAuthor() {
        return "Google";
    }

    public Map<String, Character> getCharacters() {
        return (Map) charactersDelegate.getValue();
    }

    public String getDescription() {
        return "Material design icons are the official icon set from Google that are designed under the material design guidelines.";
    }

    @Override // IconFont
    public int getFontRes() {
        return 2131296259;
    }

    public String getFontName() {
        return "Google Material Outlined";
    }

    @Override // IconFont
    public Icon getIcon(String key) {
        AppUtils.checkParameterNotNull("key", key);
        // valueOf throws IllegalArgumentException for a name with no matching constant, so an
        // unknown key fails instead of returning null.
        return OutlinedIcon.valueOf(key);
    }

    public int getIconCount() {
        return getCharacters().size();
    }

    /**
     * Each call copies the keys into a new LinkedList, so callers can change the list without
     * affecting the character map.
     */
    public List<String> getIcons() {
        Set<String> keys = getCharacters().keySet();
        LinkedList linkedList = new LinkedList();
        CollectionUtils.addAllTo(keys, linkedList);
        return linkedList;
    }

    public String getLicense() {
        return "CC-BY 4.0";
    }

    public String getLicenseUrl() {
        return "http://creativecommons.org/licenses/by/4.0/";
    }

    @Override // IconFont
    public String getMappingPrefix() {
        // This prefix is the key under which OutlinedInitializer registers the font.
        return "gmo";
    }

    @Override // IconFont
    public Typeface getRawTypeface() {
        return TypefaceLoader.load(this);
    }

    public String getUrl() {
        return "https://github.com/google/material-design-icons";
    }

    public String getVersion() {
        return "4.0.0.0.original";
    }
}
