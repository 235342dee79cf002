package com.ibm.meeting.compliance.event;

/**
 * Represents a meeting event where a user has either joined or left
 * an active meeting. This object may be returned by the plug-in.
 */
public interface UserEvent extends Event, UserEventStatus{

}
