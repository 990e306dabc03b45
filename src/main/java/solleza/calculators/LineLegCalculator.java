package solleza.calculators;

public class LineLegCalculator {
}
