package cybezo.settings;

public class Message {
}
