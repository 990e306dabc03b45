package jalrorio;

public class ReversePositionHotkey {
}
