package com.ibm.meeting.compliance.event;

/**
 * Represents a meeting event where a user has sent a message via the text
 * chat channel of the meeting. This object may be returned by the plug-in.
 */
public interface ChatSentEvent extends Event, ChatSentEventStatus {
}
