package jalrotor;

/**
 * Tag type of the package-level constructor of {@link PanelResizeHandler}: it tells that constructor apart from
 * the private one and carries nothing, so callers pass null.
 */
interface ResizablePanelAccess {
}
