package pelbetec;

import javax.swing.Action;
import javax.swing.TransferHandler;

/**
 * Copies the selected rows of the page to the clipboard.
 */
public class PageEditCopy extends PageEditAction {
    private static final long serialVersionUID = 1L;

    public static final PageEditCopy INSTANCE = new PageEditCopy();

    public PageEditCopy() {
        super("Copy");
    }

    @Override
    protected Action getCommand() {
        return TransferHandler.getCopyAction();
    }
}
