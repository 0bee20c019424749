/*
 * Plugin frameworks, each with an external name. byName maps that name back to the constant, and
 * toString returns the name.
 */
package com.fyber.offerwall;

import java.util.HashMap;

public enum PluginFramework {

    UNITY("unity3d"),
    FLUTTER("flutter");

    public final static HashMap<String, PluginFramework> byName = new HashMap<>();

    static {
        // Enum static initializers run after every constant is built, so values() is complete
        // here. byName.get returns null for an unknown name.
        PluginFramework[] frameworks = PluginFramework.values();
        for(PluginFramework framework : frameworks) {
            byName.put(framework.frameworkName, framework);
        }
    }

    public final String frameworkName;

    PluginFramework(String name) {
        this.frameworkName = name;
    }

    @Override
    public final String toString()
    {
        // Concatenation therefore shows "unity3d", not "UNITY", while valueOf still needs the
        // constant name.
        return frameworkName;
    }
}
