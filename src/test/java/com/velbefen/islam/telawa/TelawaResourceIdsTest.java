/*
 * Checks that TelawaResourceIds holds the same constant names and values as the generated R.raw
 * class. ids reads every declared field of a class as a static int into a map sorted by name, so
 * the two maps compare equal whatever order the fields are declared in.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.TreeMap;

public class TelawaResourceIdsTest {

    private static TreeMap<String, Integer> ids(Class<?> type) throws Exception {
        TreeMap<String, Integer> ids = new TreeMap<String, Integer>();
        for (Field field : type.getDeclaredFields()) {
            ids.put(field.getName(), field.getInt(null));
        }
        return ids;
    }

    @Test
    public void theRecitationIdsAreTheRawResourcesThatAaptNumbers() throws Exception {
        TreeMap<String, Integer> raw = ids(R.raw.class);
        assertEquals(233, raw.size());
        assertEquals(raw, ids(TelawaResourceIds.class));
    }
}
