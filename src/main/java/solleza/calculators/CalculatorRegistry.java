package solleza.calculators;

public class CalculatorRegistry {
}
