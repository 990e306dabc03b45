package solleza.update;

public class Emitter {
}
