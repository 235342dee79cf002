package com.ibm.meeting.compliance.event;

/**
 * Represents a meeting event where a user has either joined or left
 * a meeting.
 */
public interface UserEventStatus extends EventStatus{

}
