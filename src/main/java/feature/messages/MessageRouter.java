package feature.messages;

public enum MessageRouter {
    ;
}
