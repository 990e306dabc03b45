package jclient.page;

/**
 * Visits the return/recall check boxes of a ReturnRecallPanel.
 */
public interface CheckboxVisitor {
    public void visit(ReturnRecallCheckBox comp);
}
