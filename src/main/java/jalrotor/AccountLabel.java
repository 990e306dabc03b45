package jalrotor;

/**
 * Display name and description that the user stored for an account id.
 */
public class AccountLabel {
    private final String id;
    private final String name;
    private final String description;

    public AccountLabel(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    /** The stored name, or the account id where the name is blank. */
    public String getName() {
        return (name == null || name.trim().length() == 0) ? id : name;
    }

    public String getDescription() {
        return description;
    }

    public String toString() {
        return getName();
    }
}
