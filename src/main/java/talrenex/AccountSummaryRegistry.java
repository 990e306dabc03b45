/*
 * Keeps one AccountTradingSummary per account name in a concurrent map, creating an entry on first
 * lookup and pruning entries that are not active. Lookups through getAccountSummary and getSummary
 * create new entries as not active. Blank account names get the shared EMPTY summary and never
 * enter the map. The collection and entry-set getters return live views of the map, so removals by
 * removeInactive or clearAccounts show through them.
 */
package talrenex;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jutils.AdjustmentSettings;
import jutils.DiagnosticWriter;

public final class AccountSummaryRegistry {

    private ConcurrentMap accounts = new ConcurrentHashMap();

    /**
     * Removes each entry whose summary reports isActive false and logs it. Removal goes through
     * the map's own iterator, which ConcurrentHashMap allows while other threads add entries.
     */
    public void removeInactive() {
        boolean flag = Execution.flag;
        Iterator iterator = this.accounts.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AccountTradingSummary summary = (AccountTradingSummary) entry.getValue();
            if (!flag) {
                if (!summary.isActive()) {
                    AdjustmentSettings.info("Removing AccountTradingSummary for " + (String) entry.getKey());
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }

            if (flag) {
                break;
            }
        }

    }

    public AccountTradingSummary getAccountSummary(String account) {
        return this.getOrCreateAccountSummary(account, false);
    }

    public AccountTradingSummary getSummary(String account) {
        return this.getAccountSummary(account);
    }

    /**
     * When two threads create the same account at once, putIfAbsent keeps whichever summary was
     * stored first and the re-read returns it, so both callers share one instance; the losing
     * caller's active argument is dropped.
     */
    public AccountTradingSummary getOrCreateAccountSummary(String account, boolean active) {
        if (AdjustmentSettings.isBlank(account)) {
            return AccountTradingSummary.EMPTY;
        } else {
            AccountTradingSummary summary = (AccountTradingSummary) this.accounts.get(account);
            if (summary == null) {
                AccountTradingSummary created = new AccountTradingSummary(account, active);
                this.accounts.putIfAbsent(account, created);
                summary = (AccountTradingSummary) this.accounts.get(account);
            }

            return summary;
        }
    }

    public Collection getAccountSummaries() {
        return this.accounts.values();
    }

    public Set getEntries() {
        return this.accounts.entrySet();
    }

    public void writeAll(DiagnosticWriter writer) {
        Iterator iterator = this.accounts.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((AccountTradingSummary) entry.getValue()).write(writer);
            if (Execution.flag) {
                break;
            }
        }

    }

    public void clearAccounts() {
        this.accounts.clear();
    }
}
