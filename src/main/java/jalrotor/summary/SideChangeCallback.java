package jalrotor.summary;

public class SideChangeCallback {
}
