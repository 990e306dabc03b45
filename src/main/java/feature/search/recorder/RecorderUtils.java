package feature.search.recorder;

import java.awt.Component;
import java.awt.Container;

import ji18n.Language;

/**
 * Helpers of the recorder: the user text of recorded keys, and finding components by type.
 */
public class RecorderUtils {

    private RecorderUtils() {
    }

    /**
     * The user text of a language key; text that is not a key comes back as it is.
     */
    public static String localizeText(String text) {
        if (text == null) {
            return null;
        }
        String localized = Language.get(text);
        return localized == null ? text : localized;
    }

    /**
     * The first component of the given type at or below root, searched depth first; null when
     * there is none.
     */
    public static Component findComponentOfType(Class type, Component root) {
        if (root == null) {
            return null;
        }
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof Container) {
            Component[] children = ((Container) root).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = findComponentOfType(type, children[i]);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
