package jalrorio;

public class SideSelectionListener {
}
