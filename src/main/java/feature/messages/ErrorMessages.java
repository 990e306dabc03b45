package feature.messages;

public class ErrorMessages {
}
