/*
 * Builds component holders for resource ids, all sharing one static lookup instance and the same
 * fixed trailing arguments.
 */
package app.ui.factory;

import components.ComponentHolder;

import lookup.RequestLookup;

import specs.ResourceKey;

public abstract class ComponentFactory {
    public static final RequestLookup factory = new RequestLookup();

    public static ComponentHolder create(int resourceId, Provider provider) {
        return new ComponentHolder(new ResourceKey(resourceId), provider, factory, 29, (byte) 0);
    }
}
