package audio;

/** The audio player side of the volume cap (app.ui.VolumeCapCallback). */
public final class AudioPlayer {
   /** Told when audio starts (true) or stops (false) playing. */
   public interface Listener {
      /**
       * Implementations get only the new state, not which clip or stream changed.
       */
      void onStateChanged(boolean active);
   }
}
