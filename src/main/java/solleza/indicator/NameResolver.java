package solleza.indicator;

public class NameResolver {
}
