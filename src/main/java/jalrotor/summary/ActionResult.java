package jalrotor.summary;

public class ActionResult {
}
