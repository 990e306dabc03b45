package solleza.misc;

public class Metrics {
}
