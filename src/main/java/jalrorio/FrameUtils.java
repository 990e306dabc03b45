package jalrorio;

public class FrameUtils {
}
