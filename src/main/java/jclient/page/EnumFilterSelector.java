/*
 * Checkbox visitor that sets the shared flag once any visited checkbox matches the execution
 * filter; the old value is ORed in, so after the first match the flag stays true.
 */
package jclient.page;

import talrenex.Execution;

import jutils.Flag;

class EnumFilterSelector implements CheckboxVisitor {
    final Flag flag;
    final Execution filter;
    final ReturnRecallPanel rowSet;

    EnumFilterSelector(ReturnRecallPanel rowSet, Flag flag, Execution filter) {
        this.rowSet = rowSet;
        this.flag = flag;
        this.filter = filter;
    }

    public void visit(ReturnRecallCheckBox comp) {
        flag.set(flag.get() || comp.matches(filter));
    }
}
