package feature.fx;

/**
 * Told once the FX model has been loaded.
 */
public interface FxModelListener {

    void onFxModelLoaded();
}
