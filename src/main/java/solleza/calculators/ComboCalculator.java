package solleza.calculators;

public class ComboCalculator {
}
