package jclient;

/**
 * The quantity field of the order ticket: whole numbers, with grouping commas allowed.
 */
class QuantityField extends TrimmedTextField {

    /**
     * The quantity entered; 0 when the field is blank or holds no whole number.
     */
    public int getQuantity() {
        String text = getText().replace(",", "");
        if (text.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getValue() {
        return getQuantity();
    }
}
