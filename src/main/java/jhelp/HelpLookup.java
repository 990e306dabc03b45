package jhelp;

/**
 * Finds the help action of a page of the user's guide.
 */
public class HelpLookup {

    /** The action that opens the page of the key. */
    public static HelpCatalog.HelpAction helpAction(String key) {
        return new HelpCatalog.HelpAction(new HelpTopic(key));
    }
}
