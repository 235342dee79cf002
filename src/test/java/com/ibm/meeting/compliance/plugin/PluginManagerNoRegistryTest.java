package com.ibm.meeting.compliance.plugin;

import static org.junit.Assert.*;

import com.ibm.meeting.compliance.plugin.internal.UserImpl;

import org.junit.Test;

/**
 * Discovery when no global extension registry is bound; runs in a JVM of its own.
 */
public class PluginManagerNoRegistryTest
{
    @Test
    public void noRegistryMeansNoActivePlugin()
    {
        // No bind here, so the manager finds no registry.
        PluginManager manager = PluginManager.getInstance();
        assertFalse(manager.chatPluginExists());
        // With no active plugin, the job returns null instead of a status.
        assertNull(manager.onChatSent(new UserImpl("u1", "127.0.0.1", "Ann", false), "s1", "room", "hi", null));
    }
}
