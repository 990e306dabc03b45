package feature.messages;

public enum ConfirmMessages {
    ;
}
