package feature.permission;

/**
 * A subscriber of market data that also wants to hear whether the data is permitted; the record
 * it subscribes to keeps such subscribers apart to tell them.
 */
public interface PermissionCallback extends PermissionListener {
}
