/*
 * On each selection change, refreshes the columns panel's state and then sets the selector model's
 * selection to its own current value.
 */
package jcolumn;

class SelectorChangeListener implements feature.selector.SelectionListener
{

    SelectorChangeListener(ColumnsPanel pPANEL, feature.selector.SelectorModel bufferChangeWrite)
    {
        owner = pPANEL;
        selectorModel = bufferChangeWrite;
    }

    public void onSelectionChanged(feature.selector.Selection selection)
    {
        ColumnsPanel.refreshState(owner);
        selectorModel.setSelection(selectorModel.getSelection());
    }

    final feature.selector.SelectorModel selectorModel;
    final ColumnsPanel owner;
}
