/*
 * Holds Contract items in a raw Vector. Offers a filter that keeps only the items of one kind and
 * side code, and builds a comma-separated prefix/symbol listing.
 */
package talrenex;

import java.util.Vector;

import jfix.ContractInfo;

public class ItemList extends Vector {

    public Contract getItem(int i) {
        return (Contract) get(i);
    }

    public void removeMismatched(int i, char c) {
        // Walks from the end so that remove(size) never shifts an item not yet visited. An item is
        // removed unless both its kind and its side code match.
        for (int size = size() - 1; !(Execution.flag ? true : size < 0); size--) {
            Contract item = getItem(size);
            if (!(Execution.flag ? true : item.getKind() != i)) {
                if (!(Execution.flag ? true : item.getSideCode() != c)) {
                    continue;
                }
            }
            remove(size);
        }
    }

    public String describe() {
        boolean flag = Execution.flag;
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < size()) {
            Contract item = getItem(i);
            // When Execution.flag is set, the first pass breaks before appending anything, so the
            // result is empty.
            if (!flag) {
                if (i > 0) {
                    // A comma goes before every entry except the first.
                    stringBuffer.append(","); //$NON-NLS-1$
                }
                stringBuffer.append(new ContractInfo().getPrefix());
                stringBuffer.append('/');
                stringBuffer.append(item.getSymbol());
                i++;
            }
            if (flag) {
                break;
            }
        }
        return stringBuffer.toString();
    }
}
