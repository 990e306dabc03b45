/*
 * Links contracts to news tags and keeps those links in step with ContractTable state. attachTags
 * builds a symbol tag and an id tag per instrument and records them in the table, but copies them
 * into the shared contract map only while the table is active. When a table is disabled, cleared
 * or loses an instrument, each of its tags is detached. Once no table uses a tag, it is removed
 * from the contract map, the host's loader and the host's counters, and the host's model and
 * toolbar are updated.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;
import jclient.ContractKey;
import jclient.Instrument2;

import belvalio.LinkPattern;

import jutils.AdjustmentSettings;

/**
 * Associates contracts with news tags.
 */
public class TagManager {
    private final TagRegistry factory = new TagRegistry();

    private final ContractTagMap contractTags = new ContractTagMap();

    private final TagHost host;

    public TagManager(final TagHost host1) {
        host = host1;
    }

    public int tagCount() {
        return contractTags.tagCount();
    }

    public Tag[] getTags() {
        return contractTags.allTags();
    }

    public TagRegistry getFactory() {
        return factory;
    }

    /** Add tag to a contract. */
    private void addTag(ContractKey contract, Tag tag) {

        if (AppContext.getInstance().getSettings().isDebug())
            AdjustmentSettings.info("Add: " + tag);

        contractTags.link(contract, tag);
        host.getModel().tagAdded(contract, tag);
    }

    //
    // filtering
    //

    public Tag[] tagsForItem(final LinkTableModel item) {
        return tagsForContracts(item.getContractKeys());
    }

    public LinkBatch matchPatterns(LinkPattern[] patterns, LinkTableModel item) {
        Tag[] tags = tagsForItem(item);
        return TagPatterns.match(patterns, tags);
    }

    public LinkBatch matchAllPatterns(final LinkPattern[] patterns) {
        return TagPatterns.match(patterns, contractTags.allTags());
    }

    /**
     * Collect contracts for a tag.
     */
    public Set contractsOf(Tag tag) {
        return contractTags.contractsOf(tag);
    }

    /**
     * Collect tags for a contract.
     */
    public Tag[] tagsForContract(ContractKey contract) {
        return contractTags.tagsOf(contract);
    }

    private Tag[] tagsForContracts(ContractKey[] contracts) {
        return contractTags.tagsOf(contracts);
    }

    //
    // reporter
    //

    public void dump(StringBuffer buffer) {
        buffer.append("tags factory map [" + factory.size() + "]\n");
        contractTags.dump(buffer);
    }

    public void dumpTags(StringBuffer buffer) {
        for (Tag tag : contractTags.allTags())
            buffer.append(tag + "\n");
    }

    public ContractTable createTagSet() {
        return new ContractTable();
    }

    /**
     * The checks run in order: TSE gives .TO, then OTCBB gives .OB, then VENTURE gives .V, and
     * other exchanges keep the plain symbol; for example, XYZ on TSE becomes XYZ.TO.
     */
    private static String getTickerSymbol(Instrument2 instrument) {
        final String ticker = instrument.getSymbol();
        if (instrument.isOnExchange("TSE")) return ticker + ".TO";
        return instrument.isOnExchange("OTCBB") ? ticker + ".OB" : instrument.isOnExchange("VENTURE") ? ticker + ".V" : ticker;
    }

    /**
     * Attaches or detaches all tags of the table.
     */
    public void updateTags(ContractTable table, boolean enabled) {
        // The flag is set before the loop, and attachTags reads it later to decide whether new
        // links reach the contract map.
        table.setActive(enabled);
        for (Iterator it = table.getTags().iterator(); it.hasNext(); ) {
            final Tag tag = (Tag) it.next();
            if (enabled) {
                tag.attach(table);
                for (Iterator i2 = table.getContracts(tag).iterator(); i2.hasNext(); )
                    contractTags.link(((Instrument2) i2.next()).getKey(), tag);
            } else {
                // A tag still used by another table stays registered everywhere; only its link to
                // this table goes.
                tag.detach(table);
                if (!tag.isInUse()) { // remove from registry and other managers
                    if (AppContext.getInstance().getSettings().isDebug())
                        AdjustmentSettings.info("Remove tag: " + tag);
                    contractTags.removeTag(tag);
                    host.getLoader().removeTag(tag);
                    host.getCounters().removeTag(tag);
                }
            }
        }
        // manage toolbar
        if (enabled) host.getToolbar().onContractAdded();
        else host.getToolbar().refresh();
    }

