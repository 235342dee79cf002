package com.ibm.meeting.compliance.event;

import java.util.List;

/**
 * Status view of a poll. The question can be replaced, and open choice can only be switched off,
 * never on.
 */
public interface PollSentEventStatus extends EventStatus{
	/**
	 * Get the poll question
	 * @return The poll question
	 */
	String getQuestion();
	
	/**
	 * Set the poll question or modify the
	 * original user's question. 
	 * @param question The question to set
	 */
	void setQuestion(String question);
	
	/**
	 * Get the list of poll answer strings sent by
	 * the sender/owner.
	 * @return List list of poll answers
	 */
	List<String> getAnswers();
	
	/**
	 * Whether the sender/owner's poll allows open-ended choice.
	 * @return boolean allows open-ended choice
	 */
	boolean isOpenChoiceAllowed();
	
	
	
	/**
	 * Used to change user's poll to not allow any open-ended 
	 * answer.
	 */
	void disableOpenChoice();
}
