package jutils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listeners that may be changed while it is being iterated: each iteration sees the
 * listeners as they were when it began.
 */
public class ListenerSet extends CopyOnWriteArraySet {
}
