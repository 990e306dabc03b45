package jclient.page;

import java.awt.Component;

import trader.common.traverse.ComponentVisitor;

/**
 * Walks the components of a ReturnRecallPanel and hands each return/recall check box to the
 * visitor; other components are passed over.
 */
class CheckboxTraverser implements ComponentVisitor {
    final ReturnRecallPanel panel;
    final CheckboxVisitor visitor;

    CheckboxTraverser(ReturnRecallPanel panel, CheckboxVisitor visitor) {
        this.panel = panel;
        this.visitor = visitor;
    }

    public void visit(Component comp) {
        if (comp instanceof ReturnRecallCheckBox)
            visitor.visit((ReturnRecallCheckBox) comp);
    }

    public void leave(Component comp) {
    }
}
