package solleza.calculators;

public class FillCalculator {
}
