package optionmodel.order;

/**
 * Marks the package constructors that only {@link CreateOnDoubleClick} calls. It has no
 * instances; null is passed.
 */
final class DoubleClickAccessTag {

    private DoubleClickAccessTag() {
    }
}
