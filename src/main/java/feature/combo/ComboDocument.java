package feature.combo;

import javax.swing.JComponent;

import jclient.Instrument2;

import trader.common.document.Document;
import trader.common.document.DocumentState;

/**
 * What a combo window edits: the values a combo order is built from and the component that edits
 * them. Its state is
 * the state of the window's meta document, so the document is writable exactly when the window
 * is, and it reports to the window through the ComboStatus it was created with.
 */
public abstract class ComboDocument implements Document {
    private final Document metaDocument;
    private final ComboStatus callback;

    protected ComboDocument(Document metaDocument, ComboStatus callback) {
        this.metaDocument = metaDocument;
        this.callback = callback;
    }

    @Override // trader.common.document.Document
    public DocumentState getState() {
        return this.metaDocument.getState();
    }

    public ComboStatus getCallback() {
        return this.callback;
    }

    /**
     * The component that edits the document; the window shows it above its toolbar.
     */
    public abstract JComponent getComponent();

    /**
     * Sends the combo as the window's primary button asks; progress goes to the callback.
     */
    public abstract void submit(Instrument2 instrument);
}
