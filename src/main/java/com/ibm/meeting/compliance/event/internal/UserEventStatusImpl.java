package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.EventType;
import com.ibm.meeting.compliance.event.UserEventStatus;
import com.ibm.meeting.compliance.plugin.User;

public class UserEventStatusImpl extends EventStatusImpl implements UserEventStatus {
	//USER_LEAVE_EVENT_TYPE for leave events, USER_JOIN_EVENT_TYPE otherwise
	protected int m_eventType;

	public UserEventStatusImpl(User user, String sessionId,
			String requestId, boolean isLeave) {
		super(user, sessionId, requestId);
		// True picks leave; otherwise the event counts as a join.
		if (isLeave)
			m_eventType = EventType.USER_LEAVE_EVENT_TYPE;
		else
			m_eventType = EventType.USER_JOIN_EVENT_TYPE;
	}
	
	/**
	 * Defaults to a join event.
	 */
	public UserEventStatusImpl(User user, String sessionId,
			String requestId) {
		this(user, sessionId, requestId, false);
	}
	
	/**
	 * Creates a status from an event, copying its values including
	 * the event type, reason and status.
	 * @param e The event to copy
	 * @return The status for the event
	 */
	public static UserEventStatusImpl statusFromEvent(UserEventImpl e) {
		UserEventStatusImpl stat = new UserEventStatusImpl(
			e.getOriginatingUser(),
			e.getSessionId(),
			e.getRequestId()
		);
		// Overwrites the join type the constructor chose, so a leave event keeps
		// USER_LEAVE_EVENT_TYPE. Reason and status are copied the same way.
		stat.m_eventType = e.getEventType();
		stat.m_reason = e.getReason();
		stat.m_status = e.getStatus();
		return stat;
	}

	@Override
	public int getEventType() {
		return m_eventType;
	}
}
