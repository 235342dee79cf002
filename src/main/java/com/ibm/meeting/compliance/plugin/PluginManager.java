package com.ibm.meeting.compliance.plugin;

import com.ibm.meeting.compliance.event.ChatSentEventStatus;
import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.event.LibraryEventStatus;
import com.ibm.meeting.compliance.event.PollSentEventStatus;
import com.ibm.meeting.compliance.event.UserEventStatus;
import com.ibm.meeting.compliance.event.internal.ChatSentEventImpl;
import com.ibm.meeting.compliance.event.internal.ChatSentEventStatusImpl;
import com.ibm.meeting.compliance.event.internal.LibraryEventStatusImpl;
import com.ibm.meeting.compliance.event.internal.MeetingRoomUtilImpl;
import com.ibm.meeting.compliance.event.internal.PollSentEventImpl;
import com.ibm.meeting.compliance.event.internal.PollSentEventStatusImpl;
import com.ibm.meeting.compliance.event.internal.UserEventImpl;
import com.ibm.meeting.compliance.event.internal.UserEventStatusImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * PluginManager is responsible for managing plugins within Meeting Center
 * It determines the available plugins, tracks their state and calls their
 * event handlers when the appropriate event occurs.
 */
public class PluginManager implements PluginStartupCallback
{

    /**
     * the JNDI name of the global extension extension registry
     */
    private static final String GLOBAL_REG_ID = "services/extensionregistry/global";
    /**
     * the extension ID defined for User events
     */
    private static final String USER_EXTENSION_ID = "com.ibm.meeting.compliance.plugin.user_join_handler";
    /**
     * the extension ID defined for poll events
     */
    private static final String POLL_EXTENSION_ID = "com.ibm.meeting.compliance.plugin.poll_sent_handler";
    /**
     * the extension ID defined for chat events
     */
    private static final String CHAT_EXTENSION_ID = "com.ibm.meeting.compliance.plugin.chat_sent_handler";
    /**
     * the extension ID defined for library events
     */
    private static final String LIBRARY_EXTENSION_ID = "com.ibm.meeting.compliance.plugin.library_event_handler";

    /*
     * ******NOTE: the following definitions should be kept in sync ************
     * INTERFACE_ARRAY[0] is associated with EXTENSION_ID_ARRAY[0] which is USER_EXTENSION_ID
     * INTERFACE_ARRAY[1] is associated with EXTENSION_ID_ARRAY[1] which is POLL_EXTENSION_ID
     * INTERFACE_ARRAY[2] is associated with EXTENSION_ID_ARRAY[2] which is CHAT_EXTENSION_ID
     * INTERFACE_ARRAY[3] is associated with EXTENSION_ID_ARRAY[3] which is LIBRARY_EXTENSION_ID
     * ******NOTE: the above definitions should be kept in sync ***************
     */

    /**
     * index of User events in the list arrays
     */
    private static final int USER_JOIN_PLUGIN_INDEX = 0;
    /**
     * index of poll events in the list arrays
     */
    private static final int POLL_SENT_PLUGIN_INDEX = 1;
    /**
     * index of chat events in the list arrays
     */
    private static final int CHAT_SENT_PLUGIN_INDEX = 2;
    /**
     * index of library events in the list arrays
     */
    private static final int LIBRARY_EVENT_PLUGIN_INDEX = 3;

    /**
     * the number of plugin lists maintained by the plugin manager
     */
    private static final int PLUGIN_LIST_SIZE = 4;

    /**
     * the single instance of this class.
     */
    private static PluginManager _instance = null;
    /*
     * a Logger for log and trace messages
     */
    private static Logger _logger = Logger.getLogger(PluginManager.class.getName());

    /**
     * generates a static list of the interface classes used by plugins
     */
    private static final Class<?>[] INTERFACE_ARRAY =
        new Class<?>[] {PluginUserHandler.class,
                        PluginPollSentHandler.class,
                        PluginChatSentHandler.class,
                        PluginLibraryHandler.class};

