package jalrotor;

public class ValueDisplay {
}
