/*
 * Holds the state shared by every event and status object: originating user, session and request
 * ids, reason, status and an optional JSON string. Subclasses supply getEventType, and the Event
 * subclasses write m_reason and m_status directly after validating the status with
 * statusRangeCheck. getMeetingRoomUtil is not stored per object; each call goes to PluginManager.
 */
package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.plugin.MeetingRoomUtil;
import com.ibm.meeting.compliance.plugin.PluginManager;
import com.ibm.meeting.compliance.plugin.User;

/**
 * Common base class for EventStatus objects
 */
public abstract class EventStatusImpl implements EventStatus {
	
	protected User m_user;
	/**
	 * Starts as an empty string, so getReason returns "" rather than null until a setter stores a
	 * value, which may be null.
	 */
	protected String m_reason = "";
	protected String m_reqId;
	protected String m_sessionId;
	/**
	 * An event whose status is never set reports EVENT_OK_TYPE, that is, approved.
	 */
	protected int m_status = EVENT_OK_TYPE;
	protected String m_json = null;
	
	/**
	 * Common utility object to get information like room name, 
	 * call info, user names, taken from the PluginManager.
	 */
	@Override
	public MeetingRoomUtil getMeetingRoomUtil() {
		return PluginManager.getMeetingRoomUtil();
	}

	public EventStatusImpl() {
	}

	public EventStatusImpl(User user, String sessionId,
			String requestId) {
		m_user = user;
		m_sessionId = sessionId;
		m_reqId = requestId;
	}
	
	@Override
	public User getOriginatingUser() {
		return m_user;
	}

	@Override
	public String getReason() {
		return m_reason;
	}

	@Override
	public String getRequestId() {
		return m_reqId;
	}

	@Override
	public String getSessionId() {
		return m_sessionId;
	}

	@Override
	public int getStatus() {
		return m_status;
	}

	protected void setUser(User user) {
		m_user = user;
	}
	protected void setReqId(String reqId) {
		m_reqId = reqId;
	}
	protected void setSessionId(String sessionId) {
		m_sessionId = sessionId;
	}

	public String getJson() {
		return m_json;
	}

	public void setJson(String json) {
		this.m_json = json;
	}
	
	/**
	 * Accepts exactly 0, 1 or 2; for example 3 or -1 throws IllegalArgumentException. The check
	 * stores nothing, so callers must assign the status afterwards.
	 */
	protected void statusRangeCheck(int status) {
		boolean check = status == EVENT_OK_TYPE || 
			status == EVENT_MODIFIED_TYPE || 
			status == EVENT_BLOCKED_TYPE;
		if( !check ) {
			throw new IllegalArgumentException("Event.setStatus must be one of EVENT_OK_TYPE, EVENT_MODIFIED_TYPE, or EVENT_BLOCKED_TYPE (0, 1, or 2 respectively)");
		}
	}
}
