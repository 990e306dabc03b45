package trader.common.document;

/**
 * A document edited through a panel: the panel asks it for its state to enable its controls.
 */
public interface Document
{
    DocumentState getState();
}
