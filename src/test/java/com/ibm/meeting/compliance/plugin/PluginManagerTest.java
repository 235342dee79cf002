/*
 * Drives PluginManager through its event entry points as the meeting server would, with
 * RecordingPlugin and SilentPlugin loaded from a registry file bound once for the class. Each test
 * sets RecordingPlugin.s_check to decide what the check call does to the event. It then asserts on
 * the returned status and on what the plugin recorded. The manager and the recording plugin are
 * shared across tests, so reset clears the recorded lists and the check before each test. Tests
 * that register a room provider or system message channels remove them again before they end.
 */
package com.ibm.meeting.compliance.plugin;

import static org.junit.Assert.*;

import com.ibm.meeting.compliance.event.ChatSentEvent;
import com.ibm.meeting.compliance.event.ChatSentEventStatus;
import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.event.EventType;
import com.ibm.meeting.compliance.event.LibraryEventStatus;
import com.ibm.meeting.compliance.event.PollSentEvent;
import com.ibm.meeting.compliance.event.PollSentEventStatus;
import com.ibm.meeting.compliance.event.UserEventStatus;
import com.ibm.meeting.compliance.plugin.internal.UserImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.GlobalExtensionRegistry;

/**
 * The event jobs, called as the meeting server calls them.
 */
public class PluginManagerTest
{
    /**
     * One non-guest user originates every event in these tests.
     */
    private final User m_user = new UserImpl("u1", "127.0.0.1", "Ann", false);
    private PluginManager m_manager;
    private RecordingPlugin m_plugin;

    @BeforeClass
    public static void bindRegistry() throws Exception
    {
        // The registry is bound before any test calls getInstance, so discovery finds the listed
        // plugins; bind does nothing on later calls in the same JVM.
        GlobalExtensionRegistry.bind("compliance-test-plugins.xml");
    }

    @Before
    public void reset()
    {
        m_manager = PluginManager.getInstance();
        // PluginManager creates the plugin itself, so the test reaches it only through the static
        // that init set.
        m_plugin = RecordingPlugin.s_instance;
        m_plugin.m_checked.clear();
        m_plugin.m_notified.clear();
        // A no-op check stops one test's blocking or editing rule from leaking into the next test.
        RecordingPlugin.s_check = evt -> {};
    }

    @Test
    public void discoveryStartsRegisteredPlugins()
    {
        // init is expected to receive null properties and the manager itself as the startup
        // callback.
        assertNull(m_plugin.m_initProps);
        assertSame(m_manager, m_plugin.m_callback);
        assertTrue(m_manager.userPluginExists());
        assertTrue(m_manager.pollingPluginExists());
        assertTrue(m_manager.chatPluginExists());
        assertTrue(m_manager.libraryPluginExists());

        // SilentPlugin's init ran, but it never reported itself started, so the test expects the
        // chat event never to reach it.
        assertTrue(SilentPlugin.s_initCalled);
        m_manager.onChatSent(m_user, "s1", "room", "hi", null);
        assertEquals(0, SilentPlugin.s_events);
    }

    @Test
    public void userJoinIsCheckedAndLeaveIsNot()
    {
        // The check blocks every event, and the join status must carry that block and reason; it
        // must also be the same object that onUserJoin received.
        RecordingPlugin.s_check = evt -> evt.setStatus(EventStatus.EVENT_BLOCKED_TYPE, "not invited");
        UserEventStatus join = m_manager.onUserEvent(m_user, "s1", "room", false);
        assertEquals(EventType.USER_JOIN_EVENT_TYPE, join.getEventType());
        assertEquals(EventStatus.EVENT_BLOCKED_TYPE, join.getStatus());
        assertEquals("not invited", join.getReason());
        assertSame(join, m_plugin.m_notified.get(0));

        m_plugin.m_checked.clear();
        // Leaving is notified but not checked: the check list stays empty and the status stays OK
        // even though the blocking check is still set.
        UserEventStatus leave = m_manager.onUserEvent(m_user, "s1", "room", true);
        assertTrue(m_plugin.m_checked.isEmpty());
        assertEquals(EventType.USER_LEAVE_EVENT_TYPE, leave.getEventType());
        assertEquals(EventStatus.EVENT_OK_TYPE, leave.getStatus());
        // Index 1, because the join notification is at index 0.
        assertSame(leave, m_plugin.m_notified.get(1));
    }

    @Test
    public void pollChangesReachStatusAndNotification()
    {
        // The check edits the poll in place, and the returned status must show the edited
        // question, unchanged answers and open choice off.
        RecordingPlugin.s_check = evt -> {
            PollSentEvent poll = (PollSentEvent) evt;
            poll.setQuestion(poll.getQuestion() + "?");
            poll.disableOpenChoice();
            poll.setStatus(EventStatus.EVENT_MODIFIED_TYPE, "edited");
        };
        List<String> answers = Arrays.asList("yes", "no");
        PollSentEventStatus status = m_manager.onPollSent(m_user, "s1", "room", "Lunch", answers, true);
        assertEquals("Lunch?", status.getQuestion());
        assertEquals(answers, status.getAnswers());
        assertFalse(status.isOpenChoiceAllowed());
        assertEquals(EventStatus.EVENT_MODIFIED_TYPE, status.getStatus());
        assertEquals("edited", status.getReason());
        assertSame(status, m_plugin.m_notified.get(0));
    }

