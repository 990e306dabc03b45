package feature.messages;

public class MoveData {
}
