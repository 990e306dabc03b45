/*
 * Checks that a group link forwards a selection to every registered listener except the one it
 * came from. A listener registered twice still hears each selection once. After unregistering, it
 * hears nothing more. A link made without a window group forwards nothing, and its key is 0.
 */
package norveza;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import feature.group.GroupEvent;
import feature.group.GroupListener;

import belvalio.WindowGroup;

public class GroupLinkTest {

    /**
     * Records the source of each event it gets, so a count shows how often a listener was told.
     */
    private static final class Recorder implements GroupListener {
        final List<Object> sources = new ArrayList<Object>();

        public void onSelectionChanged(GroupEvent event) {
            sources.add(event.getSource());
        }
    }

    @Test
    public void aSelectionReachesTheOtherWindowsOfALinkedGroupOnly() {
        Recorder source = new Recorder();
        Recorder other = new Recorder();
        GroupLink link = new GroupLink(new WindowGroup(1, "Blue"));
        link.register(source);
        link.register(other);
        // Registering the same listener again does not add a second delivery: it is told once
        // below.
        link.register(other);
        link.select(source, null);
        // The listener that made the selection is not told of its own selection.
        assertEquals(0, source.sources.size());
        assertEquals(1, other.sources.size());

        link.unregister(other);
        link.select(source, null);
        // The count stays 1 because the unregistered listener gets no more events.
        assertEquals(1, other.sources.size());

        // The group that links no windows passes nothing on.
        GroupLink none = new GroupLink(null);
        none.register(other);
        none.select(source, null);
        assertEquals(1, other.sources.size());
        // A link without a group reports key 0.
        assertEquals(Integer.valueOf(0), none.getKey());
    }
}
