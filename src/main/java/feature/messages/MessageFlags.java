package feature.messages;

public enum MessageFlags {
    ;
}
