package feature.algotrader;

import veldaren.OrderFields;

/**
 * The size that the short sale ticket of an algo shows and checks: the part of the requested size
 * that the algo has not reserved yet.
 */
class ShortSaleCallback implements OrderFields {

    final AlgoContent content;

    final int size;

    ShortSaleCallback(AlgoContent content, int size) {
        this.content = content;
        this.size = size;
    }

    public int getQuantity() {
        return size - content.getShortSaleSize();
    }
}
