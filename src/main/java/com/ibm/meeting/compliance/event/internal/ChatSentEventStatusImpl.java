package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.ChatSentEventStatus;
import com.ibm.meeting.compliance.event.EventType;
import com.ibm.meeting.compliance.plugin.User;

import java.util.List;

public class ChatSentEventStatusImpl extends EventStatusImpl implements ChatSentEventStatus {

	protected int m_eventType = EventType.CHAT_SENT_EVENT_TYPE;
	protected String m_message;
	protected List<String> m_tags;

	@Override
	public String getChatMessage() {
		return m_message;
	}

	@Override
	public void setChatMessage(String message) {
		m_message = message;
	}

	@Override
	public List<String> getChatTags() {
		return m_tags;
	}


	public ChatSentEventStatusImpl(User sender, String sessionId, String requestId, String message, List<String> tags) {
		super(sender, sessionId, requestId);
		this.m_message = message;
		this.m_tags = tags;
	}
	
	/**
	 * Creates a status from an event, copying its values including
	 * the event type, reason and status.
	 * @param e The event to copy
	 * @return The status for the event
	 */
	public static ChatSentEventStatusImpl statusFromEvent(ChatSentEventImpl e) {
		// The new status holds the event's tags list itself, not a copy, so later changes to that
		// list show in both.
		ChatSentEventStatusImpl stat = new ChatSentEventStatusImpl(
			e.getOriginatingUser(),
			e.getSessionId(),
			e.getRequestId(),
			e.getChatMessage(),
			e.getChatTags()
		);
		// The constructor only sets user, ids and content. Type, reason and status are copied
		// afterwards, or they would keep their defaults.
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
