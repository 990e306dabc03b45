package solleza.calculators;

public class TimeKey {
}
