package veldaren.spinner;

/**
 * A spinner of order sizes: whole numbers from 1, one at a time, until a contract's size model
 * is applied. The size shown is kept when a new model is applied, as far as the model allows.
 */
public class SizeSpinner extends JtsSpinner {
    public SizeSpinner() {
        super(defaultModel());
    }

    private static JtsSpinnerModel defaultModel() {
        return new JtsSpinnerModel(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(Integer.MAX_VALUE),
                Integer.valueOf(1));
    }

    /** Goes back to the plain model of whole numbers from 1. */
    public void resetModel() {
        final int size = getIntValue();
        setModel(defaultModel());
        setValue(Math.max(1, size));
    }

    /** Uses the contract's sizes, keeping the size shown when the model accepts it. */
    public void applySizeModel(final InstrumentSizeModel model) {
        final int size = getIntValue();
        setModel(model);
        final Comparable min = model.getMinimum();
        if (min == null || min.compareTo(Integer.valueOf(size)) <= 0) {
            setValue(size);
        }
    }

    public void setValue(final int size) {
        setValue(Integer.valueOf(size));
    }

    /** The size shown, or 0 while the field shows no number. */
    public int getIntValue() {
        final Object value = getValue();
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
