package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The persisted list of link patterns that news requests are matched with.
 */
public class ArLinkPattern extends ArrayList implements DontObfuscate {

    /**
     * Told when the active link pattern changes; valid is false for a pattern that was rejected.
     */
    public interface IListener {
        void onChanged(String pattern, boolean valid);
    }

    /** @return the patterns in order */
    public LinkPattern[] getPatterns() {
        return (LinkPattern[]) toArray(new LinkPattern[size()]);
    }
}
