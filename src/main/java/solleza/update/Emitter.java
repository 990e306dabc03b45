package solleza.update;

/**
 * Something that sends updates between start and stop.
 */
public interface Emitter {

    void start();

    void stop();
}
