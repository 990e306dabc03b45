package jalrorio;

public class SideOption {
}
