package jalrotor.base;

public class JtsTabComponent {
}
