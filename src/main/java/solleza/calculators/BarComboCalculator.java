package solleza.calculators;

public class BarComboCalculator {
}
