/*
 * Wraps a chat message status as a mutable Event for the compliance plugin, adding the status and
 * reason setters. Statuses are checked by statusRangeCheck before being stored.
 */
package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.ChatSentEvent;
import com.ibm.meeting.compliance.plugin.User;

import java.util.List;

public class ChatSentEventImpl extends ChatSentEventStatusImpl implements
		ChatSentEvent {
	public ChatSentEventImpl(User sender, String sessionId, String requestId,
			String message, List<String> tags) {
		super(sender, sessionId, requestId, message, tags);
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
		// The status is set first, so a bad status throws before the reason changes.
		setStatus(status);
		setReason(reason);
	}

}
