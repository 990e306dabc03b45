package feature.spread.options;

import java.util.concurrent.locks.Lock;

/**
 * The hold on a spread's options while they are visited: no other thread changes or visits them
 * until the scope is closed. Closing it twice does nothing more.
 */
public class OptionsScope
{
    private Lock lock;

    OptionsScope(Lock lock)
    {
        this.lock = lock;
        lock.lock();
    }

    public void close()
    {
        if(lock == null)
            return;
        lock.unlock();
        lock = null;
    }
}
