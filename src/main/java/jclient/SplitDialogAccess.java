package jclient;

/**
 * The key of the constructor of SplitLayout that SplitPaneDialog uses: only classes that can name
 * this type make a split layout for a dialog. It has no instances; callers pass null.
 */
final class SplitDialogAccess {

    private SplitDialogAccess() {
    }
}
