package solleza.calculators;

public class LongCalculator {
}
