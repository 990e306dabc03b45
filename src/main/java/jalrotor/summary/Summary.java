package jalrotor.summary;

public class Summary {
}
