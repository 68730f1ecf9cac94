/*
 * Stand-in for Firebase Realtime Database: a path into the JSON tree of the database file.
 */
package com.google.firebase.database;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONTokener;

public class DatabaseReference {

	private final String path;

	DatabaseReference(String path) {
		this.path = path;
	}

	/** Reads the file once and hands the node at this path to the listener. */
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		DataSnapshot root;
		try {
			byte[] json = Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file")));
			root = new DataSnapshot(new JSONTokener(new String(json, StandardCharsets.UTF_8)).nextValue());
		} catch (Exception e) {
			listener.onCancelled(new DatabaseError());
			return;
		}
		listener.onDataChange(root.child(path));
	}
}
