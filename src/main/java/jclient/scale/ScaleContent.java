/*
 * Supplies the scale trade tab's page: a ScaleOrderTable with the SCALE_ORDERS layout, default
 * column alignment and trdView false.
 */
package jclient.scale;

import jclient.OrderData;

import jcolumn.ColumnCodec;

import belvalio.MainContent;

/**
 * Scale trade tab content.
 */
public class ScaleContent extends MainContent {

    @Override
    protected OrderData createPage() {
        return new ScaleOrderTable(ColumnCodec.SCALE_ORDERS.getLayout(), jtable.layout.ColumnAlignment.DEFAULT, false);
    }
}
