package jalrotor.base;

public class CreateOnDoubleClick {
}
