package jalrorio;

public class HedgeLeg {
}
