package feature.clearing.diagnostics;

import feature.clearing.ClearingRules;
import feature.clearing.ClearingState;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.AdjustmentSettings;

/**
 * The clearing of a contract as the support hotkeys show it: the clearing rules the server gave
 * for it, each rule with its firm, type, code and account, and which rules are active.
 */
public class ClearingDiagnostics {

    private ClearingDiagnostics() {
    }

    /** The clearing of the contract as text; a contract whose rules have not come says so. */
    public static String report(Instrument2 instrument) {
        StringBuffer text = new StringBuffer(Instrument2.describe(instrument)).append('\n');
        ClearingRules rules = instrument.getClearingRules();
        if (rules == null) {
            return text.append("no clearing rules").toString();
        }
        text.append("rules ").append(rules.getName()).append(": ").append(rules.ruleCount())
                .append(" manual=").append(rules.allowsManualClearing()).append('\n');
        for (int i = 0; i < rules.ruleCount(); i++) {
            ClearingState rule = rules.getRule(i);
            text.append("  ").append(rule.getName()).append(" firm=").append(rule.getFirm())
                    .append(" type=").append(rule.getType()).append(" code=").append(rule.getCode())
                    .append(" account=").append(rule.getAccountName())
                    .append(rules.getActiveRules().contains(rule) ? " active" : "").append('\n');
        }
        return text.append("clearing ").append(instrument.getClearing()).toString();
    }

    /** Shows the clearing of the contract over the main frame; without a contract, nothing is shown. */
    public static void show(Instrument2 instrument) {
        if (Instrument2.isEmpty(instrument)) {
            AdjustmentSettings.log("select contract first");
            return;
        }
        AdjustmentSettings.showMessage(AppContext.getMainFrame(), report(instrument));
    }
}
