package com.ibm.meeting.compliance.plugin;

/**
 * User information for compliance processing
 */
public interface User
{
    /**
     * gets the internal ID for this user
     * @return a String Id for this user. Internal format can not be assumed.
     */
    public String getId();

    /**
     * determines whether this is an anonymous/guest user
     * @return true if this user is anonymous/guest. False otherwise.
     */
    public boolean isAnonymous();

    /**
     * gets the network’s/systems printable identifier for this user
     * @return a String representation of a user for display or tracking
     */
    public String getName();

    /**
     * gets the ip address for this user
     * @return the ip address of the user
     */
    public String getIp();
}
