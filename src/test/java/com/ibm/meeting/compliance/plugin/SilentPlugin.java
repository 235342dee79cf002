/*
 * A chat plugin whose init only sets a flag; its counters let PluginManagerTest confirm that init
 * ran and that no chat check or notification reached it.
 */
package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.ChatSentEvent;
import com.ibm.meeting.compliance.event.ChatSentEventStatus;

import java.util.Properties;

/**
 * Test chat plugin that is registered but never calls pluginStarted.
 */
public class SilentPlugin implements PluginChatSentHandler
{
    public static boolean s_initCalled = false;
    /**
     * Counts both check and notification calls; the tests expect it to stay zero.
     */
    public static int s_events = 0;

    @Override
    public void init(Properties props, PluginStartupCallback cb) { s_initCalled = true; }
    @Override
    public void chatSent(ChatSentEvent evt) { s_events++; }
    @Override
    public void onChatSent(ChatSentEventStatus status) { s_events++; }
    @Override
    public void customPropertiesChanged(Properties props) {}
    @Override
    public void terminate() {}
}
