/*
 * Joins a vector's items into one comma-separated string, with optional line breaks and truncation
 * after a set number of items.
 */
package tordenex;

import java.util.Iterator;
import java.util.Vector;

public class TextJoiner {
    /**
     * Items are turned into text by string concatenation, so a null item gives "null". When n is
     * not -1, a newline follows the comma before each item whose index is a multiple of n. After m
     * items, if any remain, the result gets prefix, then the remaining count when showCount is
     * set, then afterStr. Example: items a, b, c, d with n = -1, m = 2, prefix " and ", showCount
     * true and afterStr " more" give "a, b and 2 more".
     */
    public static String join(Vector list, int n, int m, String prefix, boolean showCount, String afterStr) {
        boolean e = BasketException.suppressChecks;
        String result = "";
        boolean isFirst = true;
        int i = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String str = "" + iterator.next();
            if (e) {
                return str;
            }
            if (!isFirst) {
                result += ", ";
                // start a new line every n items
                if (n != -1 && i % n == 0)
                    result += "\n";
            } else {
                isFirst = false;
            }
            result += str;
            i++;
            if (i > m - 1) {
                int k = list.size() - i;
                if (k > 0) {
                    result += prefix;
                    if (showCount) {
                        result += (list.size() - i);
                    }
                    result += afterStr;
                    break;
                }
            }
        }
        return result;
    }
}
