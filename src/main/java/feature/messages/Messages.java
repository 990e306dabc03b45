package feature.messages;

public class Messages {
}
