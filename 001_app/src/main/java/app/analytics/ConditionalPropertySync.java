/*
 * Reconciles a desired list of properties, given as maps, with the properties already held by the
 * store that the provider supplies. loadProperties reads each stored Bundle into a PropertyRecord,
 * and syncProperties compares desired and stored entries by primary and secondary id through
 * containsProperty. Stored entries that are no longer wanted are cleared first; new ones are then
 * added, and the oldest stored records are evicted once the store's size limit is reached. A new
 * record is written back as a Bundle only when its origin, name, value and event names pass the
 * PropertyRules checks. The limit is read once and kept in cachedLimit for later calls.
 */
package app.analytics;

import android.os.Bundle;

import app.bundle.BundleValues;
import app.check.Checks;
import app.collect.FixedArrayList;
import app.collect.FixedCollection;
import app.collect.FixedSet;
import app.inject.ServiceProvider;
import app.rules.PropertyRules;
import app.store.PropertyRecord;
import app.store.PropertyStore;
import app.store.PropertyStoreImpl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ConditionalPropertySync {
    /**
     * Every use casts the provided value to PropertyStoreImpl and goes through its backend;
     * syncProperties throws MissingProviderException whenever get returns null.
     */
    public final ServiceProvider provider;
    /**
     * Null until the first syncProperties call that gets past the empty-input branch; then set
     * from backend.getMaxProperties and reused for the life of this object.
     */
    public Integer cachedLimit = null;

    public ConditionalPropertySync(ServiceProvider serviceProvider) {
        this.provider = serviceProvider;
    }

    /**
     * Linear scan that returns true as soon as any list element has equal primary and secondary
     * ids, compared with equals; value and other fields are ignored, so an entry whose value
     * changed still counts as present.
     */
    public static boolean containsProperty(ArrayList arrayList, PropertyEntry entry) {
        String primaryId = entry.getPrimaryId();
        String secondaryId = entry.getSecondaryId();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            PropertyEntry other = (PropertyEntry) it.next();
            if (other.getPrimaryId().equals(primaryId) && other.getSecondaryId().equals(secondaryId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh list with one PropertyRecord per Bundle from the backend, in the backend's
     * order. A key missing from a bundle takes the default passed to BundleValues.get: null for
     * strings, bundles and value, 0 for longs, false for active. The bundle, origin and name each
     * go through Checks.notNull before the record is added.
     */
    public final ArrayList loadProperties() {
        PropertyStoreImpl store = (PropertyStoreImpl) ((PropertyStore) this.provider.get());
        ArrayList arrayList = new ArrayList();
        Iterator it = store.backend.getConditionalProperties().iterator();
        while (it.hasNext()) {
            Bundle bundle = (Bundle) it.next();
            FixedCollection ruleEntries = PropertyRules.entries;
            Checks.notNull(bundle);
            PropertyRecord record = new PropertyRecord();
            String origin = (String) BundleValues.get(bundle, "origin", String.class, null);
            Checks.notNull(origin);
            record.origin = origin;
            String name = (String) BundleValues.get(bundle, "name", String.class, null);
            Checks.notNull(name);
            record.name = name;
            record.value = BundleValues.get(bundle, "value", Object.class, null);
            record.triggerEventName = (String) BundleValues.get(bundle, "trigger_event_name", String.class, null);
            // Long and Boolean defaults are given as boxed values, so the unboxing here has a
            // value even when the key is absent.
            record.triggerTimeout = ((Long) BundleValues.get(bundle, "trigger_timeout", Long.class, 0L)).longValue();
            record.timedOutEventName = (String) BundleValues.get(bundle, "timed_out_event_name", String.class, null);
            record.timedOutEventParams = (Bundle) BundleValues.get(bundle, "timed_out_event_params", Bundle.class, null);
            record.triggeredEventName = (String) BundleValues.get(bundle, "triggered_event_name", String.class, null);
            record.triggeredEventParams = (Bundle) BundleValues.get(bundle, "triggered_event_params", Bundle.class, null);
            record.timeToLive = ((Long) BundleValues.get(bundle, "time_to_live", Long.class, 0L)).longValue();
            record.expiredEventName = (String) BundleValues.get(bundle, "expired_event_name", String.class, null);
            record.expiredEventParams = (Bundle) BundleValues.get(bundle, "expired_event_params", Bundle.class, null);
            record.active = ((Boolean) BundleValues.get(bundle, "active", Boolean.class, Boolean.FALSE)).booleanValue();
            record.creationTimestamp = ((Long) BundleValues.get(bundle, "creation_timestamp", Long.class, 0L)).longValue();
            record.triggeredTimestamp = ((Long) BundleValues.get(bundle, "triggered_timestamp", Long.class, 0L)).longValue();
            arrayList.add(record);
        }
        return arrayList;
    }

    /**
     * Order matters: each map becomes a PropertyEntry, stale stored entries are cleared, additions
     * are computed against the snapshot taken before clearing, and the store is reloaded so the
     * eviction queue reflects what survived. The provider is re-checked for null before each
     * phase.
     */
    public final void syncProperties(ArrayList maps) {
        ServiceProvider serviceProvider = this.provider;
        if (serviceProvider.get() == null) {
            throw new MissingProviderException();
        }
        ArrayList entries = new ArrayList();
        Iterator it = maps.iterator();
        while (it.hasNext()) {
            entries.add(PropertyEntry.fromMap((Map) it.next()));
        }
        // An empty desired list means clear everything: each stored property is cleared by name
        // and the method returns before the limit is looked up.
        if (entries.isEmpty()) {
            if (serviceProvider.get() == null) {
                throw new MissingProviderException();
            }
            Iterator it2 = loadProperties().iterator();
            while (it2.hasNext()) {
                String name = ((PropertyRecord) it2.next()).name;
                ((PropertyStoreImpl) ((PropertyStore) serviceProvider.get())).backend.clearProperty(name);
            }
            return;
        }
        if (serviceProvider.get() == null) {
            throw new MissingProviderException();
        }
        // Stored records are converted with fromRecord so they compare with the desired entries on
        // the same id pair.
        ArrayList records = loadProperties();
        ArrayList existing = new ArrayList();
        Iterator it3 = records.iterator();
        while (it3.hasNext()) {
            existing.add(PropertyEntry.fromRecord((PropertyRecord) it3.next()));
        }
        // Stale entries are those stored whose id pair is absent from the desired list. Example:
        // stored {A, B} and desired {B, C} give stale {A} here and added {C} below.
        ArrayList stale = new ArrayList();
        Iterator it4 = existing.iterator();
        while (it4.hasNext()) {
            PropertyEntry entry = (PropertyEntry) it4.next();
            if (!containsProperty(entries, entry)) {
                stale.add(entry.toRecord());
            }
        }
        Iterator it5 = stale.iterator();
        while (it5.hasNext()) {
            String name = ((PropertyRecord) it5.next()).name;
            ((PropertyStoreImpl) ((PropertyStore) serviceProvider.get())).backend.clearProperty(name);
        }
        // Compared against the pre-clear snapshot, so entries already stored are never rewritten,
        // even when their value differs.
        ArrayList added = new ArrayList();
        Iterator it6 = entries.iterator();
        while (it6.hasNext()) {
            PropertyEntry entry = (PropertyEntry) it6.next();
            if (!containsProperty(existing, entry)) {
                added.add(entry);
            }
        }
        // Reloaded after clearing so the deque holds only surviving records, head first in
        // loadProperties order; the head is the one evicted first.
        ArrayDeque arrayDeque = new ArrayDeque(loadProperties());
        if (this.cachedLimit == null) {
            this.cachedLimit = ((PropertyStoreImpl) ((PropertyStore) serviceProvider.get())).backend.getMaxProperties();
        }
        // Example: limit 3, three records left after clearing and one to add: the head is cleared
        // and polled, leaving 2, then the new record brings the count back to 3.
        int limit = this.cachedLimit.intValue();
        Iterator it7 = added.iterator();
        while (it7.hasNext()) {
            PropertyEntry entry = (PropertyEntry) it7.next();
            // Drop the oldest properties until there is room for a new one.
            while (arrayDeque.size() >= limit) {
                // Removes the record from the deque and clears the same name from the backend, so
                // the count and the store stay in step.
                String name = ((PropertyRecord) arrayDeque.pollFirst()).name;
                ((PropertyStoreImpl) ((PropertyStore) serviceProvider.get())).backend.clearProperty(name);
            }
            PropertyRecord record = entry.toRecord();
            PropertyStoreImpl store = (PropertyStoreImpl) ((PropertyStore) serviceProvider.get());
            FixedCollection ruleEntries = PropertyRules.entries;
            String origin = record.origin;
            // Each rule that fails breaks out of this block, which skips the backend write but
            // still reaches the offer below.
            checks:
            {
                // A null or empty origin rejects the record.
                if (origin == null || origin.isEmpty()) {
                    break checks;
                }
                Object value = record.value;
                // A non-null value must normalize to non-null, and the origin must not be in
                // blockedOrigins; a null value passes this check.
                if ((value != null && BundleValues.normalize(value) == null) || ((FixedSet) PropertyRules.blockedOrigins).contains(origin)) {
                    break checks;
                }
                String propertyName = record.name;
                // The names _ce1 and _ce2 are accepted only from origin fcm or frc, and _ln only
                // from fcm or fiam; these three skip the blockedNames and pattern checks. Any
                // other name must not be in blockedNames and must not match any of namePatterns.
                if (!"_ce1".equals(propertyName) && !"_ce2".equals(propertyName)) {
                    if (!"_ln".equals(propertyName)) {
                        if (((FixedSet) PropertyRules.blockedNames).contains(propertyName)) {
                            break checks;
                        }
                        FixedArrayList patterns = PropertyRules.namePatterns;
                        int count = patterns.size;
                        for (int index = 0; index < count; index++) {
                            // String.matches needs the whole name to match the pattern, not just a
                            // part of it.
                            if (propertyName.matches((String) patterns.get(index))) {
                                break checks;
                            }
                        }
                    } else if (!origin.equals("fcm") && !origin.equals("fiam")) {
                        break checks;
                    }
                } else if (!origin.equals("fcm") && !origin.equals("frc")) {
                    break checks;
                }
                // Each of the expired, triggered and timed-out event names, when non-null, must
                // pass both isEventAllowed with its own params and isOriginAllowed with the
                // origin; a null name skips its check.
                String expiredName = record.expiredEventName;
                if (expiredName == null || (PropertyRules.isEventAllowed(expiredName, record.expiredEventParams) && PropertyRules.isOriginAllowed(origin, record.expiredEventName, record.expiredEventParams))) {
                    String triggeredName = record.triggeredEventName;
                    if (triggeredName == null || (PropertyRules.isEventAllowed(triggeredName, record.triggeredEventParams) && PropertyRules.isOriginAllowed(origin, record.triggeredEventName, record.triggeredEventParams))) {
                        String timedOutName = record.timedOutEventName;
                        if (timedOutName == null || (PropertyRules.isEventAllowed(timedOutName, record.timedOutEventParams) && PropertyRules.isOriginAllowed(origin, record.timedOutEventName, record.timedOutEventParams))) {
                            // Rebuilds a Bundle with the same keys loadProperties reads, so a
                            // written record can be read back. Null strings and bundles are left
                            // out, while the longs and active are always written; the value goes
                            // in through BundleValues.putValue.
                            Bundle bundle = new Bundle();
                            String recordOrigin = record.origin;
                            if (recordOrigin != null) {
                                bundle.putString("origin", recordOrigin);
                            }
                            String recordName = record.name;
                            if (recordName != null) {
                                bundle.putString("name", recordName);
                            }
                            Object recordValue = record.value;
                            if (recordValue != null) {
                                BundleValues.putValue(bundle, recordValue);
                            }
                            String triggerEventName = record.triggerEventName;
                            if (triggerEventName != null) {
                                bundle.putString("trigger_event_name", triggerEventName);
                            }
                            bundle.putLong("trigger_timeout", record.triggerTimeout);
                            String timedOutEventName = record.timedOutEventName;
                            if (timedOutEventName != null) {
                                bundle.putString("timed_out_event_name", timedOutEventName);
                            }
                            Bundle timedOutParams = record.timedOutEventParams;
                            if (timedOutParams != null) {
                                bundle.putBundle("timed_out_event_params", timedOutParams);
                            }
                            String triggeredEventName = record.triggeredEventName;
                            if (triggeredEventName != null) {
                                bundle.putString("triggered_event_name", triggeredEventName);
                            }
                            Bundle triggeredParams = record.triggeredEventParams;
                            if (triggeredParams != null) {
                                bundle.putBundle("triggered_event_params", triggeredParams);
                            }
                            bundle.putLong("time_to_live", record.timeToLive);
                            String expiredEventName = record.expiredEventName;
                            if (expiredEventName != null) {
                                bundle.putString("expired_event_name", expiredEventName);
                            }
                            Bundle expiredParams = record.expiredEventParams;
                            if (expiredParams != null) {
                                bundle.putBundle("expired_event_params", expiredParams);
                            }
                            bundle.putLong("creation_timestamp", record.creationTimestamp);
                            bundle.putBoolean("active", record.active);
                            bundle.putLong("triggered_timestamp", record.triggeredTimestamp);
                            // Written only when every check above passed.
                            store.backend.setProperty(bundle);
                        }
                    }
                }
            }
            // The record joins the deque tail even when it was rejected, so it counts toward the
            // limit for the rest of this call.
            arrayDeque.offer(record);
        }
    }
}