    @Test
    public void chatChangesReachStatusAndNotification()
    {
        RecordingPlugin.s_check = evt -> {
            ((ChatSentEvent) evt).setChatMessage("[removed]");
            evt.setStatus(EventStatus.EVENT_MODIFIED_TYPE, "secret");
        };
        ChatSentEventStatus status = m_manager.onChatSent(m_user, "s1", "room", "pw 1234", null);
        assertEquals(EventType.CHAT_SENT_EVENT_TYPE, status.getEventType());
        assertEquals("[removed]", status.getChatMessage());
        assertEquals(EventStatus.EVENT_MODIFIED_TYPE, status.getStatus());
        assertEquals("secret", status.getReason());
        assertSame(status, m_plugin.m_notified.get(0));
    }

    @Test
    public void eventsAnswerRoomFactsFromTheProvider() throws PluginException
    {
        // Each answer is built from its arguments, so getMeetingRoomName("r1") gives "r1 name" and
        // shows that the room id passed through unchanged.
        PluginManager.registerMeetingRoomUtilProvider(new MeetingRoomUtilProvider() {
            public List<String> getUsers(String roomId, boolean includeGuests) { return Arrays.asList(roomId + ":ann"); }
            public String getMeetingRoomName(String roomId) { return roomId + " name"; }
            public String getMeetingCallInfo(String roomId) { return roomId + " call"; }
            public String getMeetingRoomOwner(String roomId) { return roomId + " owner"; }
            public boolean isManager(String roomId, String userId) { return userId.equals("ann"); }
        });
        ChatSentEventStatus status = m_manager.onChatSent(m_user, "s1", "room", "hi", null);
        MeetingRoomUtil util = status.getMeetingRoomUtil();
        // getCurrentUsers is answered by the provider's getUsers, which gives ["r1:ann"] for "r1".
        assertEquals(Arrays.asList("r1:ann"), util.getCurrentUsers("r1"));
        assertEquals("r1 name", util.getMeetingRoomName("r1"));
        assertEquals("r1 call", util.getMeetingCallInfo("r1"));
        assertEquals("r1 owner", util.getMeetingRoomOwner("r1"));
        assertTrue(util.isManager("r1", "ann"));
        assertFalse(util.isManager("r1", "bob"));

        // The status was obtained while the provider was registered, yet the lookup must throw
        // once the provider is gone, so the lookup uses whatever provider is registered when it is
        // made.
        PluginManager.registerMeetingRoomUtilProvider(null);
        try
        {
            status.getMeetingRoomUtil().getMeetingRoomOwner("r1");
            fail("a lookup without a provider must throw");
        }
        catch(PluginException e)
        {
        }
    }

    @Test
    public void libraryEventsAreAddedSharedOrRemoved()
    {
        // The two flags after the room id choose the type: (true, false) is added, (true, true) is
        // shared and (false, false) is removed.
        LibraryEventStatus added = m_manager.onLibraryEvent(m_user, "s1", "room", true, false, "a.txt");
        assertEquals(EventType.LIBRARY_ITEM_ADDED, added.getEventType());
        assertFalse(added.isRemoved());
        assertFalse(added.isShared());
        assertEquals("a.txt", added.getEntryName());

        LibraryEventStatus shared = m_manager.onLibraryEvent(m_user, "s1", "room", true, true, "b.txt");
        assertEquals(EventType.LIBRARY_ITEM_SHARED, shared.getEventType());
        assertTrue(shared.isShared());

        LibraryEventStatus removed = m_manager.onLibraryEvent(m_user, "s1", "room", false, false, "a.txt");
        assertEquals(EventType.LIBRARY_ITEM_REMOVED, removed.getEventType());
        assertTrue(removed.isRemoved());

        // Library events reach the plugin only as notifications, and they arrive in call order.
        assertEquals(Arrays.asList(added, shared, removed), m_plugin.m_notified);
    }

    /**
     * a channel that keeps what it is sent
     */
    private static class Channel implements SystemMessageChannel
    {
        private final String m_sessionId;
        /**
         * Statuses passed to the status overload of addSystemMessage; the string overload keeps
         * nothing.
         */
        final List<EventStatus> m_messages = new ArrayList<EventStatus>();

        Channel(String sessionId) { m_sessionId = sessionId; }
        public String getSessionId() { return m_sessionId; }
        public void addSystemMessage(EventStatus status) { m_messages.add(status); }
        public void addSystemMessage(String strFrom, String strTo, String strTxt, boolean bInclSysInfo) {}
    }

    @Test
    public void systemMessagesGoToTheEventsSession()
    {
        // Only the channel whose session id matches the event's session, s1, may receive the
        // status.
        Channel mine = new Channel("s1");
        Channel other = new Channel("s2");
        m_manager.addSystemMessageChannel(mine);
        m_manager.addSystemMessageChannel(other);
        ChatSentEventStatus status = m_manager.onChatSent(m_user, "s1", "room", "hi", null);
        assertEquals(Arrays.asList(status), mine.m_messages);
        assertTrue(other.m_messages.isEmpty());

        // Once both channels are removed, a further event on s1 must leave mine with its single
        // message; removing them also keeps them from reaching later tests through the shared
        // manager.
        m_manager.removeSystemMessageChannel(mine);
        m_manager.removeSystemMessageChannel(other);
        m_manager.onUserEvent(m_user, "s1", "room", true);
        assertEquals(1, mine.m_messages.size());
    }
}
