package jclient.record;

/**
 * Kinds of change a RecordChangeTracker keeps per record. A kind counted as generic makes the
 * tracker set GENERIC while the record holds it; GENERIC itself is recomputed and not generic.
 */
public enum RecordChangeEnum
{
    GENERIC(false);

    private final boolean generic;

    private RecordChangeEnum(final boolean generic) {
        this.generic = generic;
    }

    public boolean isGeneric() {
        return generic;
    }
}
