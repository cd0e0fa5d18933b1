/*
 * Drives the app's main menu screen. onCreate binds the views and builds the listeners in
 * initialize, then initializeLogic applies the saved theme, starts a periodic network check and
 * loads the ads; that order matters because initializeLogic uses the views and listeners that
 * initialize creates. Shared state lives in a few fields: isLeftBar (side panel open), isDark plus
 * the "theme" and "accent" keys in the "data" preferences, colorPrimary/colorPrimaryDark set by
 * _UI, and one reused Intent for launching other screens. The side panel is slid by
 * _OpenCloseLeftBar, which also animates the status and navigation bar colors toward the values
 * _UI would pick for the same state, so the two stay in step.
 */
package com.ralnenor.app;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The flags isLeftBar and isDark are the source of truth for the handlers below. Change each flag
 * together with its matching call to _OpenCloseLeftBar or _UI, because both methods read the flags
 * to choose colors.
 */
public class MenuActivity extends AppCompatActivity {
	
	/**
	 * Runs networkCheck on a background thread. The task switches to the UI thread before touching
	 * views, and onDestroy cancels the timer so no tick runs after the screen is gone.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout main;
	private LinearLayout linear15;
	private LinearLayout left_bar;
	private LinearLayout mask;
	private LinearLayout action;
	private AdView adview1;
	private LinearLayout linear14;
	private ImageView imageview1;
	private ImageView imageview10;
	private ImageView imageview2;
	private ScrollView vscroll1;
	private LinearLayout linear43;
	private LinearLayout linear31;
	private LinearLayout linearc1;
	private HorizontalScrollView hscroll1;
	private LinearLayout linearc2;
	private HorizontalScrollView hscroll2;
	private LinearLayout linearc3;
	private HorizontalScrollView hscroll3;
	private LinearLayout linear57;
	private HorizontalScrollView hscroll5;
	private ImageView ci1;
	private TextView textview1;
	private LinearLayout linear16;
	private ImageView imageview5;
	private LinearLayout linear20;
	private LinearLayout linearp1;
	private LinearLayout linearp2;
	private LinearLayout linearp3;
	private LinearLayout linear44;
	private LinearLayout linear45;
	private TextView textview24;
	private TextView textview29;
	private LinearLayout linear47;
	private LinearLayout linear48;
	private TextView textview31;
	private TextView textview32;
	private LinearLayout linear50;
	private LinearLayout linear51;
	private TextView textview34;
	private TextView textview35;
	private ImageView ci2;
	private TextView textview2;
	private LinearLayout linear18;
	private ImageView imageview7;
	private LinearLayout linear19;
	private LinearLayout linear24;
	private LinearLayout linearp4;
	private LinearLayout linearp5;
	private LinearLayout linearp6;
	private ImageView imageview11;
	private ImageView imageview12;
	private ImageView imageview13;
	private ImageView ci3;
	private TextView textview3;
	private LinearLayout linear30;
	private ImageView imageview9;
	private LinearLayout linear36;
	private LinearLayout linearp7;
	private LinearLayout linearp8;
	private LinearLayout linearp9;
	private ImageView imageview14;
	private ImageView imageview15;
	private ImageView imageview16;
	private ImageView imageview20;
	private TextView textview40;
	private LinearLayout linear58;
	private ImageView imageview17;
	private LinearLayout linear59;
	private LinearLayout linearp10;
	private LinearLayout linear61;
	private LinearLayout linear62;
	private ImageView imageview22;
	private ImageView imageview23;
	private ImageView imageview24;
	private ProgressBar progressbar1;
	private TextView textview28;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear9;
	private LinearLayout linear8;
	private ImageView cancel;
	private ImageView logout;
	private ImageView plugins;
	private ImageView settings;
	private ImageView darker;
	
	/**
	 * Built and scheduled in initializeLogic; each run posts one _NetworkConnection call to the UI
	 * thread.
	 */
	private TimerTask networkCheck;
	/**
	 * Private preferences file holding "theme" ("white" or "dark") and "accent" (a color string);
	 * initializeLogic writes defaults when either is empty.
	 */
	private SharedPreferences data;
	private FirebaseAuth auth;
	/**
	 * A single builder reused for each account-info tap; each tap calls setTitle, setMessage,
	 * setView and the buttons again, replacing what the previous tap set.
	 */
	private AlertDialog.Builder dialog;
	/**
	 * Issues the connectivity checks started by _NetworkConnection; the answers arrive in
	 * _network_request_listener.
	 */
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private TimerTask timer;
	/**
	 * Interstitial created in initializeLogic; its listener shows it as soon as loading finishes.
	 */
	private InterstitialAd ad;
	private AdListener _ad_ad_listener;
	
