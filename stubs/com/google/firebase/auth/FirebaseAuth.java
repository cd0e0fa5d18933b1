/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which the registry does
 * not serve; a sign-in service is not rebuilt here. It keeps the signed-in user in memory: any
 * non-empty email and password sign in, and no mail is sent. Only the members the app calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
	
	private static final FirebaseAuth instance = new FirebaseAuth();
	
	private FirebaseUser currentUser;
	
	public static FirebaseAuth getInstance() {
		return instance;
	}
	
	public FirebaseUser getCurrentUser() {
		return currentUser;
	}
	
	public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
		if (email.isEmpty() || password.isEmpty()) {
			return Tasks.forException(new IllegalArgumentException(email.isEmpty() ? "Enter an email" : "Enter a password"));
		}
		currentUser = new FirebaseUser(email);
		return Tasks.forResult(new AuthResult() {});
	}
	
	public void signOut() {
		currentUser = null;
	}
	
	public Task<Void> sendPasswordResetEmail(String email) {
		if (email.isEmpty()) {
			return Tasks.forException(new IllegalArgumentException("Enter an email"));
		}
		return Tasks.forResult(null);
	}
}
