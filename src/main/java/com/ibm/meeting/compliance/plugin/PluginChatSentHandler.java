package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.ChatSentEvent;
import com.ibm.meeting.compliance.event.ChatSentEventStatus;

/**
 * Interface to be implemented if receiving chat-send events
 * @see PluginRegistration
 */
public interface PluginChatSentHandler extends PluginRegistration
{
    /**
     * A chat message is about to be sent.
     * @param evt the event to process
     * @see ChatSentEvent
     */
    public void chatSent(ChatSentEvent evt);

    /**
     * A chat message has been sent.
     * @param status the final status of the event
     * @see ChatSentEventStatus
     */
    public void onChatSent(ChatSentEventStatus status);
}
