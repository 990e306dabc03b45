package jclient;

/**
 * An account as the row filters name it: by its caption, the account's name as rows show it.
 */
public class Account {

    private final String caption;

    public Account(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public boolean equals(Object o) {
        return o instanceof Account && caption.equals(((Account) o).caption);
    }

    public int hashCode() {
        return caption.hashCode();
    }

    public String toString() {
        return caption;
    }
}
