/*
 * Starts MainActivity the way the launcher would, reads the label of each list row and prints the
 * labels with the title. Only rows already laid out as children of the ListView are read, after
 * the main looper has been idled. It also checks a folder that the app creates at start inside its
 * private coran directory.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start: boots TelawaApplication, launches MainActivity and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityShowsListenSettingsAndHelp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.getListView();
        List<String> shown = new ArrayList<String>();
        // getChildCount counts only the row views laid out so far, which here are all three rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.actionView_textUI)).getText().toString());
        }
        System.out.println(activity.getTitle() + " shows: " + shown);
        assertEquals(Arrays.asList("Listen", "Settings", "Help"), shown);
        // The start also makes a folder for each reciter and recitation type.
        assertTrue(new File(activity.getDir("coran", Context.MODE_PRIVATE), "M3ikli/Tadjweed").isDirectory());
    }
}
