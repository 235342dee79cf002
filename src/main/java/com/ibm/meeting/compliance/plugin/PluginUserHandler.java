package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.UserEvent;
import com.ibm.meeting.compliance.event.UserEventStatus;

/**
 * Interface to be implemented if receiving user join/leave events
 * @see PluginRegistration
 */
public interface PluginUserHandler extends PluginRegistration
{
    /**
     * A user is joining a room.
     * @param evt the User event context
     * @see UserEvent
     */
    public void userJoin(UserEvent evt);

    /**
     * A user has joined/left a room.
     * @param status the final status of the User event
     * @see UserEventStatus
     */
    public void onUserJoin(UserEventStatus status);
}