    /**
     * generates a static list of Extension IDs
     */
    private static final String[] EXTENSION_ID_ARRAY =
        new String[] {USER_EXTENSION_ID,
                      POLL_EXTENSION_ID,
                      CHAT_EXTENSION_ID,
                      LIBRARY_EXTENSION_ID};


    /**
     * the lists of plugins for each of the available interfaces.
     */
    private PluginImplList[] _activePluginLists;

    /**
     * a hashtable of plugins, keyed by the plugin name
     */
    private Hashtable<String,PluginImpl> _plugins;

    /**
     * a table, keyed by session id, of the system message channels responsible for sending
     * messages to individual users.
     */
    private Hashtable<String,SystemMessageChannel> m_sysChannels = new Hashtable<String,SystemMessageChannel>();

    /**
     * a local implementation for the MeetingRoomUtil interface that uses the
     * implementation provided by the Meeting Room (if it's registered) to 
     * implement the interface methods.
     */
    private static MeetingRoomUtilImpl sm_mrUtil = new MeetingRoomUtilImpl(null);

    /**
     * a request id for communication between Meeting Center and the plugins.
     */
    private int m_nReqId = 0;

    /**
     * Get a handle to the plugin manager.
     * @return the single plugin manager instance
     */
    public static PluginManager getInstance()
    {
        // The instance is built in the static block below, so it is never null once the class has
        // loaded.
        return _instance;
    }

    /**
     * Runs init at class load, so registry lookup and every plugin's init call happen on the first
     * touch of PluginManager; a plugin that calls pluginStarted from inside init re-enters this
     * instance before the static block finishes.
     */
    static
    {
        // initialize singleton instance
        _instance = new PluginManager();
        _instance.init();
        // Logged even when no registry was found, in which case the plugin lists stay empty.
        _logger.fine("PluginManager intialized");
    }

    /**
     * Registers a MeetingRoomUtilProvider with the plugin manager. This overrides any provider
     * previously provided.
     */
    static public void registerMeetingRoomUtilProvider(MeetingRoomUtilProvider prov)
    {
        // Replaces the wrapper rather than mutating it, so code already holding the old
        // MeetingRoomUtil keeps using the old provider.
        if(_logger.isLoggable(Level.FINER)) _logger.entering(PluginManager.class.getName(),
                                                             "registerMeetingRoomUtilProvider");

        // Until this is called the wrapper holds a null provider.
        sm_mrUtil = new MeetingRoomUtilImpl(prov);
        if(_logger.isLoggable(Level.FINER)) _logger.exiting(PluginManager.class.getName(),
                                                            "registerMeetingRoomUtilProvider");
    }

    static public MeetingRoomUtil getMeetingRoomUtil()
    {
        // Returns the wrapper, not the provider, so callers always get a MeetingRoomUtil even
        // before any provider registers.
        return sm_mrUtil;
    }

    /**
     * Adds a new System Message communication channel. This should be called whenever a new
     * user session is established and should be removed when the session teminates by the
     * user closing the web page.
     * @param ch the new channel to add
     * @see  removeSystemMessageChannel
     */
    public void addSystemMessageChannel(SystemMessageChannel ch)
    {
        // A null channel is silently ignored.
        if(ch == null) return;

        // Keyed by session id, so a second channel for the same session replaces the first.
        m_sysChannels.put(ch.getSessionId(), ch );
    }

    /**
     * removes a No Longer needed SystemMessageChannel.
     * @param ch the channel to remove.
     * @see addSystemMessageChannel
     */
    public void removeSystemMessageChannel(SystemMessageChannel ch)
    {
        if(ch == null) return;

        // Removes by session id, so it also drops a different channel that replaced this one for
        // the same session.
        m_sysChannels.remove(ch.getSessionId());
    }

    /**
     * Sends a system message about an event to the channel of the event's session, if it has one.
     * @param status the EventStatus that describes the changes that occured as a result of this event.
     * @see EventStatus
     */
    private void sendSystemMessage(EventStatus status)
    {
        SystemMessageChannel ch = m_sysChannels.get(status.getSessionId());
        if(ch != null) ch.addSystemMessage(status);
    }

