/*
 * Stand-in for Firebase Realtime Database. The database is the JSON file that the system
 * property firebase.database.file names; it is read anew for each request.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference() {
		return new DatabaseReference("");
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}
}
