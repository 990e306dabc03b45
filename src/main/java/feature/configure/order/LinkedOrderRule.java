package feature.configure.order;

import feature.ui.FoldablePanel;

/**
 * Field rule whose link state is read from the owning TabLayoutSpec.
 */
class LinkedOrderRule extends OrderFieldBase {

    final TabLayoutSpec parent;

    LinkedOrderRule(TabLayoutSpec parent, FoldablePanel group) {
        super(parent, group);
        this.parent = parent;
    }

    public boolean isLinkEnabled() {
        return TabLayoutSpec.isLinkEnabledOf(parent);
    }

}
