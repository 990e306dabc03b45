package veldaren;

/**
 * Marks a top-level window that the frame helpers of this package may position and decorate.
 */
public interface FrameHelperOwner {
}
