package feature.oats.data;

import javax.swing.JComponent;

import feature.oats.config.OatsAccountDefault;
import feature.oats.enums.AccountType;

import trader.common.FilterException;

/**
 * The editor of the OATS account fields: one component per field, loaded from and stored into
 * an account default.
 */
public abstract class AccountFields {

    public abstract JComponent getTerminalIdField();

    public abstract JComponent getDepartmentIdField();

    public abstract JComponent getAccountTypeField();

    /** The field with its own label, for a row of its own. */
    public abstract JComponent getOrigDepartmentIdField();

    /** The field with its own label, for a row of its own. */
    public abstract JComponent getFirmMpidField();

    /** The field with its own label, for a row of its own. */
    public abstract JComponent getMemberTypeField();

    public abstract JComponent getRoutedOrderIdField();

    public abstract String getTerminalId();

    public abstract String getDepartmentId();

    public abstract AccountType getAccountType();

    /** Shows the fields of the default; a null default clears them. */
    public abstract void load(OatsAccountDefault accountDefault);

    /** Writes the shown fields into the default. */
    public abstract void store(OatsAccountDefault accountDefault);

    /** Reloads the choice lists, keeping the values shown. */
    public abstract void refresh();

    /**
     * Refuses values that are no OATS code; with focus set, the field holding the value takes the
     * focus.
     */
    public abstract void validate(boolean focus) throws FilterException;
}
