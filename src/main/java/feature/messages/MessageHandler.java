package feature.messages;

public class MessageHandler {
}
