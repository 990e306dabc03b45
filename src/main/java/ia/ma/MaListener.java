package ia.ma;

/**
 * Told when the moving averages of an instrument change.
 */
public interface MaListener {

  void onMaChanged(MaModel model);
}
