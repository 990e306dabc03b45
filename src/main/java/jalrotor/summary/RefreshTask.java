package jalrotor.summary;

public class RefreshTask {
}
