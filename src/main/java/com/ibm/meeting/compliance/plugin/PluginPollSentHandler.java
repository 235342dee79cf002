package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.PollSentEvent;
import com.ibm.meeting.compliance.event.PollSentEventStatus;

/**
 * Interface to be implemented if receiving poll-send events
 * @see PluginRegistration
 */
public interface PluginPollSentHandler extends PluginRegistration
{
    /**
     * A poll is about to be sent.
     * @param evt the poll sent event
     * @see PollSentEvent
     */
    public void pollSent(PollSentEvent evt);

    /**
     * A poll has been sent.
     * @param status the final status of the poll sent event
     * @see PollSentEventStatus
     */
    public void onPollSent(PollSentEventStatus status);

}
