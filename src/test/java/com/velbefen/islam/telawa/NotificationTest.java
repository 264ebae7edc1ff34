/*
 * Checks the playback notification: when it is posted, what it shows and what its three actions
 * do. shown turns the first posted notification into one line made of the count, the title, "by",
 * the text and each action title, so the tests compare whole strings. send fires an action's
 * PendingIntent by index and drains the main looper. Each test starts from Host.setUpPlaying and
 * opens the listen screen through Host.listen, and a notification is expected only after that
 * screen is paused.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The notification while a recitation is selected and its player is not in front, and its actions.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the same playing setup.
        Host.setUpPlaying(60000);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((android.app.NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String shown() {
        // With nothing posted, shown answers "none" instead of failing on an empty list.
        if (notifications().size() == 0) {
            return "none";
        }
        Notification notification = notifications().getAllNotifications().get(0);
        StringBuilder text = new StringBuilder();
        text.append(notification.extras.getString(Notification.EXTRA_TITLE)).append(" by ")
                .append(notification.extras.getString(Notification.EXTRA_TEXT)).append(":");
        for (Notification.Action action : notification.actions) {
            text.append(" ").append(action.title);
        }
        // The count goes in front so that a second posted notification would give a different
        // string.
        return notifications().size() + " " + text;
    }

    /**
     * The action index follows the order in shown: 0 is play/pause, 1 is previous and 2 is next.
     */
    private static void send(int action) throws Exception {
        notifications().getAllNotifications().get(0).actions[action].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itShowsTheRecitationOnlyWhileTheListenScreenIsNotInFront() throws Exception {
        ActivityController<ListenActivity> listen = Host.listen("Adjami", "Surat_El_Fateha");
        Host.waitFor("playing", Host::playing);
        // While ListenActivity is in front, nothing is posted even though audio plays.
        assertEquals("none", shown());

        listen.pause();
        assertEquals("1 Al-Fatiha by Ahmed Al-Ajmi: Pause Previous Next", shown());
        listen.resume();
        assertEquals("none", shown());

        // commit writes the preference before the next pause reads it, and with the switch off
        // that pause posts nothing.
        TelawaApplication.getDefaultPreferences().edit()
                .putBoolean(Host.app().getString(R.string.pref_key_enable_notification), false).commit();
        listen.pause();
        assertEquals("none", shown());
    }

    @Test
    public void itsActionsPauseResumeAndMoveThroughTheSurahs() throws Exception {
        Host.listen("Adjami", "Surat_El_Nass").pause();
        // Waiting on the action titles as well makes sure the notification has caught up with the
        // playing state before the exact string is asserted.
        Host.waitFor("playing", () -> Host.playing() && shown().endsWith("Pause Previous Next"));
        assertEquals("1 An-Nas by Ahmed Al-Ajmi: Pause Previous Next", shown());

        // The first action toggles, so its title goes from Pause to Play and back.
        send(0);
        Host.waitFor("paused", () -> !Host.playing() && shown().endsWith("Play Previous Next"));
        send(0);
        Host.waitFor("playing again", () -> Host.playing() && shown().endsWith("Pause Previous Next"));
        // Next from An-Nas goes to Al-Fatiha, and previous returns to An-Nas, each adding one
        // read.
        send(2);
        Host.waitFor("the next surah", () -> Host.reads.size() == 2 && Host.playing()
                && shown().equals("1 Al-Fatiha by Ahmed Al-Ajmi: Pause Previous Next"));
        send(1);
        Host.waitFor("the previous surah", () -> Host.reads.size() == 3 && Host.playing()
                && shown().equals("1 An-Nas by Ahmed Al-Ajmi: Pause Previous Next"));
    }
}
