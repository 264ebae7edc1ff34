/*
 * Holds the per-surah state for one reciter and looks up the surah's display names when they are
 * asked for. The recitation type and the availability flag start unset and are filled in through
 * the setters. The names are never cached: each getTitle or getArabicText call resolves a string
 * identifier by name in the app's package, then fetches that string.
 */
package com.velbefen.islam.telawa.f;

import android.content.Context;

import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.e.RecitationType;

/**
 * One surah of one reciter: its recitation type and whether it can be played without streaming.
 * The names come from the string resources named after the Surah constant, the Arabic one with
 * the suffix "_arabic".
 */
public class SurahResources {

    private final Surah surah;
    private RecitationType recitationType;
    /**
     * Starts false, so a surah counts as needing streaming until setAvailable(true) is called.
     */
    private boolean available = false;

    public SurahResources(Surah surah) {
        this.surah = surah;
    }

    public Surah getSurah() {
        return surah;
    }

    public RecitationType getRecitationType() {
        return recitationType;
    }

    public void setRecitationType(RecitationType recitationType) {
        this.recitationType = recitationType;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * @return the surah's name in the user's language
     */
    public String getTitle() {
        return TelawaApplication.getResourceString(getNameResId(surah));
    }

    public String getArabicText() {
        return TelawaApplication.getResourceString(getResId(surah.name() + "_arabic"));
    }

    /**
     * Returns -1 for null.
     */
    public static int getNameResId(Surah surah) {
        if (surah == null) {
            return -1;
        }
        return getResId(surah.name());
    }

    private static int getResId(String name) {
        Context context = TelawaApplication.getAppContext();
        // getIdentifier returns 0 when no string of that name exists, so a missing name gives 0
        // while a null surah gives -1.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
