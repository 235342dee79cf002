package com.ibm.meeting.compliance.plugin;

import java.util.List;

/**
 * Some Meeting Room specific facilities provided to the compliance process
 */
public interface MeetingRoomUtilProvider
{
    /**
     * Gets a list of the users in this room.
     * @param roomId the id of the room whose users we want.
     * @param includeGuests if true, the returned list will include non-registered users
     * @return a list of Strings, one for each user in the meeting.
     * @throws PluginException if an error occurs.
     */
    List<String> getUsers(String roomId, boolean includeGuests)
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
     * Gets the meeting room's owner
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
