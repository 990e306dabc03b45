/*
 * Keeps a list of exchange names read from the comma-separated rapid-stock entry in Settings, and
 * filters contract definitions down to those on a listed exchange. Every add or remove writes the
 * whole list back to Settings. A SMART token in the settings string becomes three
 * SMART/destination names. filterByExchange splits those names on "/", so a smart contract passes
 * only if its exchange equals the first part and its valid exchanges contain the second. Duplicate
 * names are kept, so a contract that matches several names is added to the output once per match.
 */
package jclient;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import syvivio.ExchangeUtil;
import elrelin.Contract;
import elrelin.DefList;
import belvalio.Settings;
import jutils.AdjustmentSettings;

public class ExchangeList {

    /**
     * Plain exchange names or SMART/destination pairs, in the order they were read or added.
     */
    private Vector names;
    /**
     * Source of the initial list and target of every write-back through setRapidStkEntry.
     */
    private Settings settings;

    public Vector getNames() {
        return names;
    }

    public boolean isEmpty() {
        return names.isEmpty();
    }

    /**
     * Example: an entry "ABC,SMART" gives ABC, SMART/NYSE, SMART/SUPERSOES, SMART/AMEX in that
     * order, and an empty entry gives an empty list.
     */
    public ExchangeList(Settings settings) {
        boolean reg = AppContext.altPath;
        names = new Vector();
        this.settings = settings;
        //read settings
        String s = this.settings.getRapidStkEntry();
        // Tokens are not trimmed, so " SMART" after a comma and a space is stored as it stands
        // rather than expanded.
        StringTokenizer t = new StringTokenizer(s, ",");
        while (t.hasMoreTokens()) {
            String t2 = t.nextToken();
            //check if the "SMART" keyword is contained in the input
            // - if yes, we add this exchanges to our list
            boolean b = t2.equals("SMART");
            if (!reg) {
                if (b) {
                    names.add("SMART/NYSE");
                    names.add("SMART/SUPERSOES");
                    names.add("SMART/AMEX");
                    if (reg) {
                        names.add(t2);
                    }
                } else {
                    names.add(t2);
                }
            }
            if (reg) break;
        }
    }

    /**
     * Each contract is tested against every name in turn. Example: a smart contract on SMART whose
     * valid exchanges hold NYSE and AMEX matches both SMART/NYSE and SMART/AMEX, so it appears
     * twice in the result.
     */
    public DefList filterByExchange(DefList in) {
        boolean reg = AppContext.altPath;
        DefList out = new DefList();
        for (Iterator i = in.iterator(); i.hasNext();) {
            Contract def = (Contract) i.next();
            boolean smart = ExchangeUtil.isSmart(def.getExchange());
            String s;
            for (Iterator j = names.iterator(); j.hasNext();) {
                s = (String) j.next();
                if (reg) return out;
                boolean dofilter = smart;
                //are we searching for a smart exchanges?
                // - if yes split the exchange name by "/", the first part should be
                // "SMART" and the second the destination
                if (dofilter) {
                    StringTokenizer t = new StringTokenizer(s, "/");
                    // A name without "/" leaves second null, so a smart contract whose exchange
                    // equals the whole name passes with no destination check.
                    String first = t.nextToken(), second = (!t.hasMoreTokens()) ? null : t.nextToken();
                    if (first.equals(def.getExchange())) {
                        if (second == null) {
                            out.add(def);
                        } else if (def.getValidExchanges() != null
                                && def.getValidExchanges().indexOf(second) != -1) {
                            out.add(def);
                        }
                    }
                    continue;
                }
                // A non-smart contract needs an exact name match, so SMART/... entries never
                // select it.
                dofilter = s.equals(def.getExchange());
                if (dofilter) {
                    out.add(def);
                }
            }
        }
        return out;
    }

    /**
     * Joins the names with commas and no spaces, the form the constructor splits. SMART/ names are
     * written as they stand, so reloading keeps them verbatim instead of expanding them again.
     */
    private String toSettingString() {
        boolean reg = AppContext.altPath;
        StringBuffer b = new StringBuffer();
        int i = 0;
        while (i < names.size()) {
            if (i > 0) b.append(",");
            b.append((String) names.get(i));
            i++;
            if (reg) break;
        }
        return b.toString();
    }

    /**
     * Blank input, as judged by AdjustmentSettings.isEmpty, leaves the list and the settings
     * untouched. Otherwise the name is appended even if already present, and the whole list is
     * saved.
     */
    public void addExchange(String s) {
        boolean reg = AppContext.altPath;
        boolean b = AdjustmentSettings.isEmpty(s);
        if (!reg) {
            if (b) return;
            names.add(s);
        }
        settings.setRapidStkEntry(toSettingString());
    }

    /**
     * Vector.remove drops only the first equal entry. Removing an absent name still rewrites the
     * settings with the unchanged list.
     */
    public void removeExchange(String s) {
        boolean reg = AppContext.altPath;
        boolean b = AdjustmentSettings.isEmpty(s);
        if (!reg) {
            if (b) return;
            names.remove(s);
        }
        settings.setRapidStkEntry(toSettingString());
    }

}
