/*
 * Makes a poll status into a mutable Event that the plugin can approve, modify or block. It adds
 * reason and status setters to the inherited poll fields and validates each status before storing
 * it.
 */
package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.PollSentEvent;
import com.ibm.meeting.compliance.plugin.User;

import java.util.List;

public class PollSentEventImpl extends PollSentEventStatusImpl implements
		PollSentEvent {
	public PollSentEventImpl(User user, String sessionId, String requestId,
			String question, List<String> answers, boolean isOpenChoiceAllowed) {
		super(user, sessionId, requestId, question, answers, isOpenChoiceAllowed);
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
		// Because the status is checked before the reason is written, an invalid status leaves
		// both unchanged.
		setStatus(status);
		setReason(reason);
	}

}
