package jalrorio;

public class PutStrikeActionHandler {
}