    /**
     * Remove all tags for a contract.
     */
    public void clearTags(ContractTable table) {
        table.setRemoved(true);
        final Set tags = table.getAssignedTags();
        // Contracts and tags are gathered across the loop so the model gets a single tagsRemoved
        // call for the whole table.
        Set contracts = new HashSet(), removedTags = new HashSet();
        for (Iterator it = tags.iterator(); it.hasNext(); ) {
            final Tag tag = (Tag) it.next();
            tag.detach(table);
            if (!tag.isInUse()) {
                removedTags.add(tag);
                if (AppContext.getInstance().getSettings().isDebug())
                    AdjustmentSettings.info("Remove tag: " + tag);
                // removeTag returns the contracts that carried the tag, and they are passed on to
                // the model.
                contracts.addAll(contractTags.removeTag(tag));
                host.getLoader().removeTag(tag);
                host.getCounters().removeTag(tag);
            }
        }
        host.getModel().tagsRemoved(contracts, removedTags);
    }

    public void attachTags(ContractTable table, Instrument2 instrument) {
        final String tickerSymbol = getTickerSymbol(instrument);
        Tag symbolTag = factory.symbolTag(tickerSymbol);
        Tag idTag;
        boolean added = false;
        // Uses the primary id when it is nonzero and the plain id otherwise, as a decimal string.
        idTag = factory.idTag((instrument.getPrimaryId()!=0? instrument.getPrimaryId() : instrument.getId()) + "");
        // The table records both tags even while inactive, so a later updateTags(table, true) can
        // link them.
        symbolTag.attach(table);
        table.link(instrument, symbolTag);
        idTag.attach(table);
        table.link(instrument, idTag);
        if (table.isActive()) {
            addTag(instrument.getKey(), symbolTag);
            addTag(instrument.getKey(), idTag);
            added = true;
        }
        // Details are requested only once the loader is ready, and only for instruments that lack
        // them.
        if (host.getLoader().isReady() && !instrument.hasDetails())
            instrument.requestDetails(new TagRejectHandler(this, table, instrument));
        if (added) {
            host.getToolbar().onContractAdded();
        }
    }

    public void detachTags(ContractTable table, Instrument2 instrument) {
        final Set tags = table.tagsOf(instrument);
        // If the table holds no tags for the instrument, nothing changes and the model is not
        // notified.
        if (tags == null) return;
        Set contracts = new HashSet(), removedTags = new HashSet();
        for (Iterator it = tags.iterator(); it.hasNext(); ) {
            final Tag tag = (Tag) it.next();
            tag.detach(table);
            if (tag.isInUse()) continue;
            if (AppContext.getInstance().getSettings().isDebug())
                AdjustmentSettings.info("Remove tag: " + tag);
            removedTags.add(tag);
            contracts.addAll(contractTags.removeTag(tag));
            host.getLoader().removeTag(tag);
            host.getCounters().removeTag(tag);
        }
        host.getModel().tagsRemoved(contracts, removedTags);
    }

    /**
     * These package-level accessors let helper classes such as TagRejectHandler reach the
     * manager's private registry, host and addTag.
     */
    static TagRegistry registryOf(TagManager manager) {
        return manager.factory;
    }

    static void addTagTo(TagManager manager, ContractKey contract, Tag tag) {
        manager.addTag(contract, tag);
    }

    static TagHost hostOf(TagManager manager) {
        return manager.host;
    }
}
