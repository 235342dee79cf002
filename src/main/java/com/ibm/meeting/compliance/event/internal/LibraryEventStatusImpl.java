package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.event.EventType;
import com.ibm.meeting.compliance.event.LibraryEventStatus;
import com.ibm.meeting.compliance.plugin.User;

/**
 * This represents an event for an action on an entry in a library:
 * the entry was added, removed or shared.
 */
public class LibraryEventStatusImpl extends EventStatusImpl implements LibraryEventStatus {
	
	protected int m_eventType;
	protected String m_entryName;
	protected boolean m_isRemoved;
	protected boolean m_isShared;
	
	/**
	 * Constructor for a LibraryEventStatusImpl.
	 * 
	 * @param user User that originated the event
	 * @param sessionId Session ID
	 * @param reqId Request ID
	 * @param isRemoved If removed; takes precedence over isShared
	 * @param isShared If shared; added when neither flag is set
	 * @param entryName Name of entry
	 */
	public LibraryEventStatusImpl( User user,
			String sessionId, String reqId, boolean isRemoved, boolean isShared,
			String entryName ) {
		super( user, sessionId, reqId );		
		
		// Removed wins over shared. With both flags true, the type is LIBRARY_ITEM_REMOVED and
		// isShared() stays false, so at most one flag is ever true.
		if( isRemoved ) {
			m_eventType = EventType.LIBRARY_ITEM_REMOVED;
			m_isRemoved = true;
		} else if ( isShared ) {
			m_eventType = EventType.LIBRARY_ITEM_SHARED;
			m_isShared = true;
		} else {
			// Neither flag set means an add, and both boolean fields stay false.
			m_eventType = EventType.LIBRARY_ITEM_ADDED;
		}
		
		m_entryName = entryName;
	}
	
	@Override
	public int getEventType() {
		return m_eventType;
	}

	@Override
	public String getEntryName() {
		return m_entryName;
	}

	@Override
	public boolean isRemoved() {
		return m_isRemoved;
	}

	@Override
	public boolean isShared() {
		return m_isShared;
	}
	
}
