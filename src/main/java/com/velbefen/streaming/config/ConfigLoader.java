/*
 * Creates an instance of the given class and fills each of its public fields from config, looking
 * the value up by the field's name. The field's type chooses which lookup on config is called.
 * String, long, int, boolean, double and float are handled, and fields of any other type keep
 * their default value.
 */
package com.velbefen.streaming.config;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Load config data into a class with the same attributes.
 */
public class ConfigLoader {

	private final static String TAG = ConfigLoader.class.getSimpleName();

	public static <T> T loadConfig(com.google.android.gms.d.a_2 config, Class<T> clazz) {
		Field[] fields = clazz.getFields();
		T instance = null;

		try {
			// Needs an accessible no-argument constructor. If instantiation fails, instance stays
			// null.
			instance = clazz.newInstance();

		} catch (InstantiationException e) {
			Log.e(TAG, "load", e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "load", e);
		}

		if (fields != null) {
			for (Field field : fields) {
				String key = field.getName();
				// getFields also returns public static fields; for those, the instance argument to
				// set is ignored.
				Class fieldType = field.getType();

				try {
					if (fieldType.equals(String.class)) {
						String value = config.d(key);
						Log.d(TAG, "load String " + key + " value: " + value);
						field.set(instance, value);
					} else if (fieldType.equals(long.class)) {
						long value = config.c(key);
						Log.d(TAG, "load long " + key + " value: " + value);
						field.setLong(instance, value);
					} else if (fieldType.equals(int.class)) {
						// int fields reuse the long lookup, and the cast keeps only the low 32
						// bits; for example, 4294967297L becomes 1.
						int value = (int) config.c(key);
						Log.d(TAG, "load int " + key + " value: " + value);
						field.setInt(instance, value);
					} else if (fieldType.equals(boolean.class)) {
						boolean value = config.a(key);
						Log.d(TAG, "load boolean " + key + " value: " + value);
						field.setBoolean(instance, value);
					} else if (fieldType.equals(double.class)) {
						double value = config.b(key);
						Log.d(TAG, "load double " + key + " value: " + value);
						field.setDouble(instance, value);
					} else if (fieldType.equals(float.class)) {
						// float fields reuse the double lookup, and the cast rounds the value to
						// the nearest float.
						float value = (float) config.b(key);
						Log.d(TAG, "load float " + key + " value: " + value);
						field.setFloat(instance, value);
					}

				} catch (IllegalAccessException e) {
					// A field that fails is logged and skipped, and the remaining fields are still
					// loaded.
					Log.e(TAG, "load " + key, e);
				} catch (IllegalArgumentException e) {
					Log.e(TAG, "load " + key, e);
				}
			}
		}

		return instance;
	}
}
