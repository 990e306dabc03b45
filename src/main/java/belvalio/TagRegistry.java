package belvalio;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import trader.common.tag.Tag;

/**
 * The tags that the components of one content provider registered, by name. A tag registered
 * under a name that is taken replaces the earlier one.
 */
public class TagRegistry {
    private final Map m_tags = new LinkedHashMap();

    public synchronized void addTag(Tag tag) {
        m_tags.put(tag.getName(), tag);
    }

    /** Removes the tag only while it is the one registered under its name. */
    public synchronized void removeTag(Tag tag) {
        if (m_tags.get(tag.getName()) == tag) {
            m_tags.remove(tag.getName());
        }
    }

    public synchronized Tag getTag(String name) {
        return (Tag) m_tags.get(name);
    }

    public synchronized Tag[] getTags() {
        Tag[] tags = new Tag[m_tags.size()];
        int i = 0;
        for (Iterator it = m_tags.values().iterator(); it.hasNext(); ) {
            tags[i++] = (Tag) it.next();
        }
        return tags;
    }
}
