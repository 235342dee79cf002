package com.ibm.meeting.compliance.event.internal;

import com.ibm.meeting.compliance.plugin.MeetingRoomUtil;
import com.ibm.meeting.compliance.plugin.MeetingRoomUtilProvider;
import com.ibm.meeting.compliance.plugin.PluginException;

import java.util.List;
import java.util.logging.Logger;

/**
 * This is an implementation of the MeetingRoomUtil object that references a set of services
 * that were passed as a constructor argument. 
 */
public class MeetingRoomUtilImpl implements MeetingRoomUtil {
	static public String CHANNEL_NAME = "CHAT";
	
	/**
	 * May be null. Every lookup then logs a warning and throws PluginException instead of
	 * returning a default.
	 */
	private MeetingRoomUtilProvider m_provider = null;
	
	private static Logger logger = Logger.getLogger(MeetingRoomUtilImpl.class.getName());

	/**
	 * The provider is kept as passed. A null one is accepted here and fails only at the first
	 * lookup.
	 */
	public MeetingRoomUtilImpl(MeetingRoomUtilProvider provider) {
		super();
		m_provider = provider;
		
	}
	/**
	 * List of the current users in the room. This list does not include users who
	 * have left room.
	 * @throws PluginException if there is no MeetingRoomUtilProvider set
	 * @return List of users.
	 */
	@Override
	public List<String> getCurrentUsers(String roomId) throws PluginException {
		// True selects current users only, so users who have left are excluded.
		return getUsers(roomId, true);
	}
	@Override
	public String getMeetingRoomName(String roomId) throws PluginException {
		String roomName = null;
		// The provider's answer is returned as it is. Without a provider this throws rather than
		// returning null.
		if( m_provider != null ) {
			roomName = m_provider.getMeetingRoomName(roomId);
		} else { 
			logger.warning("NULL MeetingRoomUtilProvider");
			throw new PluginException("NULL MeetingRoomUtilProvider");
		}
		
		return roomName;
	}
	
	/**
	 * List of users in the room. 
	 * @param roomId Meeting ID
	 * @param getCurrentUsers True to get current users, False otherwise
	 * @return List of users in the room
	 * @throws PluginException for errors from the MeetingRoomUtilProvider
	 */
	private List<String> getUsers(String roomId, boolean getCurrentUsers) throws PluginException {
		List<String> userList = null;
		
		if( m_provider != null ) {
			// The flag is passed through unchanged, and the provider decides what false returns.
			userList = m_provider.getUsers(roomId, getCurrentUsers);
		} else { 
			logger.warning("NULL MeetingRoomUtilProvider");
			throw new PluginException("NULL MeetingRoomUtilProvider");
		}
		
		return userList;
	}
	
	@Override
	public String getMeetingCallInfo(String roomId) throws PluginException {
		String callIdInfo = null;
		if( m_provider != null ) {
			callIdInfo = m_provider.getMeetingCallInfo(roomId);
		} else {
			logger.warning("NULL MeetingRoomUtilProvider");
			throw new PluginException("NULL MeetingRoomUtilProvider");
		}
		
		return callIdInfo;
	}
	
	@Override
	public String getMeetingRoomOwner(String roomId) throws PluginException {
		String ownerName = null;
		if( m_provider != null ) {
			ownerName = m_provider.getMeetingRoomOwner(roomId);
		} else { 
			logger.warning("NULL MeetingRoomUtilProvider");
			throw new PluginException("NULL MeetingRoomUtilProvider");
		}
		
		return ownerName;
	}
	/**
	 * Checks whether the user is a manager in the room
	 * 
	 * @param roomId Meeting ID
	 * @param userId User ID
	 * @return true if user is a manager
	 * @throws PluginException if there is an error
	 */
	@Override
	public boolean isManager(String roomId, String userId) throws PluginException {
		boolean isManager = false;
		if( m_provider != null ) {
			// False comes only from the provider; a missing provider throws instead of reporting
			// false.
			isManager = m_provider.isManager(roomId, userId);
		} else { 
			logger.warning("NULL MeetingRoomUtilProvider");
			throw new PluginException("NULL MeetingRoomUtilProvider");
		}

		return isManager;
	}
}
