package jalrorio;

public class LegActionField {
}
