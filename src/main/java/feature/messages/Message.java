package feature.messages;

public enum Message {
    ;
}
