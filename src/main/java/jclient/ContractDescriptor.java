package jclient;

import jfix.InstrumentType;

/**
 * What an instrument is created from: the context it belongs to, its contract id and its type.
 */
public class ContractDescriptor {

    private final AppContext context;
    private final int id;
    private final InstrumentType type;

    public ContractDescriptor(AppContext context, int id, InstrumentType type) {
        this.context = context;
        this.id = id;
        this.type = type;
    }

    public AppContext getContext() {
        return context;
    }

    public int getId() {
        return id;
    }

    public InstrumentType getType() {
        return type;
    }

    public String toString() {
        return "ContractDescriptor[" + id + " " + type + "]";
    }
}
