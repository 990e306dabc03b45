package jalrorio;

public class HighLowPaints {
}
