package com.velbefen.islam.telawa.core;

import android.util.Log;

import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.islam.telawa.e.RecitationType;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;

/**
 * Holds the selected reciter, surah and recitation type and drives the {@link com.velbefen.islam.telawa.playback.PlaybackController}.
 */
public class PlaybackController {
    private static final String TAG = PlaybackController.class.getSimpleName();

    /**
     * Created eagerly, so the whole process shares a single player.
     */
    private static final PlaybackController INSTANCE = new PlaybackController();

    private final com.velbefen.islam.telawa.playback.PlaybackController player;
    private Surah surat;
    private RecitationType mediaType;
    private Reciter reciter;

    private PlaybackController() {
        this.player = new com.velbefen.islam.telawa.playback.PlaybackController();
    }

    /**
     * @return Singleton instance of {@link PlaybackController}
     */
    public static PlaybackController getInstance() {
        return INSTANCE;
    }

    /**
     * Selects a particular reciter, surah (chapter) and recitation type. Does not actually play
     * or pause a recitation.
     *
     * @return true if the reciter, surah or type changed
     */
    public boolean select(final Reciter reciter, final Surah surat, final RecitationType mediaType) {
        boolean changed;
        // Until all three fields have been set once, every call counts as a change, even if the
        // new values repeat the old ones.
        if (this.reciter == null || this.surat == null || this.mediaType == null) {
            changed = true;
        } else {
            changed = !this.reciter.equals(reciter) || !this.surat.equals(surat) || !this.mediaType.equals(mediaType);
        }
        // The fields are always overwritten, nulls included; isReady then reports false.
        this.reciter = reciter;
        this.surat = surat;
        this.mediaType = mediaType;
        return changed;
    }

    public Reciter getReciter() {
        return reciter;
    }

    public Surah getSurat() {
        return surat;
    }

    public RecitationType getMediaType() {
        return mediaType;
    }

    /**
     * Play the next surah, wrapping around to the first one
     */
    public void playNext() {
        Log.v(TAG, "Play next");
        if (surat == null) {
            return;
        }
        // The current recitation is paused before the surah changes, so the old one does not keep
        // playing.
        player.pause();
        int ordinal = surat.ordinal();
        ordinal++;
        // Wraps from the last surah to ordinal 0; with N surahs, ordinal N-1 becomes N and is
        // reset to 0.
        if (ordinal >= Surah.values().length) {
            ordinal = 0;
        }
        surat = Surah.values()[ordinal];
        Log.v(TAG, "Play next " + surat.name());
        // If the reciter or type is null, play() returns early, so the surah has advanced but the
        // player stays paused.
        play();
    }

    /**
     * Play the previous surah, wrapping around to the last one
     */
    public void playPrevious() {
        Log.v(TAG, "Play previous");
        if (surat == null) {
            return;
        }
        player.pause();
        int ordinal = surat.ordinal();
        ordinal--;
        if (ordinal < 0) {
            // Wraps from ordinal 0 back to the last surah, N-1.
            ordinal = Surah.values().length - 1;
        }
        surat = Surah.values()[ordinal];
        Log.v(TAG, "Play previous " + surat.name());
        play();
    }

    /**
     * Start playing the currently selected recitation
     */
    public void play() {
        if (reciter == null || surat == null || mediaType == null) {
            Log.w(TAG, "play: reciter: " + reciter + " surat: " + surat + " type: " + mediaType);
            return;
        }
        final String path = ReciterStore.buildPath(reciter, surat, mediaType);
        // A null path aborts before the player is touched, so the previous playback state is kept.
        if (path == null) {
            Log.w(TAG, "play: user is null");
            return;
        }
        player.startPlayback(path);
        Log.i(TAG, "Playing surat " + path);
    }

    /**
     * @return the {@link com.velbefen.islam.telawa.playback.PlaybackController} that actually plays the recitation
     */
    public com.velbefen.islam.telawa.playback.PlaybackController getPlayer() {
        return player;
    }

    /**
     * Determine whether any recitation currently can be played
     */
    public boolean isReady() {
        return reciter != null && surat != null && mediaType != null;
    }
}
