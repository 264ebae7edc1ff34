/*
 * Keeps a list of surah entries with an availability flag for each reciter, and converts between
 * enum values and relative track paths. init rebuilds every list by asking ProxyServer.isAvailable
 * about each path from buildPath. markAvailable later parses a full proxied URL back into reciter,
 * type and surah and sets one flag. The map is shared static state guarded by the class lock in
 * init, getTracks and markAvailable.
 */
package com.velbefen.islam.telawa.e;

import android.util.Log;

import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.core.ProxyServer;
import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.islam.telawa.f.SurahResources;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class ReciterStore {

    private static final String TAG = ReciterStore.class.getSimpleName();

    /**
     * Filled only by init; each value holds one entry per Surah in declaration order.
     */
    private static final HashMap<Reciter, LinkedList<SurahResources>> tracksByReciter = new HashMap<Reciter, LinkedList<SurahResources>>();

    /**
     * Yields reciter/type/NNN.mp3 with names lowercased and the surah number (ordinal plus one)
     * padded to three digits, e.g. Minshawi, ordinal 8, Telawa gives minshawi/telawa/009.mp3.
     */
    public static String buildPath(Reciter reciter, Surah surah, RecitationType recitationType) {
        StringBuilder sb = new StringBuilder();
        sb.append(reciter.name().toLowerCase(Locale.FRANCE)).append("/");
        sb.append(recitationType.name().toLowerCase(Locale.FRANCE));
        int surahNo = surah.ordinal() + 1;
        if (surahNo < 10) {
            sb.append("/00").append(surahNo);
        } else if (surahNo < 100) {
            sb.append("/0").append(surahNo);
        } else {
            sb.append("/").append(surahNo);
        }
        sb.append(".mp3");
        return sb.toString();
    }

    /**
     * Returns the stored list itself, so callers see later flag changes; before init runs, returns
     * a fresh empty list that is not put in the map.
     */
    public static synchronized LinkedList<SurahResources> getTracks(Reciter reciter) {
        LinkedList<SurahResources> result = ReciterStore.tracksByReciter.get(reciter);
        if (result == null) {
            result = new LinkedList<SurahResources>();
        }
        return result;
    }

    /**
     * Builds 8 reciters times 114 surahs, 912 availability checks, all while holding the class
     * lock; every entry is tagged Telawa.
     */
    public static synchronized void init() {
        Log.i(TAG, "Init store ...");
        ReciterStore.tracksByReciter.clear();
        for (Reciter reciter : Reciter.values()) {
            LinkedList<SurahResources> surahSet = new LinkedList<SurahResources>();
            for (Surah surah : Surah.values()) {
                SurahResources surahResources = new SurahResources(surah);
                surahResources.setRecitationType(RecitationType.Telawa);
                surahResources.setAvailable(ProxyServer.isAvailable(buildPath(reciter, surah, RecitationType.Telawa)));
                surahSet.add(surahResources);
            }

            ReciterStore.tracksByReciter.put(reciter, surahSet);
        }

        Log.i(TAG, "Init store done");
    }

    /**
     * Reverses buildPath after stripping server_url's length: server_url + ghamidi/telawa/036.mp3
     * gives Ghamidi, Telawa and "036", read as 36, so index 35. Only the first letter is
     * uppercased, so the rest must match the constant's spelling. A short URL, unknown name or
     * out-of-range number throws, and is caught and logged.
     */
    public static synchronized void markAvailable(String proxiedPath) {
        try {
            proxiedPath = proxiedPath.substring(AppConfig.getInstance().getSettings().server_url.length());
            String[] split = proxiedPath.split("/");
            String reciterName = split[0];
            reciterName = reciterName.substring(0, 1).toUpperCase(Locale.FRANCE) + reciterName.substring(1);
            String typeName = split[1];
            typeName = typeName.substring(0, 1).toUpperCase(Locale.FRANCE) + typeName.substring(1);
            String surahNo = split[2];
            surahNo = surahNo.substring(0, surahNo.indexOf('.'));
            Reciter reciter = Reciter.valueOf(reciterName);
            RecitationType recitationType = RecitationType.valueOf(typeName);
            Surah surah = Surah.values()[Integer.valueOf(surahNo) - 1];
            LinkedList<SurahResources> list = ReciterStore.tracksByReciter.get(reciter);
            if (list != null) {
                for (SurahResources surahResources : list) {
                    // Entries from init all carry Telawa, so a tadjweed path matches nothing and
                    // changes no flag; the first match ends the scan.
                    if (surahResources.getSurah().equals(surah)
                            && recitationType.equals(surahResources.getRecitationType())) {
                        surahResources.setAvailable(true);
                        return;
                    }
                }
            } else {
                Log.w(TAG, "reciter not found. Reciter: " + reciter);
            }
        } catch (Exception ex) {
            Log.w(TAG, "update: url: " + proxiedPath + " " + ex.getMessage());
        }
    }

    /**
     * Returns -1 only for null, since the switch covers all eight constants.
     */
    public static int getNameResId(Reciter reciter) {
        int name = -1;
        if (reciter != null) {
            switch (reciter) {
                case Minshawi:
                    name = R.string.reciter_minshawi;
                    break;
                case Bassat:
                    name = R.string.reciter_bassat;
                    break;
                case Hossari:
                    name = R.string.reciter_hossari;
                    break;
                case Ghamidi:
                    name = R.string.reciter_ghamidi;
                    break;
                case Adjami:
                    name = R.string.reciter_adjami;
                    break;
                case Sdiss:
                    name = R.string.reciter_sdiss;
                    break;
                case Chreem:
                    name = R.string.reciter_chreem;
                    break;
                case M3ikli:
                    name = R.string.reciter_m3ikli;
                    break;
            }
        }
        return name;
    }
}
