package feature.configure;

/**
 * The key under which settings store an account choice: the name of a configuration entry, the
 * text of any other choice.
 */
public class AccountFormat {

    private AccountFormat() {
    }

    /** The key of the chosen item; null when nothing is chosen. */
    public static String toKey(Object item) {
        if (item == null) {
            return null;
        }
        if (item instanceof ConfigRef) {
            return ((ConfigRef) item).getName();
        }
        return item.toString().trim();
    }
}
