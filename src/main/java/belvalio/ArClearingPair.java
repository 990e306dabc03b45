package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted clearing pairs, at most one per account.
 */
public class ArClearingPair extends ArrayList implements ListOfXmlables, DontObfuscate {

    /** @return the pair of the account, or null when the account has none */
    public ClearingPair find(String account) {
        for (Iterator it = iterator(); it.hasNext(); ) {
            ClearingPair pair = (ClearingPair) it.next();
            if (pair.getAccount() != null && pair.getAccount().equals(account)) {
                return pair;
            }
        }
        return null;
    }
}
