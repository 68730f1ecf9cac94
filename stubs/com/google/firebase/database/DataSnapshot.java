/*
 * Stand-in for Firebase Realtime Database: one node of the JSON tree, null where the path is
 * missing.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

	private final Object value;

	DataSnapshot(Object value) {
		this.value = value == JSONObject.NULL ? null : value;
	}

	public DataSnapshot child(String path) {
		Object node = value;
		for (String key : path.split("/")) {
			if (!key.isEmpty()) {
				node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
			}
		}
		return new DataSnapshot(node);
	}

	public <T> T getValue(Class<T> valueType) {
		return valueType.cast(value);
	}
}
