package jalrorio;

/**
 * A strategy parameter that takes one of a fixed set of texts, such as BUY or SELL.
 */
public class SideOption {
    private final String[] choices;
    private Object value;

    public SideOption(String[] choices, Object value) {
        this.choices = choices.clone();
        this.value = value;
    }

    public String[] getChoices() {
        return choices.clone();
    }

    public Object getValue() {
        return value;
    }

    public Object getSelected() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Takes the chosen item; an item outside the choices is ignored. */
    public void select(Object item) {
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].equals(item)) {
                value = choices[i];
                return;
            }
        }
    }

    public String toString() {
        return String.valueOf(value);
    }
}
