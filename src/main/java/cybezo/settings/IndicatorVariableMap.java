/*
 * Each typed overload passes straight to HashMap, so get answers null both for an unknown name and
 * for a name mapped to null.
 */
package cybezo.settings;

import java.util.HashMap;

import mivalia.DontObfuscate;

/**
 * The variables of an indicator by name: Boolean, Double, Integer or String values.
 */
public class IndicatorVariableMap extends HashMap implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    public Object get(String name) {
        return super.get(name);
    }

    /**
     * Replaces any value already under the name and returns that old value, or null when there was
     * none.
     */
    public Object put(String name, Boolean value) {
        return super.put(name, value);
    }

    public Object put(String name, Double value) {
        return super.put(name, value);
    }

    public Object put(String name, Integer value) {
        return super.put(name, value);
    }

    public Object put(String name, String value) {
        return super.put(name, value);
    }
}
