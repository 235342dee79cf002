package com.ibm.meeting.compliance.plugin;

import java.util.List;

/**
 * Some Meeting Room specific facilities provided to the compliance process
 */
public interface MeetingRoomUtil
{
    /**
     * Get a list of the members in this room.
     * @param roomId the id of the room whose members we want.
     * @return a list of Strings, one for each member in the meeting.
     * @throws PluginException if an error occurs.
     */
    List<String> getCurrentUsers(String roomId)
        throws PluginException;

    /**
     * Gets the room name
     * @param roomId the ID of the room in which the message was sent.
     * @return the room's name
     */
    String getMeetingRoomName(String roomId)
        throws PluginException;

    /**
     * Gets the URL of the room call-in info
     * @param roomId the ID of the room in which the message was sent.
     * @return a URL representing the meeting's call in info, or null if info unavailable.
     */
    String getMeetingCallInfo(String roomId)
        throws PluginException;

    /**
     * Gets the id of the meeting room's owner
     * @param roomId the ID of the room whose owner we're getting.
     * @return the id of the meeting room owner.
     */
    String getMeetingRoomOwner(String roomId)
        throws PluginException;

    /**
     * Checks if the given user is a manager in the meeting room.
     * @param roomId the ID of the room in which we're checking roles.
     * @param userId the user whose role we're checking.
     */
    boolean isManager(String roomId, String userId)
        throws PluginException;
}
