package solleza.indicator;

public class DisplayNameResolver {
}
