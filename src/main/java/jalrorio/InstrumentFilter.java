package jalrorio;

public class InstrumentFilter {
}
