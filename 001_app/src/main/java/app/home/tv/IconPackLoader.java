/*
 * Loads the icon pack named by the icon-pack preference into static state: the pack's Resources,
 * its package name, and a map from component names to drawable names read from its appfilter XML.
 * loadIconPackIfEnabled guards the call, swallows failures and records the outcome in
 * iconPackLoaded, while loadIconPack does the work and lets errors escape unchecked.
 */
package app.home.tv;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import app.reflect.AppUtils;

import com.zaldatra.projengmenu.PTApplication;

import java.util.HashMap;

import logging.Logger;

import org.xmlpull.v1.XmlPullParser;

public abstract class IconPackLoader {

    public static Resources iconPackResources;
    public static String iconPackPackageName;
    public static final HashMap<String, String> iconMap = new HashMap<>();
    public static boolean iconPackLoaded;

    public static void loadIconPackIfEnabled() {
        // When icon packs are disabled or no pack is chosen nothing is loaded and iconPackLoaded
        // keeps its previous value.
        if (!PTApplication.getInstance().iconPacksDisabled() && AppSettings.iconPackPref.get().length() > 0) {
            try {
                loadIconPack();
                iconPackLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Failed to load Icon pack");
                iconPackLoaded = false;
            }
        }
    }

    public static void loadIconPack() {
        try {
            // Resetting before validation means a failed load leaves the name and the map empty,
            // though iconPackResources keeps any earlier value until a new package context is
            // created.
            iconPackPackageName = "";
            iconMap.clear();

            final PreferenceItem iconPackPref = AppSettings.iconPackPref;
            if (((String) iconPackPref.get()).length() == 0) {
                throw new NullPointerException("Icon pack packageName is null");
            }
            iconPackPackageName = (String) iconPackPref.get();

            Context context = PTApplication.getInstance();
            Resources resources = context.createPackageContext(iconPackPackageName, 2).getResources();
            iconPackResources = resources;
            int identifier = resources.getIdentifier("appfilter", "xml", iconPackPackageName);
            XmlPullParser xml = iconPackResources.getXml(identifier);

            try {
                // Event type 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so every start
                // tag of the document is visited once.
                for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        String name = xml.getName();
                        if (AppUtils.areEqual(name, "item")) {
                            String attributeValue3 = xml.getAttributeValue(null, "component");
                            String attributeValue4 = xml.getAttributeValue(null, "drawable");
                            // Items missing either attribute are skipped; a repeated component
                            // overwrites the drawable stored for it earlier.
                            if (!(attributeValue3 == null || attributeValue4 == null)) {
                                String attributeValue2;
                                // strip the "ComponentInfo{" prefix and the closing brace
                                if (attributeValue3.length() > 14) {
                                    // For example, "ComponentInfo{com.example/com.example.Main}"
                                    // becomes "com.example/com.example.Main"; values of 14
                                    // characters or fewer yield an empty string and are not
                                    // stored.
                                    attributeValue2 = attributeValue3.substring(14, attributeValue3.length() - 1);

                                } else {
                                    attributeValue2 = "";
                                }
                                if (attributeValue2.length() > 0) {
                                    iconMap.put(attributeValue2, attributeValue4);
                                }
                            }
                        } else if (AppUtils.areEqual(name, "scale")) {
                            String attributeValue = xml.getAttributeValue(null, "factor");
                            if (attributeValue != null) {
                                // the factor is parsed but not used
                                Float.parseFloat(attributeValue);
                            }
                        }
                    }
                }
            } finally {
                ((XmlResourceParser) xml).close();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site, checked exceptions pass
        // through undeclared; the method never returns, and its return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
