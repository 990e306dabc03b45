package elrelin;

/**
 * The value a contract is reset to when its order is cleared, such as its fund name (rule tag
 * 6481).
 */
public class ResetAction {

    private String value;

    public ResetAction() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * True once a value was given.
     */
    public boolean isSet() {
        return value != null;
    }

    @Override
    public String toString() {
        return value;
    }
}
