package jalrorio;

public class ToolbarSizedComponent {
}
