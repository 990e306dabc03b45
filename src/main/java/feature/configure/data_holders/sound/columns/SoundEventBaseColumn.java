package feature.configure.data_holders.sound.columns;

/**
 * The shared state of the sound event columns: the control flag that their renderers read (see
 * SoundEventCheckBoxRenderer); every branch assumes the default value 0.
 */
public class SoundEventBaseColumn {

    /** Control flag of the sound event renderers; 0 is the default. */
    public static int flowState;
}
