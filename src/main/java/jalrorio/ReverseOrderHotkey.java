package jalrorio;

public class ReverseOrderHotkey {
}
