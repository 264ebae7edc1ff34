/*
 * Walks the app's screens with Robolectric. Each click is checked through the Intent it starts,
 * and the next activity is then built from that Intent, so navigation is tested without real
 * transitions. Every test starts with a bound proxy and a player that reports 2000 ms per item.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;

import com.velbefen.islam.telawa.core.PlaybackController;
import com.velbefen.islam.telawa.e.RecitationType;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;
import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.islam.telawa.playback.MediaPlayerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Listening, as a user goes: Listen, a reciter, a surah, the player, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    @Before
    public void setUp() throws Exception {
        Host.setUpPlaying(2000);
    }

    private static Intent nextStarted() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails early if the click opened a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds a fresh row from the adapter, so the check works even for positions that are not on
     * screen.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MediaPlayer player() {
        return MediaPlayerController.getInstance().getMediaPlayer();
    }

    @Test
    public void listenOpensTheRecitersAndATapTheirSurahs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 0 of the main list opens the reciter list.
        main.getListView().performItemClick(null, 0, 0);
        SelectReciterActivity reciters = start(SelectReciterActivity.class, nextStarted());

        ListView list = reciters.getListView();
        // Eight reciters in a fixed order, checked by the first and last names shown.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Mohamed Siddiq El-Minshawi", text(list, 0, R.id.reciterView_text));
        assertEquals("Maher Al-Muaiqly", text(list, 7, R.id.reciterView_text));

        // Position 3 is passed on by its key, Ghamidi, in the RECITER extra.
        list.performItemClick(null, 3, 3);
        Intent intent = nextStarted();
        assertEquals(SelectSuratActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ghamidi", intent.getStringExtra("RECITER"));
    }

    @Test
    public void theSurahListShowsNamesAndWhatIsOnTheDeviceAndATapListens() {
        // Selecting El Kahf first should make the list open scrolled to it, which is checked after
        // the idle below.
        PlaybackController.getInstance().select(Reciter.Adjami, Surah.Surat_El_Kahf, RecitationType.Telawa);
        SelectSuratActivity surahs = start(SelectSuratActivity.class,
                new Intent(Host.app(), SelectSuratActivity.class).putExtra("RECITER", "Adjami"));
        ListView list = surahs.getListView();
        assertEquals(114, list.getAdapter().getCount());
        assertEquals("الفاتحة", text(list, 0, R.id.suratView_textArabic));
        assertEquals("Al-Fatiha", text(list, 0, R.id.suratView_textUI));
        View bundled = list.getAdapter().getView(0, null, list);
        View missing = list.getAdapter().getView(1, null, list);
        // Row 0, whose audio ships as a raw resource, is shown in white; row 1 is shown in dark
        // gray.
        assertEquals(Color.WHITE, ((TextView) bundled.findViewById(R.id.suratView_textUI)).getCurrentTextColor());
        assertEquals(Color.DKGRAY, ((TextView) missing.findViewById(R.id.suratView_textUI)).getCurrentTextColor());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Surah.Surat_El_Kahf.ordinal(), list.getFirstVisiblePosition());

        // Position 112 is the 113th surah, El Falak, and the Intent carries the reciter, the surah
        // and the type by their enum names.
        list.performItemClick(null, 112, 112);
        Intent intent = nextStarted();
        assertEquals(ListenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Adjami", intent.getStringExtra("RECITER"));
        assertEquals("Surat_El_Falak", intent.getStringExtra("SURAT"));
        assertEquals("Telawa", intent.getStringExtra("TYPE"));
    }

    @Test
    public void listenPlaysThroughTheProxyAndTheControlsReachThePlayer() throws Exception {
        Intent intent = new Intent(Host.app(), ListenActivity.class).putExtra("RECITER", "Adjami")
                .putExtra("SURAT", "Surat_El_Fateha").putExtra("TYPE", "Telawa");
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class, intent).setup().get();
        Host.waitFor("playing", () -> player() != null && player().isPlaying());
        byte[] raw = Host.raw(R.raw.adjami_telawa_001);
        // The first fetch must return the whole bundled file with status 200: its length matches
        // here and its bytes below. The expected URL assumes the configured local port is 8089.
        assertEquals("200 http://localhost:8089/adjami/telawa/001.mp3 " + raw.length, Host.reads.get(0));
        assertArrayEquals(raw, Host.lastBody);

        // A touch shows the MediaController, which is read from the activity's private field.
        listen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MediaController controller = ReflectionHelpers.getField(listen, "controller");
        assertTrue(controller.isShowing());

        // Previous from the first surah wraps to the last, 114.mp3, and next from there wraps back
        // to 001.mp3; reads.size counts each start.
        listen.previousListener.onClick(null);
        Host.waitFor("the last surah", () -> Host.reads.size() == 2 && player() != null && player().isPlaying());
        assertTrue(Host.reads.get(1).startsWith("200 http://localhost:8089/adjami/telawa/114.mp3"));
        listen.nextListener.onClick(null);
        Host.waitFor("the first surah again", () -> Host.reads.size() == 3 && player() != null && player().isPlaying());
        assertTrue(Host.reads.get(2).startsWith("200 http://localhost:8089/adjami/telawa/001.mp3"));

        MediaController.MediaPlayerControl control = PlaybackController.getInstance().getPlayer();
        control.pause();
        Host.waitFor("paused", () -> !player().isPlaying());
        control.start();
        Host.waitFor("playing again", () -> player().isPlaying());
        // The seek lands only because the player is playing again, since SEEK_TO is ignored
        // otherwise; 1500 ms lies within the 2000 ms each item reports.
        control.seekTo(1500);
        Host.waitFor("the seek", () -> player().getCurrentPosition() >= 1500);

        // The open-player action, labelled Listen, leads back to ListenActivity.
        new com.velbefen.islam.telawa.adapter.action.OpenPlayerAction(R.string.Listen).perform();
        assertEquals(ListenActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backGoesUpToTheMainScreen() {
        // After Back, the surah list relies on this Hossari selection, since the Intent it is
        // started with has no RECITER extra.
        PlaybackController.getInstance().select(Reciter.Hossari, Surah.Surat_Yassin, RecitationType.Telawa);
        Intent intent = new Intent(Host.app(), ListenActivity.class).putExtra("RECITER", "Hossari")
                .putExtra("SURAT", "Surat_Yassin").putExtra("TYPE", "Telawa");
        Robolectric.buildActivity(ListenActivity.class, intent).setup().get().onBackPressed();

        SelectSuratActivity surahs = start(SelectSuratActivity.class, nextStarted());
        assertFalse(nextStartedHasReciter(surahs));
        // assertSame shows the list holds ReciterStore's own track objects, not copies.
        assertSame(ReciterStore.getTracks(Reciter.Hossari).get(0), surahs.getListView().getAdapter().getItem(0));
        surahs.onBackPressed();
        // Back from the reciters goes to MainActivity, as Back from Settings and Help does below.
        start(SelectReciterActivity.class, nextStarted()).onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        Robolectric.buildActivity(SettingsActivity.class).setup().get().onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        Robolectric.buildActivity(HelpActivity.class).setup().get().onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Reads the extras of the Intent the activity was built with.
     */
    private static boolean nextStartedHasReciter(Activity activity) {
        return activity.getIntent().hasExtra("RECITER");
    }
}
