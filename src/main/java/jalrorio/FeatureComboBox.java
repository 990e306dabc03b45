package jalrorio;

public class FeatureComboBox {
}
