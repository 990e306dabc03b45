package solleza.update;

public class TrailingPriceStrategy {
}
