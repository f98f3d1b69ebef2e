package com.tencent.cloudsdk;

/**
 * Finds the class that serves a protocol command: the plugin's class when it is loaded, else the SDK's
 * default one.
 */
public final class ProtocolRegistry {
    private static final ProtocolRegistry instance = new ProtocolRegistry();

    public static ProtocolRegistry getInstance() {
        return instance;
    }

    /**
     * @return the plugin class, else the default class, null when neither loads
     */
    public final Class getProtocolClass(CloudProtocolType type, String pluginClassName, String defaultClassName) {
        for (String name : new String[] {pluginClassName, defaultClassName}) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                LogDispatcher.log("ProtocolRegistry", type.getName() + ": no " + name);
            }
        }
        return null;
    }
}
