/*
 * Derives a row's permissions and display state from the OrderData that owns it, combined with
 * local flags. The can*, isHidden, isLocked and isHidden checks delegate to the owner, the
 * instanceof checks classify the owner's type, and the composite predicates AND these together
 * with the local flags. Selecting a row marks it pending, which makes isTabRow true even for
 * owners that are not PageEventHandlers. The flagged state can only be turned on while the row is
 * eligible, and copyFrom moves local state between rows without touching the owner.
 */
package jclient.page;

import jclient.AppContext;
import jclient.OrderData;

public class RowPermissions {

    private final OrderData owner;

    /**
     * True only when setFlagged was last called with true while isEligible held, or when copied
     * from another row; read by hasSelectorFeature.
     */
    private boolean flagged = false;

    private boolean selected;
    /**
     * Every setSelected call sets this to true, whatever the value; it makes isTabRow true.
     */
    private boolean pending;
    /**
     * expandable, active and editable all start true; expandable gates canShowDetails, and active
     * gates isBasic and therefore isVisibleRow.
     */
    private boolean expandable = true;
    private boolean active = true;
    private boolean editable = true;

    // Grouped by OrderData delegation
    public boolean canModify() { return owner.canModify(); }
    public boolean canDelete() { return owner.canDelete(); }
    public boolean canCopy() { return owner.canCopy(); }
    public boolean canSubmit() { return owner.canSubmit(); }
    public boolean canClose() { return owner.canClose(); }
    public boolean canPrint() { return owner.canPrint(); }
    public boolean canRefresh() { return owner.canRefresh(); }
    public boolean isHidden() { return owner.isHidden(); }
    public boolean isLocked() { return owner.isLocked(); }
    public boolean canEdit() { return owner.canEdit(); }

    // Instance checks
    public boolean isTabRow() { return (owner instanceof trader.tab.PageEventHandler || pending); }
    public boolean isScannerOwner() { return owner instanceof scanner.ScannerPageModel; }
    public boolean isPortfolioOwner() { return owner instanceof PortfolioPage; }
    public boolean isScaleOwner() { return owner instanceof jclient.scale.ScaleOrderTable; }
    public boolean isNotTabRow() { return !(owner instanceof trader.tab.PageEventHandler); }

    /**
     * Always false, so it has no effect on isDisabled.
     */
    public boolean isUnsupported() { return false; }

    // Complex checks
    public boolean hasSelectorFeature() {
        // Because && short-circuits, the application context is only consulted when the row is
        // flagged.
        return flagged && getContext().isFeatureEnabled(feature.selector.SelectorFeature.SELECTOR_ID);
    }

    // Property accessors
    public boolean getSelected() { return selected; }
    public boolean getEditable() { return editable; }

    // Setters
    public void setSelected(boolean sel) { selected = sel; setPending(true); }
    public void setPending(boolean p) { pending = p; }
    public void setExpandable(boolean exp) { expandable = exp; }
    public void setActive(boolean act) { active = act; }
    public void setEditable(boolean edit) { editable = edit; }

    // Context

    private AppContext getContext() {
        return AppContext.getInstance();
    }

    // Constructor

    public RowPermissions(OrderData owner) {
        this.owner = owner;
    }

    // Copy from another
    public void copyFrom(RowPermissions other) {
        // Fields are assigned directly, so flagged is copied without re-checking isEligible
        // against this row's owner or selection.
        flagged = other.flagged;
        selected = other.selected;
        pending = other.pending;
        expandable = other.expandable;
        active = other.active;
        // NOTE: editable and owner are not copied (owner is final)
    }

    public void setFlagged(boolean flagged) {
        // Eligibility is checked only at this moment; if the row is later selected, or its owner
        // starts allowing close or print, flagged stays true until it is set again.
        this.flagged = flagged && isEligible();
    }

    public boolean isEligible() {
        return (isNotTabRow() &&
                !canClose() &&
                !canPrint() &&
                !getSelected());
    }

    public boolean isBasic() {
        // Requires an active row, a non-scanner owner, and none of lock, print, close, delete,
        // refresh or submit; isVisibleRow builds on this.
        return (active &&
                !isScannerOwner() &&
                !isLocked() &&
                !canPrint() &&
                !canClose() &&
                !canDelete() &&
                !canRefresh() &&
                !canSubmit());
    }

    public boolean canShowDetails() {
        // The global details setting is checked first; the row must also be expandable, and its
        // owner must report isHidden true.
        return (getContext().getSettings().isDetailsEnabled() &&
                expandable &&
                !canModify() &&
                !canClose() &&
                !canPrint() &&
                !isScannerOwner() &&
                !isLocked() &&
                !canCopy() &&
                !(owner instanceof trader.tab.PageEventHandler) &&
                isHidden());
    }

    public boolean isSimpleRow() {
        // Differs from isPlainRow only in excluding locked owners, where isPlainRow excludes
        // owners that allow editing.
        return (!isPortfolioOwner() &&
                !canModify() &&
                !isLocked() &&
                !getSelected());
    }

    public boolean isPlainRow() {
        return (!isPortfolioOwner() &&
                !canModify() &&
                !canEdit() &&
                !getSelected());
    }

    public boolean isNotActive() {
        return (!canClose() &&
                !getSelected());
    }

    public boolean isUnselected() {
        // Same result as isDeselected: both return the negated selected flag.
        return !getSelected();
    }

    public boolean isDeselected() { return !getSelected(); }

    public boolean isSelectable() {
        return (!getSelected() &&
                !isLocked());
    }

    /**
     * Rows owned by a PageEventHandler, or whose owner has no column layout, never count as
     * having no data.
     */
    public boolean hasNoData() {
        // The PageEventHandler test comes first, so getLayout is not called for those owners.
        return (!(owner instanceof trader.tab.PageEventHandler) &&
                owner.getLayout() != null &&
                !canModify() &&
                !isScannerOwner() &&
                !canPrint() &&
                !canClose());
    }

    public boolean canShowAlert() {
        // The isTabRow term also excludes pending rows; isNotTabRow alone only excludes
        // PageEventHandler owners.
        return (isNotTabRow() &&
                !isLocked() &&
                !isTabRow() &&
                !getSelected());
    }

    public boolean isDisabled() {
        // result is true when any blocking condition holds, and the method returns its negation;
        // for example, a selected row gives result true, so isDisabled returns false.
        boolean result = (!isNotTabRow() ||
                canModify() ||
                canClose() ||
                canPrint() ||
                isScannerOwner() ||
                isLocked() ||
                isUnsupported() ||
                getSelected());
        return !result;
    }

    public boolean isAvailable() {
        // isTabRow here rules out pending rows as well as PageEventHandler owners.
        return (!canModify() &&
                !isPortfolioOwner() &&
                !isTabRow() &&
                !isScaleOwner() &&
                !getSelected());
    }

    public boolean isVisibleRow() {
        // Adds to isBasic the exclusion of portfolio owners and copyable rows, and of flagged rows
        // when the selector feature is enabled.
        return (isBasic() &&
                !isPortfolioOwner() &&
                !canCopy() &&
                !hasSelectorFeature());
    }
}
