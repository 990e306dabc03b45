/*
 * Root of the record field types. It holds a name that only toString uses, and a static skipChecks
 * flag shared by the whole program that RecordChangeTracker reads on every call.
 */
package jclient.record;

public abstract class AbstractRecordField
{
    private final String name;
    public static boolean skipChecks;

    public AbstractRecordField(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RecordField [" + this.name + "]";
    }
}
