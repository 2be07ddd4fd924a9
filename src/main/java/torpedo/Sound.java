package torpedo;

import java.io.BufferedInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Minden egyes lövés, hang hatására felhasznált osztály.
 * <pre>
 * class Sound
 * + playSound(boolean playSounds, String wavPath, int ms): static
 * }
 * </pre>
 */
class Sound {

  /**
   * Hang hatás melyet minden lövésnél játszik le a játék.
   * @param playSounds hang létét figyelő logikai változó
   * @param wavPath lejátszando hang adatforrás-útvonala
   * @param ms lejátszás ideje ezredmásodpercekben
   */
  static synchronized void playSound(boolean playSounds, String wavPath, int ms) {
    if(playSounds) {
      // Playback runs on its own thread, so the synchronized method returns at once and sounds may
      // overlap.
      new Thread(new Runnable() {
        @Override
        public void run() {
          // The jar's resource stream has no mark/reset, which getAudioInputStream needs.
          try (Clip clip = AudioSystem.getClip();
              AudioInputStream inputStream = AudioSystem.getAudioInputStream(new BufferedInputStream(
              getClass().getResourceAsStream(wavPath)))) {
            clip.open(inputStream);
            clip.start();
            // The stream and the clip are closed after ms milliseconds whether or not it has
            // finished, so ms caps the playing time; an error or an interrupt closes them too.
            Thread.sleep(ms);
          } catch(LineUnavailableException lue) {
            System.err.println("Nincs vonal: " + lue);
          } catch(UnsupportedAudioFileException uafe) {
            System.err.println("Nem támogatott audio fájl: " + uafe);
          } catch(InterruptedException ie) {
            System.err.println("Megszakítás hiba: " + ie);
          } catch(IOException ioe) {
            System.err.println("I/O hiba: " + ioe);
          }
        }
      }).start();
    }
  }

}
