package portfolio;

import pelbetec.selection.SelectionItem;

/**
 * The result of a wizard: the items it selected, which a linked selection follows.
 */
public interface OrderResult
{
    SelectionItem[] getSelectionItems();
}
