package solleza.update;

public class FiveSecRouter {
}
