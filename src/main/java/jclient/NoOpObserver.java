/*
 * A listener for both observer styles that ignores every notification it gets.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

import jutils.UpdateEvent;
import jutils.UpdateListener;

public class NoOpObserver
    implements Observer, UpdateListener
{

    public void update(Observable observable, Object obj)
    {
    }

    public void handleEvent(UpdateEvent event)
    {
    }

    public NoOpObserver()
    {
    }
}
