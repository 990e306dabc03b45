package solleza.update;

public class FiveSecBarRouter {
}
