package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jclient.Instrument2;

/**
 * The contracts of one news view and the tags that each is linked to. While active, its tags
 * count as in use; once removed, it takes no more links.
 */
public class ContractTable {

    /** Instrument2 to the Set of its tags, in the order the contracts were added. */
    private final Map contracts = new LinkedHashMap();
    private boolean active;
    private boolean removed;

    /** Adds the contract, if new, and links it to the tag; ignored once the table is removed. */
    public synchronized void link(Instrument2 contract, Tag tag) {
        if (removed) {
            return;
        }
        Set tags = (Set) contracts.get(contract);
        if (tags == null) {
            tags = new HashSet();
            contracts.put(contract, tags);
        }
        tags.add(tag);
    }

    /** Same as link: a tag found later for a contract of the table. */
    public void addTag(Instrument2 contract, Tag tag) {
        link(contract, tag);
    }

    /** The tags of the contract; empty for a contract the table does not hold. */
    public synchronized Set tagsOf(Instrument2 contract) {
        Set tags = (Set) contracts.get(contract);
        return tags == null ? new HashSet() : new HashSet(tags);
    }

    /** Every tag linked to some contract of the table. */
    public synchronized Set getTags() {
        Set all = new HashSet();
        for (Iterator it = contracts.values().iterator(); it.hasNext();) {
            all.addAll((Set) it.next());
        }
        return all;
    }

    /** Same as getTags: the tags assigned to the table's contracts. */
    public Set getAssignedTags() {
        return getTags();
    }

    public synchronized Set getContracts() {
        return new HashSet(contracts.keySet());
    }

    /** The contracts linked to the tag. */
    public synchronized Set getContracts(Tag tag) {
        Set result = new HashSet();
        for (Iterator it = contracts.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (((Set) e.getValue()).contains(tag)) {
                result.add(e.getKey());
            }
        }
        return result;
    }

    public synchronized void removeContract(Instrument2 contract) {
        contracts.remove(contract);
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** Same as isActive: an enabled table links the tags of the contracts added to it. */
    public boolean isEnabled() {
        return isActive();
    }

    public void setEnabled(boolean enabled) {
        setActive(enabled);
    }

    /** Marks the table as taken out of use; it keeps its contracts but links no more. */
    public synchronized void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public synchronized boolean isDisposed() {
        return removed;
    }
}
