package feature.selector;

/**
 * A feature that the user must switch on before a column or window of it is offered; the dialog
 * that asks for it links to its help topic.
 */
public interface FeatureType {

    String getName();

    String getHelpTopic();
}
