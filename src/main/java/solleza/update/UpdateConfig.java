package solleza.update;

public class UpdateConfig {
}
