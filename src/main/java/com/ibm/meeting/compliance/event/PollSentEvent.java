package com.ibm.meeting.compliance.event;

/**
 * Represents a meeting event where a user has sent a poll in the
 * meeting. This object may be returned by the plug-in.
 */
public interface PollSentEvent extends Event, PollSentEventStatus{

}
