package belvalio;

/**
 * Settings that hold a CompletedOrderBlinkType, chosen through CompletedOrderBlinkType's menu
 * items.
 */
public interface ICompletedOrderBlinkTypeSettings {
    CompletedOrderBlinkType getBlinkType();

    void setBlinkType( CompletedOrderBlinkType type);
}
