package jalrotor.summary;

public class UpdateConsumer {
}
