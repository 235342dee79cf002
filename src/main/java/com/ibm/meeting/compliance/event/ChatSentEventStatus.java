package com.ibm.meeting.compliance.event;

import java.util.List;

/**
 * Read-only view of a chat event. The message can be replaced, but getChatTags still reports the
 * tags of the original message.
 */
public interface ChatSentEventStatus extends EventStatus{
	/**
	 * Get the chat message sent by the user
	 * @return The chat message.
	 */
	public String getChatMessage();
	
	/**
	 * Set the chat message to be delivered. Can be used to modify the 
	 * original message sent by the user.
	 * @param message The message to set.
	 */
	public void setChatMessage(String message);
	
	/**
	 * Get all the HTML tags in the original chat message sent by the user
	 * @return List of HTML tags
	 */
	public List<String> getChatTags();
	
}
