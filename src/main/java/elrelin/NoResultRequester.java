package elrelin;

/**
 * A requester that handles an empty contract lookup itself; the order action handler then shows
 * none of its own messages.
 */
public interface NoResultRequester {

	/**
	 * The lookup found no contract.
	 */
	public void onNoResult();

}
