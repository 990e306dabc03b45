package feature.spread.options;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The options of a spread, in chain order. A visit runs inside a scope (openScope, then close in
 * finally), so the options hold still while they are read.
 */
public class SpreadOptions
{
    private final List options = new ArrayList();
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * @param options the options, as Option objects
     */
    public SpreadOptions(Collection options)
    {
        this.options.addAll(options);
    }

    public OptionsScope openScope()
    {
        return new OptionsScope(lock);
    }

    /**
     * Hands each option to the callback, first to last.
     */
    public void visit(OptionCallback callback)
    {
        lock.lock();
        try
        {
            for(int i = 0; i < options.size(); i++)
                callback.onSelect((Option) options.get(i));
        }
        finally
        {
            lock.unlock();
        }
    }
}
