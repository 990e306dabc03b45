package jalrotor;

/**
 * Label and description of one account field, as shown in the account window's summaries and
 * tooltips.
 */
public class ItemDescriptor {
    private final String label;
    private final String description;

    public ItemDescriptor(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    /** The description where there is one, else the label. */
    public String getToolTipText() {
        return (description == null || description.length() == 0) ? label : description;
    }

    public String toString() {
        return label;
    }
}
