/*
 * A document filter whose two accept checks return true for every character and every string, so
 * all input passes and any remaining limits come from the superclass.
 */
package com.ib.chart.charting.gui;

import trader.common.document.DocumentOptions;
import trader.common.document.FilteredDocument;

class AcceptAllDocumentFilter extends FilteredDocument {
    final TextEntryPanel owner;

    AcceptAllDocumentFilter(TextEntryPanel owner, int size, DocumentOptions options, boolean option) {
        super(size, options, option);
        this.owner = owner;
    }

    @Override
    protected boolean accepts(char ch) {
        return true;
    }

    @Override
    protected boolean accepts(String text) {
        return true;
    }
}
