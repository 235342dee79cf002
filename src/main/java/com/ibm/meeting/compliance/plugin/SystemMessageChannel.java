package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.EventStatus;

/**
 * A User Chat Channel is a special message class for sending out of band notifications about
 * the processing results from compliance checks.
 */
public interface SystemMessageChannel
{
    /**
     * gets the id of the session this channel belongs to
     */
    public String getSessionId();


    /**
     * Sends a system message to this user based upon the type of the event passed.
     * @param status the EventStatus that describes the changes that occured as a result of this event.
     */
    public void addSystemMessage(EventStatus status);

    /**
     * Adds a system message to this chat channel owner.
     * @param strFrom the user string of who sent the message.
     * @param strTo the internal identifier of who this message is to
     * @param strTxt the actual text of the message
     * @param bInclSysInfo whether to include 'From:' and other informational customizations to the text.
     */
    public void addSystemMessage(String strFrom, String strTo, String strTxt, boolean bInclSysInfo);
}
