/*
 * Holds a sent poll's question, answers and open-choice flag on top of the shared event state. The
 * question can be replaced and open choice switched off, but the answers list is stored by
 * reference and never copied. statusFromEvent turns an Event into a plain status that keeps its
 * decision.
 */
package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.EventType;
import com.ibm.meeting.compliance.event.PollSentEventStatus;
import com.ibm.meeting.compliance.plugin.User;

import java.util.List;

public class PollSentEventStatusImpl extends EventStatusImpl implements
		PollSentEventStatus {
	protected int m_eventType = EventType.POLL_SENT_EVENT_TYPE;
	protected String m_question;
	protected List<String> m_answers;
	protected boolean m_isOpenChoiceAllowed;

	@Override
	public String getQuestion() {
		return m_question;
	}
	@Override
	public void setQuestion(String question) {
		m_question = question;
	}
	@Override
	public List<String> getAnswers() {
		return m_answers;
	}
	@Override
	public boolean isOpenChoiceAllowed() {
		return m_isOpenChoiceAllowed;
	}
	@Override
	public void disableOpenChoice() {
		// This can only turn open choice off; no method here turns it back on.
		m_isOpenChoiceAllowed = false;
	}
	public PollSentEventStatusImpl(User user, String sessionId,
			String requestId, String question, List<String> answers, boolean isOpenChoiceAllowed) {
		super(user, sessionId, requestId);
		this.m_question = question;
		this.m_answers = answers;
		this.m_isOpenChoiceAllowed = isOpenChoiceAllowed;
	}
	
	/**
	 * The constructor sets only ids and content, so the event type, reason and status are copied
	 * by direct field writes. For example, an event blocked with reason "spam" gives a status that
	 * returns 2 and "spam". The answers list is shared with the event, not copied.
	 */
	public static PollSentEventStatusImpl statusFromEvent(PollSentEventImpl e) {
		PollSentEventStatusImpl stat = new PollSentEventStatusImpl(
			e.getOriginatingUser(),
			e.getSessionId(),
			e.getRequestId(),
			e.getQuestion(),
			e.getAnswers(),
			e.isOpenChoiceAllowed()
		);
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
