/*
 * Checkbox visitor that selects each return/recall checkbox whose status is UNANSWERED and
 * deselects every other one.
 */
package jclient.page;

import feature.slb.ReturnRecallStatusEnum;

class ReturnRecallSelector implements CheckboxVisitor {
    final ReturnRecallPanel rowSet;

    ReturnRecallSelector(ReturnRecallPanel rowSet) {
        this.rowSet = rowSet;
    }

    public void visit(ReturnRecallCheckBox comp) {
        comp.setSelected(ReturnRecallStatusEnum.UNANSWERED == comp.getStatus());
    }
}
