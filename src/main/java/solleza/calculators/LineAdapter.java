package solleza.calculators;

public class LineAdapter {
}
