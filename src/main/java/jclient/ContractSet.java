/*
 * Set of contract keys built from code, exchange, instrument type and currency; add, remove and
 * lookup each wrap those four values in a new ContractKey, so membership depends on ContractKey
 * equality.
 */
package jclient;

import java.util.HashSet;

import ji18n.Language;
import jfix.ContractKey;
import jfix.InstrumentType;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

public class ContractSet extends HashSet {

    public void add( String aCode, String aExchange, InstrumentType aType,
                            String aCurCode)  {

        super.add(new ContractKey( aCode, aExchange, aType, aCurCode));

    }

    public boolean remove( String aCode, String aExchange, InstrumentType aType,
                            String aCurCode)  {

        return (super.remove(new ContractKey( aCode, aExchange, aType, aCurCode)));
    }

    public boolean containsWithPrompt( String aCode, String aExchange, InstrumentType aType,
                            String aCurCode, boolean show)  {

        // A null code counts as absent, and no key is built and no message is shown.
        if (aCode == null)
            return false;

        if ((super.contains(new ContractKey( aCode, aExchange, aType,
                                                    aCurCode)) ))  {

            // The message naming the exchange and symbol appears only on a hit with show set; a
            // miss shows nothing.
            if (( show ))  {
                AdjustmentSettings.showMessage( AppContext.getInstance().getMainWindow(), Language.getText( "SSExchs_Inf" ), aExchange,
                    Tags.SYMBOLS.format(new String[] { aCode }) );
            }
            return true;
        }

        return false;
    }
}
