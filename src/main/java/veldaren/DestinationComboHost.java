package veldaren;

/**
 * The destination combo of the order columns; its popup shows five rows at most.
 */
public class DestinationComboHost extends FeatureComboBox {
    public DestinationComboHost() {
        super();
        setMaximumRowCount(DestinationComboPopup.ROWS);
    }

    protected AbstractFeatureEnabledCombo$FeatureComboUI createFeatureUI() {
        return new DestinationComboUI(this);
    }
}
