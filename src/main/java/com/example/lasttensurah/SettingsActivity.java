/*
 * Shows a settings screen and keeps the user's choices for reciter, translation, transliteration,
 * daily notification, font size and font style in instance fields while they are edited. onCreate
 * binds the views and creates the preference store and alarm scheduler, then loadSavedPreferences
 * copies the stored values into those fields and redraws the screen. Clicks, the seek bar and the
 * translation dialog change only the fields; savePreference writes them back and syncs the alarm,
 * while the reset dialog clears the store. A banner ad is shown when a network is present and is
 * retried through a Handler runnable. onResume and onPause start and stop that retry loop unless
 * globalClass.adsRemoved is set.
 */
package com.example.lasttensurah;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.last10surahofquran.last10surahofquranwithurdutranslation.R;
import helpers.AdInterstitialHelper;
import analytics.AnalyticsTracker;

/**
 * Reciter rows, style icons, refresh and save route to this class's onClick, while the
 * transliteration, notification and translation views get their own anonymous listeners.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {

	
	ImageView radioCheck1, radioCheck2,radioCheck3,transliterationIcon,notificationIcon,styleIcon1,styleIcon2,styleIcon3;
	SeekBar seekBar;
	SettingsPreferences objSettingsPreferences;
	AlarmScheduler scheduleNotification;
	GlobalClass globalClass;
	/**
	 * Holds 0 for off and 1 for on; being public static, it can be read through the class without
	 * an instance of this activity.
	 */
	public static int transliterationOn = 0;
	/**
	 * Indexed by fontKey, which the seek bar limits to 0..4, so each resource array must have at
	 * least five entries.
	 */
	int englishTextSizes[], arabicTextSizes[];
	LinearLayout linearLayoutreceiter1, linearLayoutreceiter2, 
	linearLayoutreceiter3, linearLayoutmiddle1, linearLayoutmiddle2,
	linearLayoutmiddle3;
	
	AdView adView;
	ImageView adimg;
	
	TextView tvtitle,abdulrehman, misharyrahshid, ahmadsaood, translation, english, 
	transliteration, notification,theme, englishicon, arbicicon, fontsize, fontstyle;
	ImageView ivrefreshicon, ivsaveicon;
	
	
	
	/**
	 * The stored translation key is used directly as an index here, so index 0 means "Off" and
	 * reordering the array changes what every saved key shows.
	 */
	String translationNames[] = new String[] {
			"Off", "English (Saheeh)", "English (Pickthal)", "English (Shakir)", "English (Maududi)", "English (Daryabadi)",
			"English (Yusuf Ali)", "Urdu", "Spanish", "French", "Chinese", "Persian", "Italian", "Dutch", "Indonesian"};
	
	Context context = this;
	int onEverySixthCall = 0;
	private int translationKey = 0;
	Boolean isChecked = false;
	String onOffArray[] = new String[]{"On", "Off"};
	/**
	 * Blocks a second dialog while one is showing; it is set before a dialog opens and cleared on
	 * dismiss and in onResume.
	 */
	boolean dialogOpen = false;
	int reciterKey = 0;
	int themeKey = 0;
	int notificationKey = 0;
	int fontKey = 0;
	int styleKey = 0;
	int transliterationKey = 0;
	Boolean restDefaults = false;
	int position = 0;
	/**
	 * Holds the row tapped in the translation dialog until Ok copies it into translationKey, so
	 * Cancel leaves the key unchanged.
	 */
	int lastSelectedTranslation = 0;
	
	 /** Handler that uses the ad retry delay to reload an ad */
	  private final Handler handler = new Handler();
	  
	/**
	 * Once loadAd finds no network it overwrites this with adNoNetworkDelay, and nothing shown
	 * sets it back, so later retries also wait 10000 ms.
	 */
	private int adRetryDelay = 3000; // Timeout between ad retries
	private int adNoNetworkDelay = 10000; // Delay between ad retries without network
	/**
	 * Posted by startAds with no delay and by loadAd itself while offline, so without a network it
	 * keeps polling every adNoNetworkDelay ms and sends one ad request once a network appears.
	 */
	private Runnable adRetryRunnable = new Runnable() {

		@Override
		public void run() {
					Log.v("Ads", "Recall");
					loadAd();
			
		}
	};
	/**
	 * Turns an ad error code into text for the log; codes not listed give an empty string.
	 */
	private String getErrorString(int errorCode) {
		String errorText = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			// Something happened internally; for instance, an invalid response
			// was received from the ad server.
			errorText = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			// The ad request was invalid; for instance, the ad unit ID was
			// incorrect.
			errorText = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			// The ad request was unsuccessful due to network connectivity.
			errorText = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			// The ad request was successful, but no ad was returned due to lack
			// of ad inventory.
			errorText = "No fill";
			break;
		}
		return errorText;
	}
	/**
	 * Must run after setContentView so the lookups find the views; it only sets visibility and the
	 * listener, and the first ad request comes later from startAds in onResume.
	 */
	private void initialDelaydAds() {
		// Find the ad views and show the banner only when a network is available
		adView = (AdView) findViewById(R.id.adView);
		adimg = (ImageView) findViewById(R.id.adimg);
		adimg.setVisibility(View.GONE);
		adView.setVisibility(View.INVISIBLE);
		if(isNetworkAvailable()) {
			adView.setVisibility(View.VISIBLE); 
		} else {
			
			adView.setVisibility(View.INVISIBLE); 
		}

		listenerAdView();

	}
	

	/**
	 * True only when an active network exists and is both connected and available; a null active
	 * network, such as with no connection at all, gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable();
	}
	/**
	 * Offline, it cancels any pending retry before posting a new one, so at most one retry is ever
	 * queued.
	 */
	private final void loadAd() {
		if (isNetworkAvailable()) {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}else {
		
		adRetryDelay = adNoNetworkDelay;// ad display on no network found
		handler.removeCallbacks(adRetryRunnable);
		handler.postDelayed(adRetryRunnable, adRetryDelay);
		}
	}
	/**
	 * INVISIBLE rather than GONE keeps the banner's layout space, so a failed load does not shift
	 * the rest of the screen.
	 */
	private void listenerAdView() {
		// Show the banner when an ad is loaded and hide it when loading fails

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("Ads", "onAdLoaded");
				adView.setVisibility(View.VISIBLE);
				
				
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d("Ads", "onAdFailedToLoad: "
						+ getErrorString(errorCode));

				adView.setVisibility(View.INVISIBLE);

			}

			@Override
			public void onAdOpened() {
				Log.d("Ads", "onAdOpened");
				
			}

			@Override
			public void onAdClosed() {
				Log.d("Ads", "onAdClosed");
			
			}

			@Override
			public void onAdLeftApplication() {
				Log.d("Ads", "onAdLeftApplication");
			}
		});
	}
	
	
	/**
	 * The store and every view used here must already be bound; fontKey must lie in 0..4 and
	 * translationKey in 0..14, or the array lookups throw.
	 */
	private void loadSavedPreferences() {

		
		reciterKey = objSettingsPreferences.getReceiterKey();
		notificationKey = objSettingsPreferences.getAlarmKey();
		fontKey = objSettingsPreferences.getFontSize();
		styleKey = objSettingsPreferences.getFontStyle();
		translationKey = objSettingsPreferences.getTranslationKey();
		transliterationOn = objSettingsPreferences.getTransliterationKey();
		english.setText(translationNames[translationKey]);
		lastSelectedTranslation = translationKey;
		// For example, a stored fontKey of 2 applies the third entry of each size array to the two
		// preview texts.
		englishicon.setTextSize(englishTextSizes[fontKey]);
		arbicicon.setTextSize(arabicTextSizes[fontKey]);

	
		// Looked up here because this runs before onCreate's own lookup of the seek bar further
		// down.
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		seekBar.setProgress(fontKey);
		
		// Only 0, 1 and 2 are handled; any other stored value leaves the radio icons as the layout
		// drew them.
		if (reciterKey == 0) {
			radioCheck1.setImageResource(R.drawable.radiocheck);
			radioCheck2.setImageResource(R.drawable.radiouncheck);
			radioCheck3.setImageResource(R.drawable.radiouncheck);
			
		}
		if (reciterKey == 1) {
			radioCheck1.setImageResource(R.drawable.radiouncheck);
			radioCheck3.setImageResource(R.drawable.radiouncheck);
			radioCheck2.setImageResource(R.drawable.radiocheck);
		}
		if (reciterKey == 2) {
			radioCheck1.setImageResource(R.drawable.radiouncheck);
			radioCheck2.setImageResource(R.drawable.radiouncheck);
			radioCheck3.setImageResource(R.drawable.radiocheck);
		}
		// Style 1 adds a top padding to the Arabic preview, parsed from a string resource, which
		// throws NumberFormatException if that string is not an integer; styles 0 and 2 set the
		// padding back to 0, so switching away removes it.
		if (styleKey == 0) {
			styleIcon1.setImageResource(R.drawable.styleselection1);
			styleIcon2.setImageResource(R.drawable.style2);
			styleIcon3.setImageResource(R.drawable.style3);
			arbicicon.setTypeface(globalClass.tradoFont);
			arbicicon.setPadding(0, 0, 0, 0);
			englishicon.setTypeface(globalClass.regularFont);
	}
		if (styleKey == 1) {
			styleIcon2.setImageResource(R.drawable.styleselection2);
			styleIcon1.setImageResource(R.drawable.style1);
			styleIcon3.setImageResource(R.drawable.style3);
			String num = getResources().getString(R.string.arabicpading);
			int padingInt = Integer.parseInt(num);
			arbicicon.setPadding(0, padingInt, 0, 0);
			
			arbicicon.setTypeface(globalClass.anjaliFont);
			english.setTypeface(globalClass.regularFont);
	}
		if (styleKey == 2) {
			styleIcon3.setImageResource(R.drawable.styleselection3);
			styleIcon1.setImageResource(R.drawable.style1);
			styleIcon2.setImageResource(R.drawable.style2);
			arbicicon.setPadding(0, 0, 0, 0);
			arbicicon.setTypeface(globalClass.noorehiraFont);
			englishicon.setTypeface(globalClass.regularFont);
	}
		// Any nonzero value shows the checked icon, not just 1.
		if (transliterationOn == 0) {
			transliterationIcon.setImageResource(R.drawable.uncheckstngs);
		} else {
			transliterationIcon.setImageResource(R.drawable.checkstngs);
		}
	
		if (notificationKey == 0) {
			notificationIcon.setImageResource(R.drawable.uncheckstngs);
		} else {
			notificationIcon.setImageResource(R.drawable.checkstngs);
		}
		
	}

	/**
	 * Writes all six working values, then re-syncs the alarm on every save: a key of 1 schedules
	 * the daily alarm and any other value cancels it.
	 */
	private void savePreference() {

		// Settings preferences
		objSettingsPreferences.setReceiterKey(reciterKey);
		objSettingsPreferences.setTranslationKey(translationKey);
		objSettingsPreferences.setTransliterationKey(transliterationOn);
		objSettingsPreferences.setAlarmKey(notificationKey);
		objSettingsPreferences.setFontSize(fontKey);
		objSettingsPreferences.setFontStyle(styleKey);
		// End of settings preferences
		
		if (notificationKey ==1){
			scheduleNotification.scheduleDaily();
		}
		else{
			scheduleNotification.cancelAlarm();
		}
		
	}

	/**
	 * Each branch changes only the working fields and icons; nothing reaches the store until save
	 * is tapped.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linearlayoutreceiter1: {
			reciterKey = 0;
			radioCheck1.setImageResource(R.drawable.radiocheck);
			radioCheck2.setImageResource(R.drawable.radiouncheck);
			radioCheck3.setImageResource(R.drawable.radiouncheck);

		} 
			
			break;
			case R.id.linearlayoutreceiter2: {
			reciterKey = 1;
			radioCheck1.setImageResource(R.drawable.radiouncheck);
			radioCheck3.setImageResource(R.drawable.radiouncheck);
			radioCheck2.setImageResource(R.drawable.radiocheck);
		} 
			
			break;
			case R.id.linearlayoutreceiter3: {
				reciterKey = 2;
			radioCheck1.setImageResource(R.drawable.radiouncheck);
			radioCheck2.setImageResource(R.drawable.radiouncheck);
			radioCheck3.setImageResource(R.drawable.radiocheck);
		} 
			
			break;
			case R.id.Styleicon1: {
				styleKey = 0;
				styleIcon1.setImageResource(R.drawable.styleselection1);
				styleIcon2.setImageResource(R.drawable.style2);
				styleIcon3.setImageResource(R.drawable.style3);
				arbicicon.setPadding(0, 0, 0, 0);
				arbicicon.setTypeface(globalClass.tradoFont);
				englishicon.setTypeface(globalClass.regularFont);
		}
			
			break;
		case R.id.Styleicon2: {
					styleKey = 1;
						styleIcon2.setImageResource(R.drawable.styleselection2);
						styleIcon1.setImageResource(R.drawable.style1);
						styleIcon3.setImageResource(R.drawable.style3);
						String num = getResources().getString(R.string.arabicpading);
						int padingInt = Integer.parseInt(num);
						arbicicon.setPadding(0, padingInt, 0, 0);
						
						arbicicon.setTypeface(globalClass.anjaliFont);
						english.setTypeface(globalClass.regularFont);
			}															
			
			break;
		case R.id.Styleicon3: {
			styleKey = 2;
				styleIcon3.setImageResource(R.drawable.styleselection3);
				styleIcon1.setImageResource(R.drawable.style1);
				styleIcon2.setImageResource(R.drawable.style2);
				arbicicon.setPadding(0, 0, 0, 0);
				arbicicon.setTypeface(globalClass.noorehiraFont);
				englishicon.setTypeface(globalClass.regularFont);
		}
			
			break;
		// If a dialog is already open the tap returns early; otherwise a confirmation asks before
		// clearing every stored setting.
		case R.id.ivrefresh: {

			if (dialogOpen == false) {
				dialogOpen = true;
			} else {
				return; // if allready in dialog
			}
			if (restDefaults == false) {
				restDefaults = true;
			} else {
				restDefaults = false;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("Are you sure you want to reset all settings?");

			builder.setCancelable(true);

			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Clearing comes first so the reload shows whatever the store returns
							// for missing values before the screen closes.
							objSettingsPreferences.clear();
							loadSavedPreferences();
							if (!globalClass.adsRemoved) 
							{ 
								AdInterstitialHelper.getInstance(context).showInterstitial();
							} 
							finish();
						}
					});

			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialogOpen = false;
							dialog.dismiss();
						}
					});

			AlertDialog alertDialog = builder.create();

			// The dialog is cancelable, so back or an outside tap closes it without either button;
			// this listener clears dialogOpen in those cases too.
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					dialogOpen = false;
				}
			});

			alertDialog.show();


		}
			
			break;
		// Saving happens before finish so the stored values and the alarm are updated even though
		// the screen closes right away.
		case R.id.ivsave: {
			savePreference();
			if (!globalClass.adsRemoved) 
			{ 
				AdInterstitialHelper.getInstance(this).showInterstitial();
			}
			finish();
		}
			
			break;
			
		default:
		break;

		}
	}

	public void onClickAdImage(View view) {
	}

	/**
	 * The list opens with the current translation checked; a tapped row is only recorded, Ok
	 * commits it and updates the label, and Cancel throws it away.
	 */
	private void showTranslationDialog() {

		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(this);

		builder.setTitle("Select Translation");

		// Ok without a tapped row keeps the current translation, not a choice from a cancelled dialog.
		lastSelectedTranslation = translationKey;

		DialogInterface.OnClickListener translationChoiceListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				lastSelectedTranslation = which;
			}

		};

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialogOpen = false;
				dialog.dismiss();
			}

		});

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				translationKey = lastSelectedTranslation;
				english.setText(translationNames[translationKey]);
				dialog.dismiss();
			}

		});

		// The second argument preselects the row that matches the current key.
		builder.setSingleChoiceItems(translationNames, translationKey, translationChoiceListener);

		AlertDialog alertDialog = builder.create();

		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialogOpen = false;
			}
		});

		alertDialog.show();

	}

	/**
	 * Order matters: the views, size arrays and globalClass must be bound and the preference store
	 * created before loadSavedPreferences runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		abdulrehman = (TextView) findViewById(R.id.tvAbudulrehman);
		misharyrahshid = (TextView) findViewById(R.id.tvmisharyrashid);
		ahmadsaood = (TextView) findViewById(R.id.tvahmadsaooud);
		translation = (TextView) findViewById(R.id.tvtranslation);
		english = (TextView) findViewById(R.id.tvenglish);
		transliteration = (TextView) findViewById(R.id.tvtransliteration);
		notification = (TextView) findViewById(R.id.tvnotification);
		theme = (TextView) findViewById(R.id.tvtheme);
		englishicon = (TextView) findViewById(R.id.tvenglishicon);
		arbicicon = (TextView) findViewById(R.id.tvarbiicon);
		fontsize = (TextView) findViewById(R.id.tvfontsize);
		fontstyle = (TextView) findViewById(R.id.tvfontstyle);
		ivrefreshicon =(ImageView) findViewById(R.id.ivrefresh);
		ivsaveicon = (ImageView) findViewById(R.id.ivsave);
		
		
		radioCheck1 = (ImageView) findViewById(R.id.ivradiouncheck1);
		radioCheck2 = (ImageView) findViewById(R.id.ivradiouncheck2);
		radioCheck3 = (ImageView) findViewById(R.id.ivradiouncheck3);
		
		transliterationIcon = (ImageView) findViewById(R.id.ivtransliteration);
		notificationIcon = (ImageView) findViewById(R.id.ivnotification);
		styleIcon1 = (ImageView) findViewById(R.id.Styleicon1);
		styleIcon2 = (ImageView) findViewById(R.id.Styleicon2);
		styleIcon3 = (ImageView) findViewById(R.id.Styleicon3);
		

		englishTextSizes = getResources().getIntArray(R.array.englishtextsizes);
		arabicTextSizes = getResources().getIntArray(R.array.arbitextsizes);
		// The cast requires the app's Application class to be GlobalClass, or it throws
		// ClassCastException.
		globalClass = (GlobalClass) context.getApplicationContext();

		linearLayoutreceiter1 = (LinearLayout)findViewById(R.id.linearlayoutreceiter1);
		linearLayoutreceiter2 = (LinearLayout)findViewById(R.id.linearlayoutreceiter2);
		linearLayoutreceiter3 = (LinearLayout)findViewById(R.id.linearlayoutreceiter3);
		
		linearLayoutmiddle1 = (LinearLayout)findViewById(R.id.middlelayout);
		// The three middle layouts use this class's onClick, but it has no case for their ids, so
		// their taps fall to the default branch.
		linearLayoutmiddle1.setOnClickListener(this);
		
		linearLayoutmiddle2 = (LinearLayout)findViewById(R.id.middlelayout2);
		linearLayoutmiddle2.setOnClickListener(this);
		
		linearLayoutmiddle3 = (LinearLayout)findViewById(R.id.middlelayout3);
		linearLayoutmiddle3.setOnClickListener(this);
		
		linearLayoutreceiter1.setOnClickListener(this);
		linearLayoutreceiter2.setOnClickListener(this);
		linearLayoutreceiter3.setOnClickListener(this);
	
		styleIcon1.setOnClickListener(this);
		styleIcon2.setOnClickListener(this);
		styleIcon3.setOnClickListener(this);
		
		// Flips the working value between 0 and 1 and swaps the icon; the change is stored only on
		// save.
		transliterationIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (transliterationOn == 0) {
					transliterationOn = 1;
					transliterationIcon.setImageResource(R.drawable.checkstngs);
				} else {
					transliterationOn = 0;
					transliterationIcon.setImageResource(R.drawable.uncheckstngs);
				}

			}
		});

		notificationIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (notificationKey == 0) {
					notificationKey = 1;
					notificationIcon.setImageResource(R.drawable.checkstngs);
				} else {
					notificationKey = 0;
					notificationIcon.setImageResource(R.drawable.uncheckstngs);
				}

			}
		});

		// Uses the shared dialogOpen guard so repeated taps open only one translation dialog.
		english.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialogOpen == false) {
					dialogOpen = true;
				} else {
					return; // if allready in dialog
				}
				showTranslationDialog();

			}
		});

		
		ivrefreshicon.setOnClickListener(this);
		ivsaveicon.setOnClickListener(this);

		
		// Both must exist before loadSavedPreferences, which reads the store; the scheduler is
		// used only when saving.
		scheduleNotification = new AlarmScheduler(context);
		objSettingsPreferences = new SettingsPreferences(context);
		
		loadSavedPreferences();
		
		initialDelaydAds();
		
		
		
		// The listener is attached after loadSavedPreferences has set the progress, so that
		// initial setProgress does not fire onProgressChanged.
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // A max of 4 gives five steps, 0 to 4, one for each entry of the size arrays.
        seekBar.setMax(4);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
         {
 		 @Override
 		 public void onProgressChanged(SeekBar seekBar, int prog, boolean fromUser) 
 		 {
 			 // Keeps the index within the five-entry arrays; for example, dragging to 3 sets
 			 // fontKey to 3 and applies the fourth sizes at once, stored only on save.
 			 if(prog <=4){
 				 	fontKey = prog;
 				 	englishicon.setTextSize(englishTextSizes[fontKey]);
 	 				arbicicon.setTextSize(arabicTextSizes[fontKey]);
 			 }
 		 }

          @Override
          public void onStartTrackingTouch(SeekBar bar) 
           {
  			 seekBar.setMax( 4 );
           }

         @Override
          public void onStopTrackingTouch(SeekBar bar) 
         {
         	 
          }
 	  });
        
        // Reports the screen view each time the activity is created.
        AnalyticsTracker analyticsTracker = new AnalyticsTracker(this);
		analyticsTracker.trackScreen(this, "Settings Screen");
		

}
	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (!globalClass.adsRemoved) {
			destroyAds();
		}
	}
	public void destroyAds() {

		Log.e("Ads", "Destroy");

		adView.destroy();
		adView = null;
	}

	/**
	 * The visibility check runs before resume, and any pending retry is cancelled before one is
	 * posted with no delay, so a single load starts soon after onResume.
	 */
	public void startAds() {

		Log.i("Ads", "Starts");

		if (isNetworkAvailable()) {
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.INVISIBLE);
		}
		adView.resume();

		handler.removeCallbacks(adRetryRunnable);
		handler.postDelayed(adRetryRunnable, 0);
	}

	/**
	 * Removing the pending retry first keeps a queued loadAd from running while the activity is
	 * paused.
	 */
	public void pauseAds() {

		Log.e("Ads", "Ends");

		handler.removeCallbacks(adRetryRunnable);

		adView.pause();

	}

	@Override
	protected void onPause() {
		super.onPause();
		
		 if(!globalClass.adsRemoved){
				 pauseAds();
			}
		 
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();
		dialogOpen = false;
		if (globalClass.adsRemoved) {
			
			adimg.setVisibility(View.GONE);

			adView.setVisibility(View.GONE);
		} else
			startAds();

	}
	

}
