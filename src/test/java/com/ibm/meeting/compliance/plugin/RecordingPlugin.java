/*
 * Lets tests observe and steer PluginManager. init publishes the instance through s_instance and
 * reports itself started. Each check call (user join, poll, chat) records the event and then runs
 * the shared s_check consumer on it, and each notification appends the final status to m_notified.
 * These fields live as long as the JVM and are shared by every test, so tests reset s_check and
 * clear the lists before use.
 */
package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.ChatSentEvent;
import com.ibm.meeting.compliance.event.ChatSentEventStatus;
import com.ibm.meeting.compliance.event.Event;
import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.event.LibraryEventStatus;
import com.ibm.meeting.compliance.event.PollSentEvent;
import com.ibm.meeting.compliance.event.PollSentEventStatus;
import com.ibm.meeting.compliance.event.UserEvent;
import com.ibm.meeting.compliance.event.UserEventStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

/**
 * Test plugin for all four event kinds: it starts in init, runs the test's check on each check
 * call and records what it is handed.
 */
public class RecordingPlugin implements PluginUserHandler, PluginPollSentHandler,
                                        PluginChatSentHandler, PluginLibraryHandler
{
    /**
     * the instance PluginManager started
     */
    public static RecordingPlugin s_instance;
    /**
     * what the next check calls do to their event
     */
    public static Consumer<Event> s_check = evt -> {};

    public Properties m_initProps;
    public PluginStartupCallback m_callback;
    public final List<Event> m_checked = new ArrayList<Event>();
    public final List<EventStatus> m_notified = new ArrayList<EventStatus>();

    @Override
    public void init(Properties props, PluginStartupCallback cb)
    {
        // The instance is published here because the manager creates it and the tests have no
        // other way to reach it.
        s_instance = this;
        m_initProps = props;
        m_callback = cb;
        // Reporting the start lets events reach this plugin; SilentPlugin skips this call and
        // receives no events in the tests.
        cb.pluginStarted("test.recording");
    }

    private void check(Event evt)
    {
        // The event is recorded before s_check runs, so it is listed even if the check throws.
        m_checked.add(evt);
        s_check.accept(evt);
    }

    @Override
    public void userJoin(UserEvent evt) { check(evt); }
    @Override
    public void onUserJoin(UserEventStatus status) { m_notified.add(status); }
    @Override
    public void pollSent(PollSentEvent evt) { check(evt); }
    @Override
    public void onPollSent(PollSentEventStatus status) { m_notified.add(status); }
    @Override
    public void chatSent(ChatSentEvent evt) { check(evt); }
    @Override
    public void onChatSent(ChatSentEventStatus status) { m_notified.add(status); }
    @Override
    public void onLibraryEvent(LibraryEventStatus status) { m_notified.add(status); }
    @Override
    public void customPropertiesChanged(Properties props) {}
    @Override
    public void terminate() {}
}
