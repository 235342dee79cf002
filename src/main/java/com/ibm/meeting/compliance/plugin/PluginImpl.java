package com.ibm.meeting.compliance.plugin;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * class for holding plugin implementations in the PluginManager
 * implementations may be enabled or disabled
 * have a weight for processing priority vs other plugins
 * may be mandatory.
 */
public class PluginImpl
{
    /**
     * the name of this plugin.
     */
    private String _pluginName;
    /**
     * the implementation class for this plugin
     */
    private PluginRegistration _pluginImpl;
    /**
     * an enabled/disabled indicator for this plugin
     */
    private boolean _enabled = true;
    /**
     * the weight for ordered processing of plugins
     */
    private int _weight = 1;
    /**
     * indicates whether this plugin can be disabled
     */
    private boolean _mandatory = true;
    /**
     * the Java Properties associated with this plugin
     */
    private Properties _properties = null;
    /**
     * a Java Logger for trace messages
     */
    private static Logger logger = Logger.getLogger(PluginImpl.class.getName());

    /**
     * Constructor for the PluginImpl class
     * @param pluginName the name of this plugin
     * @param pluginImpl the implementation for this plugin.
     */
    public PluginImpl(String pluginName, PluginRegistration pluginImpl)
    {
        // Only name and implementation are set here; enabled, weight, mandatory and properties
        // keep their field defaults (true, 1, true, null).
        _pluginName = pluginName;
        _pluginImpl = pluginImpl;
        // The guard avoids building the trace string when FINER is off.
        if(logger.isLoggable(Level.FINER))
        {
            logger.finer("PluginImpl(): pluginName["+_pluginName+"]"
                         +"_weight["+_weight+"]"
                         +"_mandatory["+_mandatory+"]"
                         +"_properties["+_properties+"]");
        }
    }

    /**
     * Getter method for _enabled. _enabled has default value true
     * @return true if the plugin is enabled, false otherwise
     */
    public boolean isEnabled()
    {
        // Nothing shown here ever changes this, so every plugin reports enabled unless the field
        // default is changed.
        return _enabled;
    }

    /**
     * Getter method for _pluginImpl.
     * @return the implementation object of this plugin
     */
    public Object getImplementation()
    {
        // Returned as Object so callers cast to the handler interface they need; a cast to an
        // interface the plugin does not implement throws ClassCastException.
        return _pluginImpl;
    }
}
