package solleza.calculators;

public class BarAdapter {
}