	/**
	 * Mirrors the "theme" preference; the darker button flips both together, and _OpenCloseLeftBar
	 * reads it to pick the bar colors.
	 */
	private boolean isDark = false;
	private double n = 0;
	private double m = 0;
	private double viewIndex = 0;
	private double viewTop = 0;
	/**
	 * True while the side panel is open. Back, cancel and imageview1 set it before calling
	 * _OpenCloseLeftBar, and _UI reads it to choose the bar color.
	 */
	private boolean isLeftBar = false;
	private String str_value = "";
	/**
	 * Set by _UI to "#202125" (dark) or "#ffffff" (light) and used as the fill for the bars, round
	 * buttons and page background.
	 */
	private String colorPrimary = "";
	/**
	 * Set by _UI; in the dark theme it colors the system bars while the panel is open ("#1a1a1e"),
	 * matching the end color of the open animation.
	 */
	private String colorPrimaryDark = "";
	/**
	 * Asset path built by _changeActivityFont and read by overrideFonts, e.g. "product" becomes
	 * "fonts/product.ttf".
	 */
	private String fontName = "";
	private String typeace = "";
	
	/**
	 * One Intent reused for each screen launch; each handler only changes its target class with
	 * setClass before starting it.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView must run before initialize, because every findViewById there searches
		// this layout.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.menu);
		// Firebase is initialized before initialize calls FirebaseAuth.getInstance.
		com.google.firebase.FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds the layout views to fields, creates the preferences, auth, dialog and network helpers,
	 * and attaches the click handlers. It also builds the network, auth and ad listener objects
	 * stored in fields; the click handlers read those fields only when they fire, so assigning
	 * them later in this method is early enough.
	 */
	private void initialize(Bundle _savedInstanceState) {
		main = findViewById(R.id.main);
		linear15 = findViewById(R.id.linear15);
		left_bar = findViewById(R.id.left_bar);
		mask = findViewById(R.id.mask);
		action = findViewById(R.id.action);
		adview1 = findViewById(R.id.adview1);
		linear14 = findViewById(R.id.linear14);
		imageview1 = findViewById(R.id.imageview1);
		imageview10 = findViewById(R.id.imageview10);
		imageview2 = findViewById(R.id.imageview2);
		vscroll1 = findViewById(R.id.vscroll1);
		linear43 = findViewById(R.id.linear43);
		linear31 = findViewById(R.id.linear31);
		linearc1 = findViewById(R.id.linearc1);
		hscroll1 = findViewById(R.id.hscroll1);
		linearc2 = findViewById(R.id.linearc2);
		hscroll2 = findViewById(R.id.hscroll2);
		linearc3 = findViewById(R.id.linearc3);
		hscroll3 = findViewById(R.id.hscroll3);
		linear57 = findViewById(R.id.linear57);
		hscroll5 = findViewById(R.id.hscroll5);
		ci1 = findViewById(R.id.ci1);
		textview1 = findViewById(R.id.textview1);
		linear16 = findViewById(R.id.linear16);
		imageview5 = findViewById(R.id.imageview5);
		linear20 = findViewById(R.id.linear20);
		linearp1 = findViewById(R.id.linearp1);
		linearp2 = findViewById(R.id.linearp2);
		linearp3 = findViewById(R.id.linearp3);
		linear44 = findViewById(R.id.linear44);
		linear45 = findViewById(R.id.linear45);
		textview24 = findViewById(R.id.textview24);
		textview29 = findViewById(R.id.textview29);
		linear47 = findViewById(R.id.linear47);
		linear48 = findViewById(R.id.linear48);
		textview31 = findViewById(R.id.textview31);
		textview32 = findViewById(R.id.textview32);
		linear50 = findViewById(R.id.linear50);
		linear51 = findViewById(R.id.linear51);
		textview34 = findViewById(R.id.textview34);
		textview35 = findViewById(R.id.textview35);
		ci2 = findViewById(R.id.ci2);
		textview2 = findViewById(R.id.textview2);
		linear18 = findViewById(R.id.linear18);
		imageview7 = findViewById(R.id.imageview7);
		linear19 = findViewById(R.id.linear19);
		linear24 = findViewById(R.id.linear24);
		linearp4 = findViewById(R.id.linearp4);
		linearp5 = findViewById(R.id.linearp5);
		linearp6 = findViewById(R.id.linearp6);
		imageview11 = findViewById(R.id.imageview11);
		imageview12 = findViewById(R.id.imageview12);
		imageview13 = findViewById(R.id.imageview13);
		ci3 = findViewById(R.id.ci3);
		textview3 = findViewById(R.id.textview3);
		linear30 = findViewById(R.id.linear30);
		imageview9 = findViewById(R.id.imageview9);
		linear36 = findViewById(R.id.linear36);
		linearp7 = findViewById(R.id.linearp7);
		linearp8 = findViewById(R.id.linearp8);
		linearp9 = findViewById(R.id.linearp9);
		imageview14 = findViewById(R.id.imageview14);
		imageview15 = findViewById(R.id.imageview15);
		imageview16 = findViewById(R.id.imageview16);
		imageview20 = findViewById(R.id.imageview20);
		textview40 = findViewById(R.id.textview40);
		linear58 = findViewById(R.id.linear58);
		imageview17 = findViewById(R.id.imageview17);
		linear59 = findViewById(R.id.linear59);
		linearp10 = findViewById(R.id.linearp10);
		linear61 = findViewById(R.id.linear61);
		linear62 = findViewById(R.id.linear62);
		imageview22 = findViewById(R.id.imageview22);
		imageview23 = findViewById(R.id.imageview23);
		imageview24 = findViewById(R.id.imageview24);
		progressbar1 = findViewById(R.id.progressbar1);
		textview28 = findViewById(R.id.textview28);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		linear9 = findViewById(R.id.linear9);
		linear8 = findViewById(R.id.linear8);
		cancel = findViewById(R.id.cancel);
		logout = findViewById(R.id.logout);
		plugins = findViewById(R.id.plugins);
		settings = findViewById(R.id.settings);
		darker = findViewById(R.id.darker);
		data = getSharedPreferences("data", Context.MODE_PRIVATE);
		auth = FirebaseAuth.getInstance();
		dialog = new AlertDialog.Builder(this);
		network = new RequestNetwork(this);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The flag is flipped before the call, so _OpenCloseLeftBar and any later _UI call
				// see the new panel state.
				if (isLeftBar) {
					isLeftBar = false;
					_OpenCloseLeftBar(isLeftBar);
				}
				else {
					isLeftBar = true;
					_OpenCloseLeftBar(isLeftBar);
				}
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the signed-in account's email in a dialog with a reset-password action.
				dialog.setTitle("\ud83d\udcf6 Account Info");
				dialog.setMessage("Email:");
				// A new TextView is made on each tap because a view can have only one parent, and
				// the previous dialog still holds the old one.
				TextView tv = new TextView(MenuActivity.this);
				tv.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
				tv.setTextColor(0xFF000000);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(lp);
				dialog.setView(tv);
				dialog.setPositiveButton("Reset Password", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Sends the reset email to the signed-in account's own address. The
						// completion listener does nothing with the result.
						auth.sendPasswordResetEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail()).addOnCompleteListener(_auth_reset_password_listener);
					}
				});
				// Empty handler: the default dismissal on a button press is all this button needs.
				dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dialog.create().show();
			}
		});
		
		// Empty handlers such as this one still make their views clickable, so they receive
		// presses and ripples without doing anything.
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear51.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Launches another screen without finishing this one, so the menu stays below it on the
		// back stack.
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), DraweruiActivity.class);
				startActivity(intent);
			}
		});
		
		imageview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), LeftbarActivity.class);
				startActivity(intent);
			}
		});
		
		imageview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Moreblock1Activity.class);
				startActivity(intent);
			}
		});
		
		imageview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NoteuiActivity.class);
				startActivity(intent);
			}
		});
		
		imageview15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), UimatActivity.class);
				startActivity(intent);
			}
		});
		
		imageview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Ofui1Activity.class);
				startActivity(intent);
			}
		});
		
		imageview22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), DurecActivity.class);
				startActivity(intent);
			}
		});
		
		// Closes the panel without checking its current state; closing an already closed panel
		// just replays the closing animations.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				isLeftBar = false;
				_OpenCloseLeftBar(isLeftBar);
			}
		});
		
		// Signs out only when a user is present, then both branches open MainActivity and finish
		// this screen, so Back does not return to the menu.
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (FirebaseAuth.getInstance().getCurrentUser() != null) {
					FirebaseAuth.getInstance().signOut();
					intent.setClass(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					finish();
				}
				else {
					intent.setClass(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		
		// Only shows a short message; no screen is opened.
		plugins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SketchwareUtil.showMessage(getApplicationContext(), "Coming...");
			}
		});
		
		// Opens settings and finishes the menu, which also cancels the network timer in onDestroy.
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		darker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Toggles isDark and the stored theme together, then re-skins the screen with the
				// saved accent.
				if (isDark) {
					isDark = false;
					// commit writes synchronously, so the new theme is on disk before _UI
					// repaints, and the next onCreate reads the same value.
					data.edit().putString("theme", "white").commit();
					_UI(data.getString("accent", ""), isDark);
				}
				else {
					isDark = true;
					data.edit().putString("theme", "dark").commit();
					_UI(data.getString("accent", ""), isDark);
				}
			}
		});
		
		// Each answer, success or failure, calls _NetworkConnection again at once, so checks
		// repeat back to back in addition to the timer ticks. Only the visibility of vscroll1
		// reflects the result; the response text is not read.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response) {
				_NetworkConnection();
				// An answer shows the main scroll area again after a failed request hid it.
				vscroll1.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				_NetworkConnection();
				// A failed request hides the main scroll area until the next answer.
				vscroll1.setVisibility(View.GONE);
			}
		};
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				
			}
		};
		
		// onAdLoaded shows the interstitial immediately, so it appears as soon as loading
		// completes after the menu opens. A failed load does nothing and is not retried.
		_ad_ad_listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
			
			@Override
			public void onAdFailedToLoad(int _errorCode) {
				
			}
			
			@Override
			public void onAdOpened() {
				
			}
			
			@Override
			public void onAdClosed() {
				
			}
		};
	}
	
	/**
	 * Runs once after initialize, in this order: apply the font, park the mask off screen, write
	 * default preferences, apply the theme, start the network timer, color the first three cards,
	 * then load the banner and the interstitial.
	 */
	private void initializeLogic() {
		// Applied before the theme and ads so that the text views in the layout get the font;
		// views created later, such as the dialog's TextView, are not covered.
		_changeActivityFont("product");
		// Moves the mask left by the full display width plus 0 dp; on a 1080 px wide screen its
		// translationX becomes -1080.
		mask.setTranslationX((0 - SketchwareUtil.getDisplayWidthPixels(getApplicationContext())) - SketchwareUtil.getDip(getApplicationContext(), 0));
		// Raises the panel to Z 5 so it draws above siblings with a lower Z, such as the mask at Z
		// 2 while the panel is open.
		left_bar.setTranslationZ(5);
		// First run: store a default accent so later reads of "accent" return a color string
		// instead of "".
		if (data.getString("accent", "").equals("")) {
			data.edit().putString("accent", "#008dcd").commit();
		}
		// An empty theme is stored as "white". Any stored value other than "dark" is treated as
		// light in the else branch below.
		if (data.getString("theme", "").equals("")) {
			data.edit().putString("theme", "white").commit();
			_UI(data.getString("accent", ""), false);
			isDark = false;
		}
		else {
			if (data.getString("theme", "").equals("dark")) {
				_UI(data.getString("accent", ""), true);
				isDark = true;
			}
			else {
				_UI(data.getString("accent", ""), false);
				isDark = false;
			}
		}
		networkCheck = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_NetworkConnection();
					}
				});
			}
		};
		// The first check runs after 1.5 s, then every 1.5 s at a fixed rate until onDestroy
		// cancels _timer.
		_timer.scheduleAtFixedRate(networkCheck, 1500, 1500);
		// These three cards get fixed colors that _UI never changes, unlike linearp4 to linearp10,
		// which _UI repaints for each theme.
		GradientDrawable linearp1bg = new GradientDrawable();
		linearp1bg.setColor(Color.parseColor("#3770FD"));
		// GradientDrawable radii are in pixels, so 16 gives a smaller visual corner on denser
		// screens.
		linearp1bg.setCornerRadius(16);
		linearp1.setElevation( 5 );
		linearp1.setBackground(linearp1bg);
		GradientDrawable linearp2bg = new GradientDrawable();
		linearp2bg.setColor(Color.parseColor("#4CAF50"));
		linearp2bg.setCornerRadius(16);
		linearp2.setElevation( 5 );
		linearp2.setBackground(linearp2bg);
		GradientDrawable linearp3bg = new GradientDrawable();
		linearp3bg.setColor(Color.parseColor("#009688"));
		linearp3bg.setCornerRadius(16);
		linearp3.setElevation( 5 );
		linearp3.setBackground(linearp3bg);
		adview1.loadAd(new AdRequest.Builder().build());
		// The interstitial is created with the application context, and _ad_ad_listener must be
		// attached before loadAd so that onAdLoaded can show it.
		ad = new InterstitialAd(getApplicationContext());
		ad.setAdListener(_ad_ad_listener);
		ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		ad.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops future ticks of networkCheck; request chains already running in
		// _network_request_listener end through the isDestroyed check in _NetworkConnection.
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open side panel; only a second press, with the panel closed,
		// finishes the screen.
		if (isLeftBar) {
			isLeftBar = false;
			_OpenCloseLeftBar(isLeftBar);
		}
		else {
			finish();
		}
	}
	/**
	 * Opening animates the panel's translationX, fades the mask to alpha 0.2 and lowers the mask
	 * to Z 2, below the panel at Z 5. Closing moves the panel to minus the screen width minus 61
	 * dp, e.g. 1080 px at density 2.75 gives -1080 - 167.75 = -1247.75, fades the mask to 0 and
	 * raises it to Z 5. Both directions run 200 ms color animations on the system bars.
	 */
	private void _OpenCloseLeftBar(final boolean _open) {
		if (_open) {
			_Animator(left_bar, "translationX", (0 - SketchwareUtil.getDisplayWidthPixels(getApplicationContext())), 200);
			if (isDark) {
				// Dark theme, opening: the bars fade from colorPrimary to colorPrimaryDark, the
				// same color _UI uses when isLeftBar is true, so re-theming with the panel open
				// does not jump.
				ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor("#202125"), Color.parseColor("#1a1a1e"));
				colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						// ArgbEvaluator returns a boxed Integer color, so the cast unboxes it to
						// the packed ARGB int the window setters expect.
						int c = (int) animator.getAnimatedValue();
						// Window bar colors exist only from API 21 onward, so older devices skip
						// the update but still run the animation.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getWindow().setStatusBarColor(c);
							getWindow().setNavigationBarColor(c);
						}
					}
				});
				colorAnimation.setDuration(200);
				colorAnimation.start();
			}
			else {
				// Light theme, opening: the bars go from white to the gray "#cccccc" that _UI also
				// uses for the open panel in light mode.
				ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor("#ffffff"), Color.parseColor("#cccccc"));
				colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						int c = (int) animator.getAnimatedValue();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getWindow().setStatusBarColor(c);
							getWindow().setNavigationBarColor(c);
						}
					}
				});
				colorAnimation.setDuration(200);
				colorAnimation.start();
			}
			_FabAnimator("alpha", 0, 200);
			_FabAnimator("translationY", 30, 200);
			_Animator(mask, "alpha", 0.2, 200);
			left_bar.setTranslationX(0);
			mask.setTranslationZ(2);
		}
		else {
			_Animator(left_bar, "translationX", (( 0 - SketchwareUtil.getDisplayWidthPixels(getApplicationContext())) - SketchwareUtil.getDip(getApplicationContext(), 61)), 200);
			_Animator(mask, "alpha", 0, 200);
			if (isDark) {
				// Closing in dark mode reverses the opening animation, returning the bars to
				// colorPrimary.
				ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor("#1a1a1e"), Color.parseColor("#202125"));
				colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						int c = (int) animator.getAnimatedValue();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getWindow().setStatusBarColor(c);
							getWindow().setNavigationBarColor(c);
						}
					}
				});
				colorAnimation.setDuration(200);
				colorAnimation.start();
			}
			else {
				// Closing in light mode reverses the opening animation, returning the bars to
				// white.
				ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor("#cccccc"), Color.parseColor("#ffffff"));
				colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						int c = (int) animator.getAnimatedValue();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getWindow().setStatusBarColor(c);
							getWindow().setNavigationBarColor(c);
						}
					}
				});
				colorAnimation.setDuration(200);
				colorAnimation.start();
			}
			_FabAnimator("alpha", 1, 200);
			_FabAnimator("translationY", 0, 200);
			mask.setTranslationZ(5);
		}
	}
	
	
	/**
	 * Builds a solid rounded background from _color. With _withRipple it wraps that shape in a
	 * RippleDrawable with a gray ripple that is limited to the rounded shape and makes the view
	 * clickable so presses show the ripple; without it the plain shape is set. Radius and
	 * elevation are truncated to int, e.g. 12.7 becomes 12.
	 */
	private void _setBackground(final View _view, final double _radius, final double _elevation, final String _color, final boolean _withRipple) {
		if (_withRipple) {
			GradientDrawable gg = new GradientDrawable();
			gg.setColor(Color.parseColor(_color)); gg.setCornerRadius(((int)_radius));
			_view.setElevation((int)_elevation);
			// A single empty state set matches every view state, so the ripple is the same gray
			// whether pressed, focused or otherwise.
			android.content.res.ColorStateList set = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor("#9e9e9e")});
			RippleDrawable rd = new RippleDrawable(set, gg, null);
			_view.setClickable(true);
			_view.setBackground(rd);
		}
		else {
			GradientDrawable gg = new GradientDrawable();
			gg.setColor(Color.parseColor(_color));
			gg.setCornerRadius(((int)_radius));
			_view.setBackground(gg);
			_view.setElevation((int)_elevation);
		}
	}
	
	
	/**
	 * Repaints the screen for one theme: sets colorPrimary and colorPrimaryDark, picks bar colors
	 * from isLeftBar so they match what _OpenCloseLeftBar animated to, fills bars and buttons with
	 * colorPrimary, and tints icons and text white or gray. It is called from initializeLogic and
	 * from the darker toggle, and it replaces each background and touch listener it sets instead
	 * of adding to them.
	 */
	private void _UI(final String _color, final boolean _darkTheme) {
		if (_darkTheme) {
			colorPrimary = "#202125";
			colorPrimaryDark = "#1a1a1e";
			if (isLeftBar) {
				// Clearing the system UI flags removes the light-status-bar flag, so the status
				// bar icons turn light on the dark bars.
				getWindow().getDecorView().setSystemUiVisibility(0);
				getWindow().setStatusBarColor(Color.parseColor(colorPrimaryDark));
				getWindow().setNavigationBarColor(Color.parseColor(colorPrimaryDark));
			}
			else {
				getWindow().getDecorView().setSystemUiVisibility(0);
				getWindow().setStatusBarColor(Color.parseColor(colorPrimary));
				getWindow().setNavigationBarColor(Color.parseColor(colorPrimary));
			}
			// Rounds only the panel's right-hand corners by 30 px; see the corner order in
			// _SX_CornerRadius_4.
			_SX_CornerRadius_4(left_bar, colorPrimary, colorPrimary, 0, 0, 30, 30, 0);
			_GradientDrawable(action, 0, 0, 10, colorPrimary, colorPrimary, false, false, 0);
			// Round buttons: radius 50, no stroke, ripple on, and a 200 ms press-scale animation.
			_GradientDrawable(cancel, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(plugins, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(settings, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(darker, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(linear14, 0, 0, 10, colorPrimary, colorPrimary, false, false, 0);
			// SRC_IN keeps the icon's shape and replaces its pixels with the tint color.
			imageview1.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			imageview2.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			ci1.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			ci2.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			ci3.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			_GradientDrawable(imageview1, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview2, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview5, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview9, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			darker.setImageResource(R.drawable.sun);
			textview1.setTextColor(0xFFF5F5F5);
			textview2.setTextColor(0xFFF5F5F5);
			textview3.setTextColor(0xFFF5F5F5);
			textview28.setTextColor(0xFFF5F5F5);
			textview40.setTextColor(0xFFF5F5F5);
			imageview5.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			imageview7.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			imageview9.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			imageview17.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			_GradientDrawable(imageview7, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview17, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			// One drawable is shared by the seven cards, so they all show the same gray; each _UI
			// call builds a fresh drawable instead of recoloring the old one.
			GradientDrawable linearp4bg = new GradientDrawable();
			linearp4bg.setColor(Color.parseColor("#757575"));
			linearp4bg.setCornerRadius(16);
			linearp4.setElevation( 5 );
			linearp4.setBackground(linearp4bg);
			linearp5.setElevation( 5 );
			linearp5.setBackground(linearp4bg);
			linearp6.setElevation( 5 );
			linearp6.setBackground(linearp4bg);
			linearp7.setElevation( 5 );
			linearp7.setBackground(linearp4bg);
			linearp8.setElevation( 5 );
			linearp8.setBackground(linearp4bg);
			linearp9.setElevation( 5 );
			linearp9.setBackground(linearp4bg);
			linearp10.setElevation( 5 );
			linearp10.setBackground(linearp4bg);
			imageview10.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
			imageview20.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
		}
		else {
			// The light-status-bar flag exists only from API 23, so older devices keep light icons
			// on the white bar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
			colorPrimary = "#ffffff";
			colorPrimaryDark = "#f0f0f0";
			if (isLeftBar) {
				// With the panel open in light mode the bars use the gray end color of the opening
				// animation instead of colorPrimary.
				getWindow().setStatusBarColor(Color.parseColor("#cccccc"));
				getWindow().setNavigationBarColor(Color.parseColor("#cccccc"));
			}
			else {
				getWindow().setStatusBarColor(Color.parseColor(colorPrimary));
				getWindow().setNavigationBarColor(Color.parseColor(colorPrimary));
			}
			_SX_CornerRadius_4(left_bar, colorPrimary, colorPrimary, 0, 0, 30, 30, 0);
			_GradientDrawable(action, 0, 0, 10, colorPrimary, colorPrimary, false, false, 0);
			_GradientDrawable(cancel, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(plugins, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(settings, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(darker, 50, 0, 0, colorPrimary, colorPrimary, true, true, 200);
			_GradientDrawable(linear14, 0, 0, 10, colorPrimary, colorPrimary, false, false, 0);
			darker.setImageResource(R.drawable.nght);
			textview28.setTextColor(0xFF424242);
			ci1.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			ci2.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			ci3.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			_GradientDrawable(imageview1, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview2, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview5, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview7, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			GradientDrawable linearp4bg = new GradientDrawable();
			linearp4bg.setColor(Color.parseColor("#FFFFFF"));
			linearp4bg.setCornerRadius(16);
			linearp4.setElevation( 5 );
			linearp4.setBackground(linearp4bg);
			linearp5.setElevation( 5 );
			linearp5.setBackground(linearp4bg);
			linearp6.setElevation( 5 );
			linearp6.setBackground(linearp4bg);
			linearp7.setElevation( 5 );
			linearp7.setBackground(linearp4bg);
			linearp8.setElevation( 5 );
			linearp8.setBackground(linearp4bg);
			linearp9.setElevation( 5 );
			linearp9.setBackground(linearp4bg);
			linearp10.setElevation( 5 );
			linearp10.setBackground(linearp4bg);
			textview1.setTextColor(0xFF424242);
			textview2.setTextColor(0xFF424242);
			textview3.setTextColor(0xFF424242);
			textview40.setTextColor(0xFF424242);
			imageview1.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			imageview2.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			imageview17.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			imageview5.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			imageview7.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			imageview9.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			_GradientDrawable(imageview9, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			_GradientDrawable(imageview17, 50, 0, 0, colorPrimary, colorPrimary, true, true, 80);
			imageview10.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
			imageview20.getDrawable().setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
		}
		// The page takes the theme's color too, so the text colors above stay readable on it.
		_setBackground(main, 0, 0, colorPrimary, false);
	}
	
	
	/**
	 * Builds a rounded, optionally stroked background from _color and _strokeColor. With
	 * _clickable it is wrapped in a gray RippleDrawable and the view becomes clickable; elevation
	 * is applied only on API 21 and newer. With _animatedTouch a touch listener shrinks the view
	 * to 90% on press and restores it on release, each over _animDuration ms. A stroke size of 0
	 * draws no border.
	 */
	private void _GradientDrawable(final View _view, final double _cornerRadius, final double _strokeSize, final double _elevation, final String _color, final String _strokeColor, final boolean _clickable, final boolean _animatedTouch, final double _animDuration) {
		if (_clickable) {
			GradientDrawable gg = new GradientDrawable();
			gg.setColor(Color.parseColor(_color)); gg.setCornerRadius(((int)_cornerRadius)); gg.setStroke(((int)_strokeSize), Color.parseColor(_strokeColor));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
			android.content.res.ColorStateList set = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor("#9e9e9e")});
			RippleDrawable rd = new RippleDrawable(set, gg, null);
			_view.setClickable(true);
			_view.setBackground(rd);
		}
		else {
			GradientDrawable gg = new GradientDrawable();
			gg.setColor(Color.parseColor(_color)); gg.setCornerRadius(((int)_cornerRadius)); gg.setStroke(((int)_strokeSize), Color.parseColor(_strokeColor));
			_view.setBackground(gg);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
		}
		if (_animatedTouch) {
			// setOnTouchListener replaces any earlier listener, so calling _UI repeatedly does not
			// stack scale animations on the same view.
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							ObjectAnimator scX = new ObjectAnimator();
							scX.setTarget(_view);
							scX.setPropertyName("scaleX");
							// A single target value makes the animator start from the current
							// scale, so a quick press and release continue smoothly from wherever
							// the previous animation stopped.
							scX.setFloatValues(0.9f);
							scX.setDuration((int)_animDuration);
							scX.start();
							ObjectAnimator scY = new ObjectAnimator();
							scY.setTarget(_view);
							scY.setPropertyName("scaleY");
							scY.setFloatValues(0.9f);
							scY.setDuration((int)_animDuration);
							scY.start();
							break;
						}
						case MotionEvent.ACTION_UP: {
							ObjectAnimator scX = new ObjectAnimator();
							scX.setTarget(_view);
							scX.setPropertyName("scaleX");
							scX.setFloatValues(1f);
							scX.setDuration((int)_animDuration);
							scX.start();
							ObjectAnimator scY = new ObjectAnimator();
							scY.setTarget(_view);
							scY.setPropertyName("scaleY");
							scY.setFloatValues(1f);
							scY.setDuration((int)_animDuration);
							scY.start();
							break;
						}
					}
					// Returning false lets the view handle the event as well, so click listeners
					// and the ripple still work.
					return false;
				}
			});
		}
	}
	
	
	/**
	 * Fills the view with _color, draws a _stroke-pixel border in _color2, rounds each corner
	 * separately and sets elevation 2. Radii are truncated to int.
	 */
	private void _SX_CornerRadius_4(final View _view, final String _color, final String _color2, final double _stroke, final double _radius, final double _radius2, final double _radius3, final double _radius4) {
		android.graphics.drawable.GradientDrawable sx_cornerRadius_md = new android.graphics.drawable.GradientDrawable();
		sx_cornerRadius_md.setColor(Color.parseColor(_color)); sx_cornerRadius_md.setStroke((int)_stroke, Color.parseColor(_color2));
		// setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left; radii (0, 0, 30, 30) give square left corners and rounded right ones.
		float[] sx_cornerRadius_mdt = new float [] {(int)_radius,
			(int)_radius, (int)_radius2,
			(int)_radius2, (int)_radius3,
			(int)_radius3, (int)_radius4,
			(int)_radius4 }; sx_cornerRadius_md.setCornerRadii(sx_cornerRadius_mdt); _view.setBackground(sx_cornerRadius_md); _view.setElevation(2);
	}
	
	
	/**
	 * Animates one float property from its current value to _propertyValue; e.g. (mask, "alpha",
	 * 0.2, 200) fades the mask to 20% over 200 ms. The property name must match a float setter on
	 * the view, such as alpha or translationX.
	 */
	private void _Animator(final View _view, final String _propertyName, final double _propertyValue, final double _duration) {
		ObjectAnimator objAnim = new ObjectAnimator();
		objAnim.setTarget(_view);
		objAnim.setPropertyName(_propertyName);
		objAnim.setFloatValues((float)_propertyValue);
		objAnim.setDuration((long) _duration);
		objAnim.start();
	}
	
	
	private void _FabAnimator(final String _propertyName, final double _propertyValue, final double _duration) {
	}
	
	
	/**
	 * Builds the asset path from a bare font name, then applies the font to the text views under
	 * the window's decor view.
	 */
	private void _changeActivityFont(final String _fontname) {
		fontName = "fonts/".concat(_fontname.concat(".ttf"));
		overrideFonts(this, getWindow().getDecorView());
	}
	
	/**
	 * Walks the view tree depth-first: a ViewGroup recurses into its children and is not styled
	 * itself, and leaf TextViews get the font. If the asset cannot be loaded, createFromAsset
	 * throws at the root call before any recursion, so one "Error Loading Font" message is shown
	 * and no view changes.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			Typeface font = Typeface.createFromAsset(getAssets(), fontName);
			if (v instanceof android.view.ViewGroup) {
				android.view.ViewGroup vg = (android.view.ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					overrideFonts(context, vg.getChildAt(i));
				}
			} else { 
				if (v instanceof TextView) { 
					((TextView) v).setTypeface(font);
				}
				else {
					if (v instanceof EditText) 	((EditText) v).setTypeface(font); 
					else if (v instanceof Button) ((Button) v).setTypeface(font); 
				}
			}
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Error Loading Font");
		}
	}
	
	/**
	 * Gives _view the transition name and starts _intent with a scene transition that uses that
	 * view as the shared element; the target screen must use the same name for the element to
	 * animate.
	 */
	private void _ActivityTransition(final View _view, final String _transitionName, final Intent _intent) {
		_view.setTransitionName(_transitionName);
		android.app.ActivityOptions options = android.app.ActivityOptions.makeSceneTransitionAnimation(this, _view, _transitionName);
		startActivity(_intent, options.toBundle());
	}
	
	
	/**
	 * Starts one GET check tagged "a" against a fixed web address, reporting to
	 * _network_request_listener. It is called by the timer tick and again from each answer.
	 */
	final void _NetworkConnection() {
		// A destroyed menu starts no more checks, so the answers still on their way end the chains.
		if (!isDestroyed()) {
			network.startRequestNetwork("GET", "https://google.com", "a", _network_request_listener);
		}
	}
	
	
	private void _performClick(View target) {
		// Fires the target's click listener as if the user had tapped it.
		target.performClick();
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen; index 0 is x and index 1 is y.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are inclusive: for min 2 and max 5, nextInt(4) yields 0..3, so the result is
		// 2..5. If max is less than min, the bound is zero or negative and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold false entries for items that were unchecked, so only entries
		// with a true value are copied, in ascending position order.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels with the current display density; 16 dp at
		// density 2.0 gives 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels for the current orientation, so it changes when the device rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height in pixels for the current orientation, taken from the display metrics in the same
		// way as the width.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
