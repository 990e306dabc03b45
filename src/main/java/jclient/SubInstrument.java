package jclient;

/**
 * A contract shown as a part of another one, its parent (a leg of a combination, say); lists
 * that show only such parts filter for this type.
 */
public class SubInstrument extends Instrument2 {

    public SubInstrument(ContractDescriptor descriptor, int index, Instrument2 parent) {
        super(descriptor, index, parent);
    }
}
