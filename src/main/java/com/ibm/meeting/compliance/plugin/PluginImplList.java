package com.ibm.meeting.compliance.plugin;

import java.util.ArrayList;
import java.util.List;

/*
 * A List of plugin implementations. There are enough calls that the underlying implementation
 * has been wrapped so that we can hide the underlying data structure and protect from any
 * future desire to change implementations
 */
public class PluginImplList
{
    /**
     * a simple List used to store and manage a list of PluginImpls
     */
    private List<PluginImpl> _list = new ArrayList<PluginImpl>();

    /**
     * adds a plugin to the list
     * @param impl the PluginImpl to add
     */
    public void add(PluginImpl impl)
    {
        // No duplicate check: adding the same PluginImpl twice makes it receive each event twice.
        _list.add(impl);
    }

    /**
     * removes a plugin from the list
     * @param impl the PluginImpl to remove
     */
    public void remove(PluginImpl impl)
    {
        // Removes only the first matching entry, compared with equals, which PluginImpl leaves as
        // identity.
        _list.remove(impl);
    }

    /**
     * determines if the list is empty.
     * @return true if the list is empty.
     */
    public boolean isEmpty()
    {
        // Callers use this to skip all event work, including request id generation, when no plugin
        // listens.
        return _list.isEmpty();
    }

    /**
     * gets the size of the list
     * @return the number of items in the list.
     */
    public int size()
    {
        return _list.size();
    }

    /**
     * gets a plugin from the list by index
     * @param index the index of the plugin we want.
     */
    public PluginImpl get(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside zero to size() minus one.
        return _list.get(index);
    }
}
