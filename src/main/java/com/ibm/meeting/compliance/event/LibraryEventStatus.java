package com.ibm.meeting.compliance.event;

/**
 * Added, removed and shared entries all use this view. The event type tells them apart.
 */
public interface LibraryEventStatus extends EventStatus {
	
	/**
	 * Name of library entry.
	 * @return Name
	 */
	public String getEntryName();
	
	/**
	 * Whether the entry was removed or not.
	 * At most one of isRemoved() and isShared() is true.
	 * @return True if removed, false otherwise
	 */
	public boolean isRemoved();
	
	/**
	 * Whether the entry was shared or not.
	 * At most one of isRemoved() and isShared() is true.
	 * @return True if shared, false otherwise
	 */
	public boolean isShared();
}
