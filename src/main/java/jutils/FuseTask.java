package jutils;

/** What a Fuse does when it goes off. */
public interface FuseTask extends Runnable {
}
