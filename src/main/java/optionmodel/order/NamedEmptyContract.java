/*
 * An empty contract whose text is the NO_CONTRACT tag instead of an empty string.
 */
package optionmodel.order;

import trader.common.tag.Tags;

class NamedEmptyContract extends EmptyContract {
    public String toString() {
        return Tags.NO_CONTRACT.getText();
    }
}
