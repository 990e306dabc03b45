package solleza.calculators;

public class BarLegCalculator {
}
