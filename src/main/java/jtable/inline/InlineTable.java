package jtable.inline;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.EditState;
import jtable.basic.DataSource;

/**
 * Table model whose rows can be expanded and edited inline in its view.
 */
public class InlineTable extends BasicTable {

    private final InlineEditor inlineEditor;
    private EditState editState;

    public InlineTable(ColumnList columns, InlineModel model) {
        super(columns);
        inlineEditor = new InlineEditor(model);
    }

    public InlineTable(ColumnList columns, DataSource source, InlineModel model) {
        super(columns, source);
        inlineEditor = new InlineEditor(model);
    }

    public InlineEditor getInlineEditor() {
        return inlineEditor;
    }

    /**
     * @return the view that shows this model, or null before one is made
     */
    public EditState getEditState() {
        return editState;
    }

    /**
     * Called by the view that shows this model.
     */
    public void setEditState(EditState editState) {
        this.editState = editState;
    }
}
