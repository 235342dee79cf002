/*
 * Runs a one-room console session against PluginManager. main binds the registry, registers a Room
 * provider backed by the host's member list, and passes each input line to handle. handle opens a
 * Session for each new user name, registers it as that session's system message channel, calls the
 * matching PluginManager entry point, and keeps m_room in step with joins and leaves. describe
 * turns a status into one line for both the host and SamplePlugin. A malformed line raises
 * IllegalArgumentException, which is printed without stopping the loop.
 */
package example;

import com.ibm.meeting.compliance.event.ChatSentEventStatus;
import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.event.LibraryEventStatus;
import com.ibm.meeting.compliance.event.PollSentEventStatus;
import com.ibm.meeting.compliance.plugin.MeetingRoomUtilProvider;
import com.ibm.meeting.compliance.plugin.PluginManager;
import com.ibm.meeting.compliance.plugin.SystemMessageChannel;
import com.ibm.meeting.compliance.plugin.User;
import com.ibm.meeting.compliance.plugin.internal.UserImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.GlobalExtensionRegistry;

/**
 * Example host: plays the meeting server's part for one room. It reads one event a line from
 * standard input, calls PluginManager and prints the final status.
 */
public class ExampleHost
{
    private static final String ROOM_ID = "room-1";
    private static final String USAGE = "usage: join|guest|leave USER | chat USER TEXT"
        + " | poll USER QUESTION|ANSWER|ANSWER... | add|share|remove USER NAME";
    /**
     * Indexed by the event type code, so code 1 prints USER_JOIN and index 0 holds a placeholder.
     */
    private static final String[] EVENT_TYPES = {"?", "USER_JOIN", "USER_LEAVE", "POLL_SENT", "CHAT_SENT",
                                                 "LIBRARY_ITEM_ADDED", "LIBRARY_ITEM_REMOVED",
                                                 "LIBRARY_ITEM_SHARED"};
    /**
     * Indexed by the status code, 0 to 2.
     */
    private static final String[] STATUSES = {"OK", "MODIFIED", "BLOCKED"};

    /**
     * the users in the room, in the order they joined; the first is the owner and manager
     */
    private final List<String> m_room = new ArrayList<String>();
    /**
     * the open sessions, keyed by user name
     */
    private final Map<String,Session> m_sessions = new HashMap<String,Session>();
    private int m_nextSession = 1;

    /**
     * A user's session, with the channel that prints its system messages.
     */
    private static class Session implements SystemMessageChannel
    {
        private final String m_id;
        private final User m_user;

        Session(String id, User user)
        {
            m_id = id;
            m_user = user;
        }

        @Override
        public String getSessionId()
        {
            return m_id;
        }

        @Override
        public void addSystemMessage(EventStatus status)
        {
            System.out.println("  [system message to " + m_user.getId() + "] " + describe(status));
        }

        @Override
        public void addSystemMessage(String strFrom, String strTo, String strTxt, boolean bInclSysInfo)
        {
            System.out.println("  [system message to " + strTo + "] " + (bInclSysInfo ? "From: " + strFrom + " " : "") + strTxt);
        }
    }

    /**
     * The room facts the meeting server gives plugins; it answers for its one room whatever id
     * it is asked about.
     */
    private class Room implements MeetingRoomUtilProvider
    {
        @Override
        public List<String> getUsers(String roomId, boolean includeGuests)
        {
            // A copy is returned, so callers cannot change the member list; roomId and
            // includeGuests are ignored.
            return new ArrayList<String>(m_room);
        }

        @Override
        public String getMeetingRoomName(String roomId)
        {
            return "Example room";
        }

        @Override
        public String getMeetingCallInfo(String roomId)
        {
            return null;
        }

        @Override
        public String getMeetingRoomOwner(String roomId)
        {
            // The first user still in the room is the owner, and the owner is null while the room
            // is empty.
            return m_room.isEmpty() ? null : m_room.get(0);
        }

        @Override
        public boolean isManager(String roomId, String userId)
        {
            // Only the owner counts as a manager; in an empty room the owner is null, so equals
            // returns false.
            return userId.equals(getMeetingRoomOwner(roomId));
        }
    }

