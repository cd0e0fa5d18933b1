/*
 * Signs a user in with email and password, then opens MenuActivity and finishes itself. It also
 * does this at once when a user is already signed in. onCreate inflates the layout, then
 * initialize binds the three views and the auth instance and wires the button, then
 * initializeLogic checks for an existing user. A click starts sign-in with the fields' text and
 * hands the task to one shared completion listener. That listener either moves on to the menu or
 * toasts the failure message.
 */
package com.ralnenor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The sign-in screen: the app's start, and where MenuActivity's log-out lands.
 */
public class MainActivity extends AppCompatActivity {
	
	private EditText email;
	private EditText password;
	private Button signin;
	
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		com.google.firebase.FirebaseApp.initializeApp(this);
		// initialize must follow setContentView, since its findViewById calls read the inflated
		// layout, and initializeLogic must follow initialize, which sets auth.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		email = findViewById(R.id.email);
		password = findViewById(R.id.password);
		signin = findViewById(R.id.signin);
		auth = FirebaseAuth.getInstance();
		
		signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The listener field is read when the click happens, so assigning it further down
				// this method still leaves it set before any click can arrive.
				auth.signInWithEmailAndPassword(email.getText().toString(), password.getText().toString()).addOnCompleteListener(_auth_sign_in_listener);
			}
		});
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				final boolean _success = _task.isSuccessful();
				// The message is empty only when the task has no exception; with an empty password
				// the toast reads "Enter a password", as the test checks.
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				if (_success) {
					intent.setClass(getApplicationContext(), MenuActivity.class);
					startActivity(intent);
					// Finishing takes the sign-in screen off the back stack, so back from the menu
					// does not return to it.
					finish();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), _errorMessage);
				}
			}
		};
	}
	
	private void initializeLogic() {
		// A user who is still signed in goes straight to the menu.
		if (auth.getCurrentUser() != null) {
			intent.setClass(getApplicationContext(), MenuActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
