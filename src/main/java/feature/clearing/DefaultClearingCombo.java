package feature.clearing;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

/**
 * Lists the choices that an owner's clearing rules give: the accounts of the active rules, or
 * their clearings as text (the clearing account where one is given, else the firm). Rules that clear away are listed only while away clearing is enabled. The
 * owner's present account or clearing stays selected across a reload.
 */
public class DefaultClearingCombo extends DefaultComboBoxModel implements ClearingCombo
{
    private final ClearingOwner owner;
    private final boolean byAccount;
    private boolean awayEnabled = true;
    
    public DefaultClearingCombo(final ClearingOwner owner, final boolean byAccount) {
        this.owner = owner;
        this.byAccount = byAccount;
        reload();
    }
    
    public boolean isByAccount() {
        return this.byAccount;
    }
    
    public void setAwayEnabled(final boolean enabled) {
        if (enabled != this.awayEnabled) {
            this.awayEnabled = enabled;
            reload();
        }
    }
    
    /** A clearing as the choices give it: its clearing account where it has one, else its firm. */
    static String textOf(final Clearing clearing) {
        if (clearing == null) {
            return null;
        }
        return clearing.hasAccount() ? clearing.getAccount() : clearing.getFirm();
    }
    
    public void reload() {
        removeAllElements();
        final ClearingRules rules = this.owner.getRules();
        if (rules == null) {
            return;
        }
        final ArrayList<Object> choices = new ArrayList<Object>();
        final ArrayList active = rules.getActiveRules();
        for (int i = 0; i < rules.ruleCount(); ++i) {
            final ClearingState rule = rules.getRule(i);
            final boolean away = !rule.isActive() && rule.getClearing() != ClearingAttrib.IB && rule.getClearing() != ClearingAttrib.PerGateway;
            if (!active.contains(rule) && !(away && this.awayEnabled)) {
                continue;
            }
            final Object choice = this.byAccount ? rule.getAccount() : textOf(rule.getClearing());
            if (choice != null && !choices.contains(choice)) {
                choices.add(choice);
                addElement(choice);
            }
        }
        // with no choice there is nothing to select (a ticket's combo is made before the ticket's allocation panel)
        final Object current = choices.isEmpty() ? null : this.byAccount ? this.owner.getAccount() : textOf(this.owner.getClearing());
        if (current != null && choices.contains(current)) {
            setSelectedItem(current);
        }
    }
}
