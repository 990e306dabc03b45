package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * A row item that stands for a group of contracts rather than one contract: it has no contract of
 * its own to ask data for, so collections of the contracts of a table pass it over.
 */
public class ContractGroup extends Instrument2 {

    private final List<Instrument2> members = new ArrayList<Instrument2>();

    public ContractGroup() {
        super(null, -1, null);
    }

    public void add(Instrument2 member) {
        members.add(member);
    }

    /** The contracts of the group. */
    public List<Instrument2> getMembers() {
        return new ArrayList<Instrument2>(members);
    }
}
