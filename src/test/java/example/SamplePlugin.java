/*
 * Applies its rules in the check calls: userJoin blocks anonymous users, chatSent blocks messages
 * that mention "password" and rewrites "confidential", and pollSent turns off open choice for
 * anyone but the room's manager. The notification calls only print the final status through
 * ExampleHost.describe, and onUserJoin adds the room's user list.
 */
package example;

import com.ibm.meeting.compliance.event.ChatSentEvent;
import com.ibm.meeting.compliance.event.ChatSentEventStatus;
import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.event.LibraryEventStatus;
import com.ibm.meeting.compliance.event.PollSentEvent;
import com.ibm.meeting.compliance.event.PollSentEventStatus;
import com.ibm.meeting.compliance.event.UserEvent;
import com.ibm.meeting.compliance.event.UserEventStatus;
import com.ibm.meeting.compliance.plugin.PluginChatSentHandler;
import com.ibm.meeting.compliance.plugin.PluginException;
import com.ibm.meeting.compliance.plugin.PluginLibraryHandler;
import com.ibm.meeting.compliance.plugin.PluginPollSentHandler;
import com.ibm.meeting.compliance.plugin.PluginStartupCallback;
import com.ibm.meeting.compliance.plugin.PluginUserHandler;

import java.util.Properties;

/**
 * A compliance plugin as a vendor would write it: it blocks guests, blocks or cleans chat
 * messages, and keeps open choice in polls for the room's manager.
 */
public class SamplePlugin implements PluginUserHandler, PluginPollSentHandler,
                                     PluginChatSentHandler, PluginLibraryHandler
{
    /**
     * the unique id of this plugin's extensions in example/plugin.xml
     */
    private static final String EXTENSION_ID = "example.sample";

    @Override
    public void init(Properties props, PluginStartupCallback cb)
    {
        // Without this call no events arrive, as SilentPlugin shows in the tests.
        cb.pluginStarted(EXTENSION_ID);
    }

    @Override
    public void userJoin(UserEvent evt)
    {
        // Only the originating user's anonymous flag decides, and any other join keeps its
        // incoming status.
        if(evt.getOriginatingUser().isAnonymous())
            evt.setStatus(EventStatus.EVENT_BLOCKED_TYPE, "anonymous users may not join");
    }

    @Override
    public void onUserJoin(UserEventStatus status)
    {
        String users;
        try
        {
            // events carry no room id; the host's one-room provider answers for any id
            users = String.valueOf(status.getMeetingRoomUtil().getCurrentUsers(status.getSessionId()));
        }
        catch(PluginException e)
        {
            // A missing room provider is shown in the output instead of failing the notification.
            users = "unknown (" + e.getMessage() + ")";
        }
        System.out.println("  [sample plugin] final: " + ExampleHost.describe(status) + " room users=" + users);
    }

    @Override
    public void pollSent(PollSentEvent evt)
    {
        try
        {
            // The && short-circuits, so a poll without open choice never queries the room and
            // cannot fail for lack of a provider; the session id is passed as the room id, as in
            // onUserJoin.
            if(evt.isOpenChoiceAllowed()
               && !evt.getMeetingRoomUtil().isManager(evt.getSessionId(), evt.getOriginatingUser().getId()))
            {
                evt.disableOpenChoice();
                evt.setStatus(EventStatus.EVENT_MODIFIED_TYPE, "open choice is for the room's manager");
            }
        }
        catch(PluginException e)
        {
            // Without room facts the poll passes unchanged, even when it allows open choice.
            System.out.println("  [sample plugin] no room facts: " + e.getMessage());
        }
    }

    @Override
    public void onPollSent(PollSentEventStatus status)
    {
        report(status);
    }

    @Override
    public void chatSent(ChatSentEvent evt)
    {
        String msg = evt.getChatMessage();
        // "password" is tested first, so a message containing both words is blocked rather than
        // cleaned; contains is case-sensitive, so "Password" passes.
        if(msg.contains("password"))
        {
            evt.setStatus(EventStatus.EVENT_BLOCKED_TYPE, "messages may not contain passwords");
        }
        else if(msg.contains("confidential"))
        {
            // Every occurrence is replaced, so "confidential, confidential" becomes "[removed],
            // [removed]".
            evt.setChatMessage(msg.replace("confidential", "[removed]"));
            evt.setStatus(EventStatus.EVENT_MODIFIED_TYPE, "confidential content removed");
        }
    }

    @Override
    public void onChatSent(ChatSentEventStatus status)
    {
        report(status);
    }

    @Override
    public void onLibraryEvent(LibraryEventStatus status)
    {
        report(status);
    }

    @Override
    public void customPropertiesChanged(Properties props)
    {
    }

    @Override
    public void terminate()
    {
    }

    /**
     * prints a final notification
     */
    private void report(EventStatus status)
    {
        System.out.println("  [sample plugin] final: " + ExampleHost.describe(status));
    }
}
