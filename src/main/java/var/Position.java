package var;

/**
 * A position of the risk analysis: its contract id and the id of the reference contract its risk
 * is measured against.
 */
public class Position {
    private final int id;
    private final int referenceId;

    public Position(int id, int referenceId) {
        this.id = id;
        this.referenceId = referenceId;
    }

    public int getId() {
        return id;
    }

    public int getReferenceId() {
        return referenceId;
    }
}
