package elrelin;

/**
 * A registration of a security definition that moves one state further on each call.
 */
public interface SecDefRegistration {

	void register();
}
