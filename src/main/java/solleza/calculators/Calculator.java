package solleza.calculators;

public class Calculator {
}
