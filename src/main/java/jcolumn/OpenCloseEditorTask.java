/*
 * Builds fresh choices for the open/close column and installs a new cell editor over them;
 * setChoices must run first because the editor reads the choices back.
 */
package jcolumn;

import jtable.basic.MiscCellEditor;

class OpenCloseEditorTask implements Runnable
{
    OpenCloseEditorTask(OpenCloseColumn opencloseColumn)
    {
        column = opencloseColumn;
    }

    public void run()
    {
        OpenCloseColumn.setChoices(column, OpenCloseColumn.createChoices());
        column.m_editor = new MiscCellEditor(OpenCloseColumn.getChoices(column), false);
    }

    final OpenCloseColumn column;
}
