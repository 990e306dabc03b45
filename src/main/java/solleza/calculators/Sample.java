package solleza.calculators;

public class Sample {
}
