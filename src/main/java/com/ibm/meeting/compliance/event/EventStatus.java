package com.ibm.meeting.compliance.event;

import com.ibm.meeting.compliance.plugin.MeetingRoomUtil;
import com.ibm.meeting.compliance.plugin.User;

/**
 * EventStatus objects just help the plugin realize what is the current status
 * of a meeting event. 
 *
 */
public interface EventStatus {

	/**
	 * Status codes accepted by Event.setStatus. Any other int is rejected, and the error message
	 * quotes these numbers 0, 1 and 2. Each new event starts as EVENT_OK_TYPE.
	 */
	public static final int EVENT_OK_TYPE = 0;
	public static final int EVENT_MODIFIED_TYPE = 1;
	public static final int EVENT_BLOCKED_TYPE = 2;

	/**
	 * Get a MeetingRoomUtil object implemented by the plugin vendor.
	 * This object may be useful within the compliance plugin for 
	 * getting additional information.
	 * @return MeetingRoomUtil object. 
	 */
	public MeetingRoomUtil getMeetingRoomUtil( );

	/**
	 * The request id for the meeting event.
	 * @return The id for the meeting event request.
	 */
	public String getRequestId( );

	/**
	 * The session id for the meeting event request.
	 * @return The session id for the meeting event request.
	 */
	public String getSessionId( );

	/**
	 * Meeting's event status. 
	 * @return One of EVENT_OK_TYPE, EVENT_MODIFIED_TYPE, or EVENT_BLOCKED_TYPE. 
	 */
	public int getStatus( );

	/**
	 * Type of meeting event, one of the values in EventType.
	 * @return Event type. 
	 */
	public int getEventType( );


	/**
	 * Get reason for the event result. Reason may be null.
	 * @return Result reason from the compliance plugin
	 */
	public String getReason( );

	/**
	 * Sender of the meeting event.
	 * @return User object of the meeting event sender/owner.
	 */
	public User getOriginatingUser( );

}
