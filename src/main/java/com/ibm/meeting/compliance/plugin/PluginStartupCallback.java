package com.ibm.meeting.compliance.plugin;

/**
 * Provides the plugin a callback facility. The plugin uses this facility to signal
 * that it has started and is ready to receive events.
 */
public interface PluginStartupCallback
{
    /**
     * Indicates that the plugin has started and begins to receive callbacks for events.
     * @param pluginName the name of this plugin.
     */
    public void pluginStarted(String pluginName);
}
