/*
 * Tests two rules of the event classes directly, without PluginManager: an out-of-range status
 * code makes setStatus throw and leaves the earlier status and reason in place, and a library
 * event flagged both removed and shared counts only as a removal.
 */
package com.ibm.meeting.compliance.event.internal;

import static org.junit.Assert.*;

import com.ibm.meeting.compliance.event.Event;
import com.ibm.meeting.compliance.event.EventStatus;
import com.ibm.meeting.compliance.event.EventType;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules that every event job rests on.
 */
public class EventRulesTest
{
    @Test
    public void setStatusRejectsOutOfRangeAndKeepsEarlierState()
    {
        Event[] events = {new UserEventImpl(null, "s", "1", false),
                          new ChatSentEventImpl(null, "s", "2", "hi", null),
                          new PollSentEventImpl(null, "s", "3", "q", Arrays.asList("a"), true)};
        for(Event evt : events)
        {
            // A valid status is set first, so the assertions can tell a rejected call from one
            // that partly overwrote the status or the reason.
            evt.setStatus(EventStatus.EVENT_MODIFIED_TYPE, "edited");
            // Neither 3 nor -1 is a status code, and neither call may replace the MODIFIED status
            // and "edited" reason.
            for(int bad : new int[] {3, -1})
            {
                try
                {
                    evt.setStatus(bad, "other");
                    fail("status " + bad + " must be rejected");
                }
                catch(IllegalArgumentException e)
                {
                }
                assertEquals(EventStatus.EVENT_MODIFIED_TYPE, evt.getStatus());
                assertEquals("edited", evt.getReason());
            }
        }
    }

    @Test
    public void removedWinsOverShared()
    {
        // Both flags are true, and removal takes precedence: the type is LIBRARY_ITEM_REMOVED and
        // isShared reports false.
        LibraryEventStatusImpl both = new LibraryEventStatusImpl(null, "s", "1", true, true, "f");
        assertEquals(EventType.LIBRARY_ITEM_REMOVED, both.getEventType());
        assertTrue(both.isRemoved());
        assertFalse(both.isShared());
    }
}
