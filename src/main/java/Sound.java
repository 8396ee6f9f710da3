import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays the game's WAV files.
 */
class Sound {

    /**
     * Starts playing the WAV file at path, relative to the folder the program runs in, and returns
     * at once. A missing file or no audio device leaves the game running silently.
     */
    static void play(String path) {
        // Clip.open reads the whole stream, so closing the stream here does not cut the sound.
        try (AudioInputStream stream = AudioSystem.getAudioInputStream(new File(path))) {
            Clip clip = AudioSystem.getClip();
            clip.open(stream);
            // The clip is closed only when playback stops, freeing its line.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.start();
        }
        catch (Exception e) {
            // nothing: the game goes on without this sound
        }
    }
}
