package jutils;

/** A boolean that can be handed around and changed by the code it is handed to. */
public class Flag {

    private boolean value;

    public Flag() {
        this(false);
    }

    public Flag(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public boolean isSet() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
