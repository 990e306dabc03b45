package solleza.indicator;

public class ArIndicatorDescriptor {
}