    public static void main(String[] args) throws Exception
    {
        GlobalExtensionRegistry.bind("example/plugin.xml");
        ExampleHost host = new ExampleHost();
        // Room is an inner class that reads this host's m_room, hence host.new.
        PluginManager.registerMeetingRoomUtilProvider(host.new Room());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while((line = in.readLine()) != null)
        {
            // Blank lines are skipped without being echoed.
            if(line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            try
            {
                // The line is split into at most three words so that chat text and poll specs keep
                // their spaces; "chat ann hi there" gives [chat, ann, hi there].
                EventStatus status = host.handle(line.trim().split(" ", 3));
                System.out.println(status == null ? "no plugin is active" : describe(status));
            }
            catch(IllegalArgumentException e)
            {
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * calls PluginManager for one input line
     * @return the final status, or null when no plugin is active
     */
    private EventStatus handle(String[] words)
    {
        PluginManager pm = PluginManager.getInstance();
        String cmd = words[0];
        // User commands need exactly two words, so "join ann x" falls through to the usage error.
        if(words.length == 2 && (cmd.equals("join") || cmd.equals("guest") || cmd.equals("leave")))
        {
            // The guest flag only matters when the session is new; "guest ann" after "join ann"
            // reuses the non-guest session.
            Session s = session(words[1], cmd.equals("guest"));
            if(cmd.equals("leave"))
            {
                // The user is removed before the leave event, so room facts asked for during the
                // event no longer list the user.
                m_room.remove(words[1]);
                EventStatus status = pm.onUserEvent(s.m_user, s.m_id, ROOM_ID, true);
                // The channel is removed only after the event, so a system message for the leave
                // can still reach this session; forgetting the session makes a later join open a
                // new one.
                pm.removeSystemMessageChannel(s);
                m_sessions.remove(words[1]);
                return status;
            }
            EventStatus status = pm.onUserEvent(s.m_user, s.m_id, ROOM_ID, false);
            // A blocked join keeps the user out of the room, but a null status (no plugin active)
            // lets the user in; contains stops a repeated join from listing the name twice.
            if((status == null || status.getStatus() != EventStatus.EVENT_BLOCKED_TYPE)
               && !m_room.contains(words[1]))
                m_room.add(words[1]);
            return status;
        }
        if(words.length == 3 && List.of("chat", "poll", "add", "share", "remove").contains(cmd))
        {
            // These commands open a non-guest session for a new name, but they never add the name
            // to m_room.
            Session s = session(words[1], false);
            switch(cmd)
            {
                case "chat":
                    return pm.onChatSent(s.m_user, s.m_id, ROOM_ID, words[2], new ArrayList<String>());
                case "poll":
                    // "Lunch?|yes|no" gives the question "Lunch?" and the answers [yes, no]; this
                    // call always requests open choice.
                    String[] poll = words[2].split("\\|");
                    // A spec with no answers breaks out of the switch and ends in the usage error.
                    if(poll.length < 2) break;
                    return pm.onPollSent(s.m_user, s.m_id, ROOM_ID, poll[0],
                                         Arrays.asList(poll).subList(1, poll.length), true);
                case "add":
                case "share":
                case "remove":
                    // The flags mean not removed and shared: add sends (true, false), share sends
                    // (true, true) and remove sends (false, false).
                    return pm.onLibraryEvent(s.m_user, s.m_id, ROOM_ID, !cmd.equals("remove"),
                                             cmd.equals("share"), words[2]);
            }
        }
        throw new IllegalArgumentException(USAGE);
    }

    /**
     * gets the user's session, opening one with its system message channel on first use
     */
    private Session session(String name, boolean isGuest)
    {
        Session s = m_sessions.get(name);
        if(s == null)
        {
            // The counter is read before it is incremented, so the first session is session-1.
            s = new Session("session-" + m_nextSession++, new UserImpl(name, isGuest));
            m_sessions.put(name, s);
            PluginManager.getInstance().addSystemMessageChannel(s);
        }
        return s;
    }

    /**
     * a one-line description of a status: type, status, reason and content
     */
    static String describe(EventStatus status)
    {
        StringBuilder sb = new StringBuilder();
        // The lookups assume that the type code fits EVENT_TYPES and the status code fits
        // STATUSES; if not, the ArrayIndexOutOfBoundsException escapes main, which catches only
        // IllegalArgumentException.
        sb.append(EVENT_TYPES[status.getEventType()]).append(' ').append(STATUSES[status.getStatus()])
          .append(" from=").append(status.getOriginatingUser().getId())
          .append(" reason=\"").append(status.getReason()).append('"');
        // The checks are separate ifs, so a status that implements several of these interfaces
        // gets every matching part.
        if(status instanceof ChatSentEventStatus)
            sb.append(" message=\"").append(((ChatSentEventStatus) status).getChatMessage()).append('"');
        if(status instanceof PollSentEventStatus)
        {
            PollSentEventStatus poll = (PollSentEventStatus) status;
            sb.append(" question=\"").append(poll.getQuestion()).append("\" answers=").append(poll.getAnswers())
              .append(" openChoice=").append(poll.isOpenChoiceAllowed());
        }
        if(status instanceof LibraryEventStatus)
        {
            LibraryEventStatus lib = (LibraryEventStatus) status;
            sb.append(" entry=\"").append(lib.getEntryName()).append("\" removed=").append(lib.isRemoved())
              .append(" shared=").append(lib.isShared());
        }
        return sb.toString();
    }
}
