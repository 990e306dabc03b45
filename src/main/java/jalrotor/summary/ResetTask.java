package jalrotor.summary;

public class ResetTask {
}
