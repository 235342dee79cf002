package com.ibm.meeting.compliance.event;

/**
 * All of the possible event types that can be sent to the compliance
 * plugin.
 */
public interface EventType {
	/**
	 * Values returned by getEventType. They must stay distinct because they tell the event kinds
	 * apart.
	 */
	public static final int USER_JOIN_EVENT_TYPE = 1;
	public static final int USER_LEAVE_EVENT_TYPE = 2;
	public static final int POLL_SENT_EVENT_TYPE = 3;
	public static final int CHAT_SENT_EVENT_TYPE = 4;

	/**
	 * Library events. Which one applies follows from the removed and shared flags.
	 */
	public static final int LIBRARY_ITEM_ADDED = 5;
	public static final int LIBRARY_ITEM_REMOVED = 6;
	public static final int LIBRARY_ITEM_SHARED = 7;

}
