/*
 * Checks the config code that works on public fields. ConfigLoader.loadConfig must fill each
 * public field from the container key with the field's name, converting the value by the field's
 * type. Settings.copy must take the public fields of another Settings, and ignore null and objects
 * of other ConfigBase classes.
 */
package com.velbefen.streaming.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.d.a_2;
import com.velbefen.islam.telawa.config.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * Holds one public field for each type the loader is tested on, plus two fields whose keys the
     * container lacks.
     */
    public static class Typed {
        public String text;
        public long big;
        public int small;
        public boolean flag;
        public double real;
        public float single;
        public Object other;
        public String absent;
        public int absentNumber;
    }

    @Test
    public void loadConfigSetsEachFieldByItsTypeFromTheKeyOfItsName() throws Exception {
        // 4294967297 is 2^32 + 1: the long field must keep it whole, while the int field is
        // expected to keep only the low 32 bits, which give 1.
        a_2 container = new a_2(new JSONObject(
                "{\"text\":\"abc\",\"big\":4294967297,\"small\":4294967297,\"flag\":true,\"real\":2.5,\"single\":0.1,\"other\":\"x\"}"));
        Typed typed = ConfigLoader.loadConfig(container, Typed.class);
        assertEquals("abc", typed.text);
        assertEquals(4294967297L, typed.big);
        assertEquals(1, typed.small);
        assertEquals(true, typed.flag);
        assertEquals(2.5, typed.real, 0);
        assertEquals(0.1f, typed.single, 0);
        // The Object field must stay null although its key is present; the missing String must
        // become "" and the missing int 0.
        assertNull(typed.other);
        assertEquals("", typed.absent);
        assertEquals(0, typed.absentNumber);
    }

    @Test
    public void copyTakesEveryPublicFieldAndIgnoresNullAndOtherClasses() {
        Settings from = new Settings();
        from.server_url = "http://localhost:1/";
        from.local_port = 2;
        from.play_continue = true;
        from.visualization_mode = "Line";
        Settings to = new Settings();
        to.copy(from);
        // Comparing the toString forms checks every field at once; local_port is then checked on
        // its own.
        assertEquals(from.toString(), to.toString());
        assertEquals(2, to.local_port);

        to.copy(null);
        // The anonymous subclass carries its own local_port of 9, and copying from it must leave
        // local_port at 2 and every other field as it was.
        ConfigBase other = new ConfigBase() {
            public int local_port = 9;
        };
        to.copy(other);
        assertEquals(from.toString(), to.toString());
    }
}
