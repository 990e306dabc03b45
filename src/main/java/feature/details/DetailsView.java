package feature.details;

/**
 * A window part that shows the details tabs (order panel, browser, details) below its content.
 */
public interface DetailsView {

    public DetailsView getDetailsView();
}
