package jalrotor.summary;

public class FilterCallback {
}
