package feature.welcome;

/**
 * A piece of work that a {@link DeferredTaskQueue} runs on the event dispatching thread.
 */
public interface DeferredTask {

	public void execute();
}
