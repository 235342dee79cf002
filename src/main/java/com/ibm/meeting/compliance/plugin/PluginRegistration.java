package com.ibm.meeting.compliance.plugin;

import java.util.Properties;

/**
 * Interface to be implemented by compliance/notification plugins
 */
public interface PluginRegistration
{
    /**
     *   Indication that the host of the plugin is a point at which it makes
     *   sense to perform startup.
     *
     *   When the plugin is ready to receive events it should call pluginStarted
     *   on the given callback.
     *   @param props the properties for this plugin
     *   @param cb the plugin callback to use to indicate the plugin has loaded.
     */
    public void init(Properties props, PluginStartupCallback cb);

    /**
     *  Indication that the properties for the plugin have changed.
     *  @param props the properties changed for this plugin.
     */
    public void customPropertiesChanged(Properties props);

    /**
     *   Notification sent that a plugin should terminate.
     *
     *   When it receives this call it should stop accepting compliance events.
     */
    public void terminate();
}
