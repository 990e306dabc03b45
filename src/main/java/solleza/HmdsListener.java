package solleza;

public interface HmdsListener {
}
