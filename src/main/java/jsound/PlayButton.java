package jsound;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.JButton;

import ji18n.Language;

/**
 * A button that plays the sound its source names: the path of a sound file, or the name of a
 * sound that ships with the client (a resource sounds/NAME.wav). A sound that cannot be played
 * gives the system beep.
 */
public class PlayButton extends JButton {
    /** Names the sound to play when the button is pressed. */
    public interface SoundSource {
        String getSound();
    }

    private final SoundSource source;

    public PlayButton(SoundSource source) {
        super(Language.get("Play"));
        this.source = source;
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                play(PlayButton.this.source.getSound());
            }
        });
    }

    /** Plays the sound without waiting for its end; false when it could not be played. */
    public static boolean play(String sound) {
        URL url = locate(sound);
        if (url != null) {
            try {
                AudioInputStream in = AudioSystem.getAudioInputStream(url);
                try {
                    Clip clip = AudioSystem.getClip();
                    clip.addLineListener(new LineListener() {
                        public void update(LineEvent event) {
                            if (event.getType() == LineEvent.Type.STOP) {
                                event.getLine().close();
                            }
                        }
                    });
                    clip.open(in);
                    clip.start();
                    return true;
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // an unreadable file or no sound device: beep instead
            }
        }
        Toolkit.getDefaultToolkit().beep();
        return false;
    }

    /** The file or resource of the sound; null when there is none. */
    static URL locate(String sound) {
        if (sound == null || sound.trim().length() == 0) {
            return null;
        }
        File file = new File(sound.trim());
        if (file.isFile()) {
            try {
                return file.toURI().toURL();
            } catch (Exception e) {
                return null;
            }
        }
        return PlayButton.class.getResource("/sounds/" + sound.trim() + ".wav");
    }
}
