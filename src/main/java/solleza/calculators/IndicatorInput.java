package solleza.calculators;

public class IndicatorInput {
}
