package com.ibm.meeting.compliance.event;

/**
 * Event objects are delivered by the compliance system to the compliance
 * plugin. An Event represents a meeting activity that the plugin needs to 
 * either approve or block, or both approve/modify. Because a plugin may not
 * handle the Event and just pass it along, Event objects only expose methods 
 * to set an event status for approved, modified, or blocked. 
 */
public interface Event extends EventStatus {
	/**
	 * Used by the compliance plugin to set the status for this event. 
	 * @param status One of EVENT_MODIFIED_TYPE, EVENT_BLOCKED_TYPE, or EVENT_OK_TYPE. 
	 * @throws IllegalArgumentException when status is incorrect.
	 */
	public void setStatus(int status);

	/**
	 * Reason for the event status.
	 * @param reason Reason result for status. Can be null.
	 */
	public void setReason(String reason);

	/**
	 * Convenience method to set both the status and reason for this event. 
	 * @param status Status for event
	 * @param reason Reason for status
	 * @throws IllegalArgumentException when status is incorrect.
	 * @see #setStatus(int)
	 */
	public void setStatus(int status, String reason);


}
