package trader.order.preview;

/**
 * A condition that must hold before the order preview can be asked for.
 */
public interface PreviewCheck {
    boolean isReady();
}
