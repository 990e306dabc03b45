/*
 * Mutable bean of display and identity fields for one security definition, set and read through
 * plain accessors. Notes text can be turned into a Coupon on first request and cached. Bond
 * definitions start with Coupon.NONE instead, so their notes are never parsed.
 */
package elrelin;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

public class SecurityDefinition2 {
    
    private String name;
    private String exchange;
    private String currency;
    private String category;
    private String symbol;
    private String localSymbol;
    private boolean enabled;
    private boolean visible;
    private String notes;
    private boolean hidden;
    private boolean readOnly;
    private String tooltip;
    private String label;
    /**
     * Defaults to Integer.MAX_VALUE, so any order set explicitly is less than or equal to an unset
     * one.
     */
    private int order = Integer.MAX_VALUE;
    
    private Coupon notesDocument;

    public SecurityDefinition2(InstrumentType type) {
        // Presetting the cached document makes getNotesDocument skip its lazy build for bonds and
        // return Coupon.NONE.
        if (type == InstrumentType.BOND) {
            notesDocument = Coupon.NONE;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCategory() {
        return category;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Exact, case-sensitive match on the category; a null category gives false.
     */
    public boolean isNotes() {
        return "Notes".equals(category);
    }

    public Coupon getNotesDocument() {
        // Built once, when nothing is cached and AdjustmentSettings.hasText accepts the notes;
        // later setNotes calls do not rebuild it, and when hasText rejects the notes a non-bond
        // gets null.
        if (notesDocument == null && AdjustmentSettings.hasText(notes)) {
            notesDocument = new Coupon(notes);
        }
        return notesDocument;
    }
    
}
