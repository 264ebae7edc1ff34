/*
 * Gives config objects a copy and a toString that work by reflection over public fields.
 */
package com.velbefen.streaming.config;

import android.util.Log;

import com.velbefen.islam.telawa.config.Settings;

import java.lang.reflect.Field;

public class ConfigBase {

	public void copy(ConfigBase config) {
		Log.d("Config", String.valueOf(config));

		if (config != null) {
			// getFields returns the public fields of the source's class, inherited ones included.
			// Setting a field that this object lacks throws IllegalArgumentException, which is
			// only logged, so that field is skipped.
			Field[] fields = config.getClass().getFields();
			for (Field field : fields) {
				try {
					field.set(this, field.get(config));
				} catch (IllegalAccessException e) {
					Log.d("Config", "copy", e);
				} catch (IllegalArgumentException e) {
					Log.d("Config", "copy", e);
				}
			}
		}
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("Config: ");
		// Field names come from Settings, not from this object's class. For any field this object
		// lacks, get throws IllegalArgumentException, which is logged, and the field is left out
		// of the text.
		Field[] fields = Settings.class.getFields();
		for (Field field : fields) {
			try {
				buffer.append(field.getName()).append(":").append(field.get(this).toString()).append(" ");
			} catch (IllegalAccessException e) {
				Log.d("Config", "toString", e);
			} catch (IllegalArgumentException e) {
				Log.d("Config", "toString", e);
			}
		}

		return buffer.toString();
	}
}
