package feature.clearing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import jcolumn.Allocatable;

/**
 * Combo that shows and edits the clearing (or the account) of an order. A choice the user makes
 * marks the editor modified and goes to the listener; clearings set from outside select the
 * matching choice without telling the listener.
 */
public class ClearingEditor extends JComboBox
{
    private final ClearingListener listener;
    private final boolean fixed;
    private boolean modified;
    private boolean updating;
    private Clearing clearing = ClearingAttrib.UNSET;
    private String clearingId;
    private String account;
    private String name;
    private final int rowLimit = getMaximumRowCount();
    
    public ClearingEditor(final ClearingSettings settings, final ClearingListener listener, final boolean fixed) {
        super(settings);
        this.listener = listener;
        this.fixed = fixed;
        addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                onUserChoice();
            }
        });
    }
    
    /**
     * An editor for a table column: its choices are filled by the column, and bind shows the
     * account of the column's row.
     */
    public ClearingEditor(final Allocatable column, final boolean fixed) {
        super(new DefaultComboBoxModel());
        this.listener = null;
        this.fixed = fixed;
        addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                onUserChoice();
            }
        });
    }
    
    private void onUserChoice() {
        if (this.updating || getSelectedItem() == null) {
            return;
        }
        this.modified = true;
        if (this.listener == null) {
            return;
        }
        final Object item = getSelectedItem();
        final ClearingSettings settings = getSettings();
        if (!(settings instanceof ClearingCombo) || ((ClearingCombo) settings).isByAccount()) {
            this.listener.applyClearing(this.clearing, this.clearingId, String.valueOf(item), this.name, true);
        } else {
            this.listener.applyClearing(this.clearing, String.valueOf(item), this.account, this.name, true);
        }
    }
    
    /** A clearing set from outside tells none of the combo's listeners, the away clearing's among them. */
    protected void fireActionEvent() {
        if (!this.updating) {
            super.fireActionEvent();
        }
    }
    
    private ClearingSettings getSettings() {
        final ComboBoxModel model = getModel();
        return (model instanceof ClearingSettings) ? (ClearingSettings) model : null;
    }
    
    public boolean isFixed() {
        return this.fixed;
    }
    
    public boolean isModified() {
        return this.modified;
    }
    
    public Clearing getClearing() {
        return this.clearing;
    }
    
    /**
     * True when a clearing has been chosen.
     */
    public boolean hasClearing() {
        return this.clearing != null && this.clearing != ClearingAttrib.UNSET && this.clearing != Clearing.NONE;
    }
    
    public boolean hasSelection() {
        return getSelectedItem() != null;
    }
    
    /**
     * True when the choices come from clearing rules and a choice is passed on.
     */
    public boolean usesClearing() {
        return getSettings() != null && this.listener != null;
    }
    
    /**
     * Shows the given clearing: the choice for the account (or the clearing's text) is selected
     * without telling the listener. changed marks the editor modified.
     */
    public void setClearing(final Clearing clearing, final String clearingId, final String account, final String name, final boolean changed) {
        this.clearing = (clearing != null) ? clearing : ClearingAttrib.UNSET;
        this.clearingId = clearingId;
        this.account = account;
        this.name = name;
        this.modified = changed;
        final ClearingSettings settings = getSettings();
        final boolean byAccount = !(settings instanceof ClearingCombo) || ((ClearingCombo) settings).isByAccount();
        select(byAccount ? account : DefaultClearingCombo.textOf(this.clearing));
    }
    
    public void update(final Clearing clearing, final String clearingId, final String account, final String name, final boolean changed) {
        setClearing(clearing, clearingId, account, name, changed);
    }
    
    private void select(final Object item) {
        this.updating = true;
        try {
            getModel().setSelectedItem(item);
        } finally {
            this.updating = false;
        }
    }
    
    /**
     * Builds the choices again from the rules and keeps the shown clearing selected.
     */
    public void reload() {
        final ClearingSettings settings = getSettings();
        if (settings == null) {
            return;
        }
        this.updating = true;
        try {
            settings.reload();
        } finally {
            this.updating = false;
        }
        final boolean byAccount = !(settings instanceof ClearingCombo) || ((ClearingCombo) settings).isByAccount();
        select(byAccount ? this.account : DefaultClearingCombo.textOf(this.clearing));
    }
    
    public void refresh() {
        reload();
        repaint();
    }
    
    public void enableAway() {
        if (getSettings() != null) {
            getSettings().setAwayEnabled(true);
        }
    }
    
    public void disableAway() {
        if (getSettings() != null) {
            getSettings().setAwayEnabled(false);
        }
    }
    
    /**
     * Empties the choices of a column editor and forgets the user's choice.
     */
    public void reset() {
        this.updating = true;
        try {
            if (getSettings() == null) {
                removeAllItems();
            }
        } finally {
            this.updating = false;
        }
        this.modified = false;
    }
    
    /**
     * Shows the account of the column's row as the only choice.
     */
    public void bind(final Allocatable column) {
        reset();
        final Object value = (column.getRow() == null || column.getRow().getSecurity() == null) ? null : column.getRow().getSecurity().getAccount();
        this.updating = true;
        try {
            if (value != null && getSettings() == null) {
                addItem(value);
            }
            getModel().setSelectedItem(value);
        } finally {
            this.updating = false;
        }
    }
    
    /**
     * The most rows the popup shows at once.
     */
    public int getRowLimit() {
        return this.rowLimit;
    }
    
    /**
     * Sizes the popup to the row limit, but never beyond the choices there are.
     */
    public void layoutPanel() {
        setMaximumRowCount(Math.max(1, Math.min(getRowLimit(), Math.max(1, getItemCount()))));
    }
}
