/*
 * Makes a user join or leave status into a mutable Event, letting the plugin set its status and
 * reason. Each status is range-checked before it is stored.
 */
package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.UserEvent;
import com.ibm.meeting.compliance.plugin.User;

public class UserEventImpl extends UserEventStatusImpl implements UserEvent {
	public UserEventImpl(User user, String sessionId, String requestId,
			boolean isLeave) {
		super(user, sessionId, requestId, isLeave);
	}

	@Override
	public void setReason(String reason) {
		m_reason = reason;
	}

	@Override
	public void setStatus(int status) {
		statusRangeCheck(status);
		m_status = status;
	}

	@Override
	public void setStatus(int status, String reason) {
		// Runs after setStatus, so a rejected status never changes the reason.
		setStatus(status);
		setReason(reason);
	}

}
