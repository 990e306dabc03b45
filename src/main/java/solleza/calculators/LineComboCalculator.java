package solleza.calculators;

public class LineComboCalculator {
}
