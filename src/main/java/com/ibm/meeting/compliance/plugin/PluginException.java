/*
 * Checked exception declared by every method of the meeting room utility interfaces; each
 * constructor passes its message and cause straight to Exception.
 */
package com.ibm.meeting.compliance.plugin;

/**
 * Exception thrown by methods in the MeetingRoomUtil interface.
 */
public class PluginException extends Exception {

    private static final long serialVersionUID = 1L;

    public PluginException() {
        super();
    }

    public PluginException(final String message) {
        super(message);
    }

    /**
     * With only a cause, the message becomes the cause's toString(), or null when the cause is
     * null.
     */
    public PluginException(final Throwable cause) {
        super(cause);
    }

    public PluginException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
