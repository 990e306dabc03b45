package jalrotor.summary;

public class SummaryLayout {
}
