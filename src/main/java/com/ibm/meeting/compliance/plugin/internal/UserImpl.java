/*
 * Plain value holder behind the User interface: constructors fill in the id and, optionally, IP,
 * name and anonymous flag, and the getters return them unchanged; only the anonymous flag can be
 * changed after construction.
 */
package com.ibm.meeting.compliance.plugin.internal;

import com.ibm.meeting.compliance.plugin.User;

public class UserImpl implements User {
	private String  m_id = null;
	private String  m_ip = null;
	private String  m_name = null;
	private boolean m_isAnonymous = false;

	/**
	 * IP and name stay null and the user counts as not anonymous.
	 */
	public UserImpl(String id) {
		m_id = id;
	}

	/**
	 * IP and name stay null here too.
	 */
	public UserImpl(String id, boolean isAnonymous) {
		m_id = id;
		m_isAnonymous = isAnonymous;
	}

	public UserImpl(String id, String ip, String name, boolean isAnonymous) {
		m_id = id;
		m_ip = ip;
		m_name = name;
		m_isAnonymous = isAnonymous;
	}

	/* (non-Javadoc)
	 * @see com.ibm.meeting.compliance.plugin.User#getId()
	 */
	@Override
	public String getId() {
		return m_id;
	}

	/**
	 * Overrides whatever flag the constructor set.
	 */
	public void setAnonymous(boolean anonymous) {
		m_isAnonymous = anonymous;
	}

	/* (non-Javadoc)
	 * @see com.ibm.meeting.compliance.plugin.User#isAnonymous()
	 */
	@Override
	public boolean isAnonymous() {
		return m_isAnonymous;
	}

	/* (non-Javadoc)
	 * @see com.ibm.meeting.compliance.plugin.User#getIp()
	 */
	@Override
	public String getIp() {
		return m_ip;
	}

	/* (non-Javadoc)
	 * @see com.ibm.meeting.compliance.plugin.User#getName()
	 */
	@Override
	public String getName() {
		return m_name;
	}
}
