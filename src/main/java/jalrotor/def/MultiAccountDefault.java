package jalrotor.def;

public class MultiAccountDefault {
}
