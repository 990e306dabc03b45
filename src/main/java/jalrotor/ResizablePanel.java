package jalrotor;

public class ResizablePanel {
}
