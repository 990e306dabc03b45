package feature.configure.order;

/**
 * Marks a section of the order defaults panel (see OrderDefaultsPanel) that shows a part of an
 * order default and writes it back. The sections name their load, save and change checks each
 * their own way, so the panel calls them through their own classes.
 */
public interface OrderPanelPart {
}