    /**
     * builds the initial list of plugins and their associated properties, and the lists of plugins
     * to be notified upon events
     */
    private void init()
    {
        // If JNDI lookup fails this is null, _plugins stays null and the lists stay empty.
        IExtensionRegistry registry = getGlobalExtensionRegistry();
        // One list per entry in INTERFACE_ARRAY, indexed by the *_PLUGIN_INDEX constants;
        // PLUGIN_LIST_SIZE must match both arrays.
        _activePluginLists = new PluginImplList[PLUGIN_LIST_SIZE];
        for(int i = 0; i < PLUGIN_LIST_SIZE; i++)
            _activePluginLists[i] = new PluginImplList();
        if(registry != null)
        {
            //get all extensions registered into the compliance plugin extension points
            _plugins = getExtensionPoints(registry);
            // Lists start empty; plugins enter them only when they call pluginStarted.
            if (_plugins != null && _plugins.size() > 0) {
                initPlugins();
            }
        }
    }

    /**
     * Initialize
     */
    private void initPlugins() {
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Enter initPlugins");
        }
        Collection<PluginImpl> plugins = _plugins.values();
        for (Iterator<PluginImpl> iter = plugins.iterator(); iter.hasNext();) {
            PluginImpl pluginImpl = iter.next();
            // Only PluginRegistration objects are stored, so this cast cannot fail.
            PluginRegistration plugin = (PluginRegistration) pluginImpl.getImplementation();
            // Props are always null here; each plugin gets this manager as callback so it can
            // report readiness later.
            plugin.init(null, this);
        }
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Exit initPlugins");
        }
    }

    /**
     * This method obtains the {@link IExtensionRegistry} Global Extension Registry via JNDI.
     * @return the Global Extension Registry or null if the extension registry is not found.
     */
    private IExtensionRegistry getGlobalExtensionRegistry() {
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Enter getGlobalExtensionRegistry");
        }

        IExtensionRegistry registry = null;
        try {
            final InitialContext ic = new InitialContext();

            if (_logger.isLoggable(Level.FINEST)) {
                _logger.log(Level.FINEST,
                            "Searching the extension registry for " + GLOBAL_REG_ID);
            }
            // The bound object must be an IExtensionRegistry; a different type throws
            // ClassCastException, which is not caught.
            registry = (IExtensionRegistry) ic.lookup(GLOBAL_REG_ID);
        }
        catch (NamingException ex) {
            if (_logger.isLoggable(Level.SEVERE))
            {
                // The caller only sees null.
                _logger.log(Level.SEVERE, "NamingException getting global extension registry", ex);
            }
        }

        if (_logger.isLoggable(Level.FINE)) {
            _logger.log(
                Level.FINE,
                "Global extension registry: "
                    + registry);
        }

        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Exit getGlobalExtensionRegistry");
        }

        return registry;
    }

    /**
     * gets a Hashtable of all the plugins registered in the extension registry.
     * @param registry the extension registry used to find the plugins.
     * @return a Hashtable of plugins keyed by the plugin name.
     */
    private Hashtable<String, PluginImpl> getExtensionPoints(IExtensionRegistry registry) {
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Enter getExtensionPoints");
        }
        Hashtable<String, PluginImpl> pluginTable = null;
        IExtensionPoint extensionPoint = null;
        IExtension[] plugins = null;
        String id = null;
        // Collects extensions from all four points into one list, so a plugin registered on
        // several points appears once per point.
        ArrayList<IExtension> extensionAL = new ArrayList<IExtension>();

        for (int jj = 0; jj < EXTENSION_ID_ARRAY.length; jj++)
        {
            id = EXTENSION_ID_ARRAY[jj];
            extensionPoint = registry.getExtensionPoint(id);
            if (extensionPoint != null)
            {
                plugins = extensionPoint.getExtensions();
                if (_logger.isLoggable(Level.FINEST))
                {
                    _logger.log(Level.FINEST, "Extension points for " + id);
                }
                // Logged indexes restart at zero for each extension point.
                for (int ii = 0; ii < plugins.length; ii++)
                {
                    extensionAL.add(plugins[ii]);
                    if (_logger.isLoggable(Level.FINEST))
                    {
                        _logger.log(Level.FINEST, "Extension[" + ii + "]= " + plugins[ii].getLabel());
                    }
                }
            }
            else {
                if (_logger.isLoggable(Level.FINE))
                {
                    _logger.log(Level.FINE, "No extension points defined for " + id);
                }
            }
        }

        if (!extensionAL.isEmpty()) {
            // With no extensions at all the table stays null rather than empty, which init checks
            // for.
            pluginTable = handleExtensions(extensionAL);
        }
        else {
            _logger.fine(
                "No Extensions for any com.ibm.meeting.compliance.plugin Point are found");
        }
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Exit getExtensionPoints");
        }
        return pluginTable;
    }

    /**
     Add all extensions to pluginTable
     */
    private Hashtable<String, PluginImpl> handleExtensions(List<IExtension> extensions) {
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Enter handleExtensions");
        }
        Hashtable<String, PluginImpl> pluginTable = new Hashtable<String, PluginImpl>();
        // for all registered extensions
        for (Iterator<IExtension> iter = extensions.iterator(); iter.hasNext();) {
            IExtension plugin = iter.next();

            // Same unique identifier on two points gives the same key, so later entries overwrite
            // earlier ones with a fresh instance.
            String pluginName = plugin.getUniqueIdentifier();
            _logger.finest("pluginName: " + pluginName);

            // Extensions whose class cannot be created return null and are left out of the table.
            PluginRegistration pluginExtension = this.getPluginExtension(plugin);
            if (pluginExtension != null) {
                pluginTable.put(pluginName, new PluginImpl(pluginName, pluginExtension));
            }
        }
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Exit handleExtensions");
        }
        return pluginTable;
    }

    /**
     * get a plugin that implements interface PluginRegistration.
     *
     * @param plugin -
     *            IExtension registered in one of the compliance plugin extension points
     * @return PluginRegistration
     */
    private PluginRegistration getPluginExtension(IExtension plugin) {
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Enter getPluginExtension");
        }
        IConfigurationElement[] configelements = plugin.getConfigurationElements();
        IConfigurationElement ice = null;

        PluginRegistration ele = null;
        // Every "action" element is instantiated; if several exist only the last successful one is
        // kept.
        for (int j = 0; j < configelements.length; j++)
        {
            ice = configelements[j];
            if (ice.getName().equals("action"))
            {
                try
                {
                    // A class that is not a PluginRegistration raises ClassCastException here,
                    // caught below like any creation error.
                    ele = (PluginRegistration) ice.createExecutableExtension("class");
                }
                catch (Exception e)
                {
                     _logger.log(Level.SEVERE, "Exception creating plugin extension: ", e);
                }
            }
        }
        if (_logger.isLoggable(Level.FINEST)) {
            _logger.finest("Exit getPluginExtension");
        }
        return ele;
    }

    /**
     * this function is called by plugins to indicate that they are ready to start
     * receiving events. Since plugins may not initialize at the same time and may not
     * be available at all times, we can not just ping for them.
     *
     * @param pluginName - the name of the plugin that is starting
     */
    @Override
    public void pluginStarted(String pluginName)
    {
        if(_logger.isLoggable(Level.FINE)) _logger.fine("pluginStarted called with pluginName = "+pluginName); 

        // Only logs; the next line still throws NullPointerException when _plugins is null.
        if(_logger.isLoggable(Level.FINEST) && _plugins == null) _logger.finest("the _plugins table is null!!");


        // Enter an enabled plugin into the list of each interface it implements
        PluginImpl impl = _plugins.get(pluginName); 
        // Unknown names are ignored; a plugin calling this twice is added to its lists twice.
        if(impl != null && impl.isEnabled())
        {
            for(int i = 0; i < PLUGIN_LIST_SIZE; i++)
            {
                // A plugin implementing several handler interfaces lands in each matching list, in
                // INTERFACE_ARRAY order.
                if(INTERFACE_ARRAY[i].isInstance(impl.getImplementation()))
                    _activePluginLists[i].add(impl);
            }
        }
    }

    /**
     * gets a new request id for tracking calls to plugins.
     * @return the string representation of the new request id
     */
    private synchronized String generateReqId()
    {
        // After Integer.MAX_VALUE calls it wraps to negative values.
        return Integer.toString(m_nReqId++);
    }

    /**
     * Checks any registered plugins that the user join/leave process can proceed.
     * There may be a set of plugins that register for notification. The events are simply
     * notification events; they may not affect the membership status at the Meeting Room (which is
     * handled separately).
     * @param usr the User that the event is associated with
     * @param strType the room type
     * @param roomId the ID of the room in which the event occurred.
     * @param isLeave notification of a leave - set to false for join
     * @return an informative EventStatus indicating the final state of all the plugins
     * processing this event.
     */
    public UserEventStatus onUserEvent(User usr, String strType, String roomId, boolean isLeave)
    {
        UserEventStatusImpl status = null;
        PluginImplList l = _activePluginLists[USER_JOIN_PLUGIN_INDEX];
        // With no user plugins the method returns null, so callers must treat null as no check
        // done.
        if(!l.isEmpty())
        {
            String strId = generateReqId();
            PluginUserHandler handler = null;
            UserEventImpl evt = new UserEventImpl(usr, strType, strId, isLeave);
            PluginImpl pi = null;
            // Size is read once; plugins added by pluginStarted during this call are not seen
            // until the next event.
            int nLimit = l.size();

            // do the compliance checks first
            if(!isLeave)
            {
                for(int nI = 0; nI < nLimit; nI++)
                {
                    // Leave events skip this loop, so plugins can reject only joins.
                    pi = l.get(nI);
                    handler = null;
                    try
                    {
                        handler = (PluginUserHandler)pi.getImplementation();
                    }
                    catch(ClassCastException e)
                    {
                        if(_logger.isLoggable(Level.FINE))
                            _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                    }
                    // if this plugin doesn't register the handler, then it doesn't
                    // need to be notified
                    if(handler != null)
                        handler.userJoin(evt);

                    // we only need to check the top-level event status. If any
                    // plugin rejected the event, then that's the status for all plugins.
                    if(evt.getStatus() == EventStatus.EVENT_BLOCKED_TYPE)
                        break;
                }
            }

            // we have to get the status before we perform notifications!
            // the implementation class may choose to clear the context in a 
            // concurrent situation.
            status = UserEventStatusImpl.statusFromEvent(evt);
            
            // now do the notifications
            for(int nI = 0; nI < nLimit; nI++)
            {
                // Every listed plugin is notified, including those skipped by an early rejection.
                pi = l.get(nI);
                handler = null;
                try
                {
                    handler = (PluginUserHandler)pi.getImplementation();
                }
                catch(ClassCastException e)
                {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                }
                // if this plugin doesn't register the handler, then it doesn't
                // need to be notified
                if(handler != null) 
                    handler.onUserJoin(status);
            }

            sendSystemMessage(status);
        }

        // Null when no plugin is registered.
        return status;
    }

    /**
     * Checks any registered plugins that the a poll can be sent.
     * There may be a set of plugins that register for notification/compliance checks.
     * @param usr the User who is sending the message
     * @param strType the room type
     * @param roomId  the ID of the room in which the message was sent.
     * @param caption the poll's caption text.
     * @param options the text of the poll options
     * @param anonymous whether the poll is anonymous or not.
     * @return an informative EventStatus indicating the final state of all the plugins
     * processing this event.
     */
    public PollSentEventStatus onPollSent(User usr, String strType, String roomId, String caption, List<String> options, boolean anonymous)
    {
        PollSentEventStatusImpl status = null;

        // first get the list of plugins that can possibly receive the notification
        // then get the handler for each plugin and call the processing routines. Translate
        // and/or return the final status.
        PluginImplList l = _activePluginLists[POLL_SENT_PLUGIN_INDEX];
        // Returns null when no poll plugin is active.
        if(!l.isEmpty())
        {
            String strId = generateReqId();
            PluginPollSentHandler handler = null;
            PollSentEventImpl evt = new PollSentEventImpl(usr, strType, strId, caption, options, anonymous);
            PluginImpl pi = null; 
            int nLimit = l.size();
    
            for(int nI = 0; nI < nLimit; nI++)
            {
                pi = l.get(nI);
                handler = null;
                try
                {
                    handler = (PluginPollSentHandler)pi.getImplementation();
                }
                catch(ClassCastException e)
                {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                }
                // if this plugin doesn't register the handler, then it doesn't
                // need to be notified
                if(handler != null) 
                    handler.pollSent(evt);

                // we only need to check the top-level event status. If any
                // plugin rejected the event, then that's the status for all plugins.
                if(evt.getStatus() == EventStatus.EVENT_BLOCKED_TYPE)
                {
                    // Plugins after the rejecting one get no pollSent call but still receive
                    // onPollSent below.
                    break;
                }
            }
    
            // we have to get the status before we perform notifications!
            // the implementation class may choose to clear the context in a 
            // concurrent situation.
            status = PollSentEventStatusImpl.statusFromEvent(evt);
            
            // now send the final notifications.
            for(int nI = 0; nI < nLimit; nI++)
            {
                // All plugins get the final status, in list order.
                pi = l.get(nI);
                handler = null;
                try
                {
                    handler = (PluginPollSentHandler)pi.getImplementation();
                }
                catch(ClassCastException e)
                {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                }
                // if this plugin doesn't register the handler, then it doesn't
                // need to be notified
                if(handler != null) 
                    handler.onPollSent(status);
            }

            sendSystemMessage(status);
        }

        return status;
    }

    /**
     * Checks any registered plugins to see if the chat message associated with this event can be sent.
     * There may be a set of plugins that register for notification/compliance checks.
     * @param usr the User who is sending the message
     * @param strType the room type
     * @param roomId  the ID of the room in which the message was sent.
     * @param msg the text of message as entered by the user
     * @param arUsers is the array of targeted users
     * @return an informative EventStatus indicating the final state of all the plugins
     * processing this event.
     */
    public ChatSentEventStatus onChatSent(User usr, String strType, String roomId, String msg, List<String> arUsers)
    {
        ChatSentEventStatusImpl status = null;

        // first get the list of plugins that can possibly receive the notification
        // then get the handler for each plugin and call the processing routines. Translate
        // and/or return the final status.
        PluginImplList l = _activePluginLists[CHAT_SENT_PLUGIN_INDEX];
        // Returns null when no chat plugin is active.
        if(!l.isEmpty())
        {
            String strId = generateReqId();
            PluginChatSentHandler handler = null;
            ChatSentEventImpl evt = new ChatSentEventImpl(usr, strType, strId, msg, arUsers);
            PluginImpl pi = null; 
            int nLimit = l.size();
    
            for(int i = 0; i < nLimit; i++)
            {
                pi = l.get(i);
                handler = null;
                try
                {
                    handler = (PluginChatSentHandler)pi.getImplementation();
                }
                catch(ClassCastException e)
                {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                }
                // if this plugin doesn't register the handler, then it doesn't
                // need to be notified
                if(handler != null) 
                    handler.chatSent(evt);

                // we only need to check the top-level event status. If any
                // plugin rejected the event, then that's the status for all plugins.
                if(evt.getStatus() == EventStatus.EVENT_BLOCKED_TYPE)
                {
                    // Plugins after the rejecting one get no chatSent call but still receive
                    // onChatSent below.
                    break;
                }
            }
    
            // we have to get the status before we perform notifications!
            // the implementation class may choose to clear the context in a 
            // concurrent situation.
            status = ChatSentEventStatusImpl.statusFromEvent(evt);
            
            // now send the final notifications.
            for(int nI = 0; nI < nLimit; nI++)
            {
                // All plugins get the final status, in list order.
                pi = l.get(nI);
                handler = null;
                try
                {
                    handler = (PluginChatSentHandler)pi.getImplementation();
                }
                catch(ClassCastException e)
                {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                }
                // if this plugin doesn't register the handler, then it doesn't
                // need to be notified
                if(handler != null) 
                    handler.onChatSent(status);
            }

            sendSystemMessage(status);
        }

        return status;
    }

    /**
     * Notifies any registered plugins of a library event.
     * There may be a set of plugins that register for notification. The events are simply
     * notification events.
     * @param usr the User that the event is associated with
     * @param strType the room type
     * @param roomId the ID of the room in which the event occurred.
     * @param isAdd true if this is an add event - set to false if this is a removal
     * @param isPublic true if this is a public file. False if private.
     * @param strName the file the event refers to
     * @return an informative EventStatus indicating the final state of all the plugins
     * processing this event.
     */
    public LibraryEventStatus onLibraryEvent(User usr, String strType, String roomId, boolean isAdd,
                                             boolean isPublic, String strName)
    {
        LibraryEventStatusImpl status = null;

        // first get the list of plugins that can possibly receive the notification
        // then get the handler for each plugin and call the processing routines. Translate
        // and/or return the final status.
        PluginImplList l = _activePluginLists[LIBRARY_EVENT_PLUGIN_INDEX];
        // Returns null when no library plugin is active.
        if(!l.isEmpty())
        {
            String strEventId = generateReqId();
            PluginImpl pi = null; 
            int nLimit = l.size();

            // Library events have no check phase; the status is built directly and only
            // notifications are sent.
            status = new LibraryEventStatusImpl(usr, strType, strEventId, !isAdd, isPublic, strName);
            PluginLibraryHandler handler = null; 
    
            // now send the final notifications.
            for(int nI = 0; nI < nLimit; nI++)
            {
                pi = l.get(nI);
                handler = null;
                try
                {
                    handler = (PluginLibraryHandler)pi.getImplementation();
                }
                catch(ClassCastException e)
                {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Exception casting registered plugin to handler ", e);
                }
                // if this plugin doesn't register the handler, then it doesn't
                // need to be notified
                if(handler != null) 
                    handler.onLibraryEvent(status);
            }

            sendSystemMessage(status);
        }

        return status;
    }

    /**
     * Checks to see whether there are any registered plugins that provide the USER_JOIN_EVENT. 
     * @return true if a user plugin exists, false otherwise
     */
    public boolean userPluginExists()
    {
        boolean exists = false;

        // True only once a plugin has called pluginStarted, not merely been registered.
        if(!_activePluginLists[USER_JOIN_PLUGIN_INDEX].isEmpty())
        {
            exists = true;
        }

        return exists;
    }

    /**
     * Checks to see whether there are any registered plugins that provide the POLL_SENT_EVENT. 
     * @return true if a polling plugin exists, false otherwise
     */
    public boolean pollingPluginExists()
    {
        boolean exists = false;

        // True only once a polling plugin has called pluginStarted.
        if(!_activePluginLists[POLL_SENT_PLUGIN_INDEX].isEmpty())
        {
            exists = true;
        }
        return exists;
    }

    /**
     * Checks to see whether there are any registered plugins that provide the CHAT_EVENT. 
     * @return true if a chat plugin exists, false otherwise
     */
    public boolean chatPluginExists()
    {
        boolean exists = false;

        // True only once a chat plugin has called pluginStarted.
        if(!_activePluginLists[CHAT_SENT_PLUGIN_INDEX].isEmpty())
        {
            exists = true;
        }

        return exists;
    }

    /**
     * Checks to see whether there are any registered plugins that provide the LIBRARY_EVENT. 
     * @return true if a library plugin exists, false otherwise
     */
    public boolean libraryPluginExists()
    {
        boolean exists = false;

        // True only once a library plugin has called pluginStarted.
        if(!_activePluginLists[LIBRARY_EVENT_PLUGIN_INDEX].isEmpty())
        {
            exists = true;
        }

        return exists;
    }
}
