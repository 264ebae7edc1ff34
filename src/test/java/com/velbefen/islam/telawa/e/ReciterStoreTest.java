/*
 * Checks how ReciterStore names recitation files and how it marks a surah available from a URL.
 * buildPath gives reciter, type and a three-digit surah number, all in lower case. available
 * counts the available surahs across every reciter's track list, so the marking test can see that
 * exactly one flag changed.
 */
package com.velbefen.islam.telawa.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbefen.islam.telawa.Host;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.islam.telawa.f.SurahResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReciterStoreTest {

    @Test
    public void buildPathNamesReciterTypeAndThePaddedSurahNumber() {
        assertEquals("ghamidi/telawa/009.mp3", ReciterStore.buildPath(Reciter.Ghamidi, Surah.Surat_El_Tawba, RecitationType.Telawa));
        assertEquals("m3ikli/tadjweed/018.mp3", ReciterStore.buildPath(Reciter.M3ikli, Surah.Surat_El_Kahf, RecitationType.Tadjweed));
        assertEquals("sdiss/telawa/114.mp3", ReciterStore.buildPath(Reciter.Sdiss, Surah.Surat_El_Nass, RecitationType.Telawa));
    }

    private static int available() {
        int count = 0;
        for (Reciter reciter : Reciter.values()) {
            for (SurahResources surah : ReciterStore.getTracks(reciter)) {
                count += surah.isAvailable() ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void markAvailableFlagsTheSurahItsUrlNamesAndIgnoresOtherUrls() throws Exception {
        // The track lists fill in the background, so the test waits until M3ikli has all 114.
        Host.waitFor("the surah lists", () -> ReciterStore.getTracks(Reciter.M3ikli).size() == 114);
        String server = AppConfig.getInstance().getSettings().server_url;
        int before = available();

        // Surah 018 sits at index 17, and the same surah of another reciter stays unmarked.
        ReciterStore.markAvailable(server + "m3ikli/telawa/018.mp3");
        assertTrue(ReciterStore.getTracks(Reciter.M3ikli).get(17).isAvailable());
        assertFalse(ReciterStore.getTracks(Reciter.Minshawi).get(17).isAvailable());
        assertEquals(before + 1, available());

        // Numbers outside 001 to 114, an unknown reciter, a tadjweed path, a missing file name and
        // a number that is not decimal all leave the count as it was.
        for (String wrong : new String[] {"m3ikli/telawa/000.mp3", "m3ikli/telawa/115.mp3", "nobody/telawa/002.mp3",
                "m3ikli/tadjweed/002.mp3", "m3ikli/telawa", "m3ikli/telawa/0x2.mp3"}) {
            ReciterStore.markAvailable(server + wrong);
        }
        assertEquals(before + 1, available());
    }
}
