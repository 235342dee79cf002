package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.LibraryEventStatus;

/**
 * Interface to be implemented if receiving library events
 * @see PluginRegistration
 */
public interface PluginLibraryHandler extends PluginRegistration
{
    /**
     * Something library related happened.
     * @param status the event to process
     * @see LibraryEventStatus
     */
    public void onLibraryEvent(LibraryEventStatus status);
}
