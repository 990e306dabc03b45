package rallero;

public class FarmConnection {
}
