package pelbetec;

import javax.swing.Action;
import javax.swing.TransferHandler;

/**
 * Inserts the rows on the clipboard into the page.
 */
public class PageEditPaste extends PageEditAction {
    private static final long serialVersionUID = 1L;

    public static final PageEditPaste INSTANCE = new PageEditPaste();

    public PageEditPaste() {
        super("Paste");
    }

    @Override
    protected Action getCommand() {
        return TransferHandler.getPasteAction();
    }
}
