package feature.configure.order;

import feature.ui.FoldablePanel;

/**
 * Field rule whose link state is read from the owning OrderDefaultsPanel.
 */
class LinkedOrderRule extends OrderFieldBase {

    final OrderDefaultsPanel parent;

    LinkedOrderRule(OrderDefaultsPanel parent, FoldablePanel group) {
        super(parent, group);
        this.parent = parent;
    }

    public boolean isLinkEnabled() {
        return OrderDefaultsPanel.linkEnabledFor(parent);
    }

}
