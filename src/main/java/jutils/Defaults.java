package jutils;

/** The starting values of input dialogs. */
public class Defaults {

    private static String input = "";

    /** The text an input dialog starts with: the last one confirmed, "" at first. */
    public static synchronized String getInput() {
        return input;
    }

    public static synchronized void setInput(String text) {
        input = text == null ? "" : text;
    }
}
