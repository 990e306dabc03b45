package feature.bulletin;

public class ActionResult {
}
