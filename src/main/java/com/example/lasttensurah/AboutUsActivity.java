/*
 * Shows the about screen and runs a banner ad across the activity lifecycle. onCreate binds the
 * views, then setupAds finds the ad views and attaches a listener that only logs and keeps the
 * banner visible. onResume hides the ad views when the shared GlobalClass reports ads removed;
 * otherwise it resumes the AdView and posts adRecallTask, which loads an ad when a network is up
 * and reposts itself when none is. onPause and onDestroy, under the same adsRemoved check, cancel
 * that pending task and pause or destroy the AdView.
 */
package com.example.lasttensurah;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import analytics.AnalyticsTracker;

public class AboutUsActivity extends Activity {

	Context context = AboutUsActivity.this;
	GlobalClass globalState;

	TextView textView1, textView2 ,textView3, textView4;
	ImageView aboutImage;

	//AD
	AdView adView;
	ImageView adImage;
	boolean isBusy = false;

	//ads conectivity status
	private final Handler handler = new Handler();
	private int adRetryDelay = 3000; // in milliseconds
	private int adRetryDelayMax = 10000; // in milliseconds

	//error message
	private String errorMessage(int i){

		// Codes not listed fall through and return this empty string, so the failure log line just
		// ends after the colon.
		String msg = "";
		switch (i){
		case AdRequest.ERROR_CODE_NO_FILL: msg = "No fill"; break;
		case AdRequest.ERROR_CODE_INTERNAL_ERROR: msg = "Internal error"; break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST: msg = "Invalid request"; break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR: msg = "Network Error"; break;

		}
		return msg;
	}

	//Ad recall on connection loss
	private Runnable adRecallTask = new Runnable() {
		// Runs on the main-thread handler; loadAd can post this same task again, forming a retry
		// loop that pauseAds breaks by removing it.
		@Override
		public void run() {
			Log.v("Ads","Recall");
			loadAd();
		}
	};

	//Ads
	//initializing Ad Parameters
	private void setupAds() {
		adView = (AdView) findViewById(R.id.adView);
		adImage = (ImageView) findViewById(R.id.adimg);
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.INVISIBLE);
		if (isNetworkAvailable()) {
			adView.setVisibility(View.VISIBLE);
		}
		else {
			adView.setVisibility(View.VISIBLE);
		}
		setupAdListener();
	}

	//for connection detection
	private boolean isNetworkAvailable() {
		ConnectivityManager conMngr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = conMngr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check has to
		// come first.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
	}

	private final void loadAd() {
		if (isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			// The delay becomes 10000 ms here, so while offline loadAd runs again every 10 seconds
			// until a connection appears or the task is removed.
			adRetryDelay = adRetryDelayMax;

			// Removing before posting keeps at most one pending recall in the handler queue.
			handler.removeCallbacks(adRecallTask);
			handler.postDelayed(adRecallTask, adRetryDelay);
		}
	}

	//for ad loading listener
	private void setupAdListener() {
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("Ads", "onAdLoaded");
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int i) {
				String errorReason =  errorMessage(i);
				Log.d("Ads", "onAdFailedToLoad: " + errorReason);

				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClosed() {
				Log.d("Ads", "onAdClosed");
			}

			@Override
			public void onAdLeftApplication() {
				Log.d("Ads", "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Log.d("Ads", "onAdOpened");
			}
		});
	}

	// Ad on Resume Call
	public void resumeAds(){
		Log.i("Ads","Starts");
		if (isNetworkAvailable()) { adView.setVisibility(View.VISIBLE);} else { adView.setVisibility(View.VISIBLE); }
		adView.resume();
		handler.removeCallbacks(adRecallTask);
		// A zero delay runs loadAd on a later pass of the main looper, after onResume has
		// returned, instead of inline.
		handler.postDelayed(adRecallTask, 0);
	}

	//Ad on Pause Call
	public void pauseAds(){
		Log.e("Ads","Ends");
		// Dropping the pending recall stops the offline retry loop while the activity is in the
		// background.
		handler.removeCallbacks(adRecallTask);
		adView.pause();
	}
	//ENDE AD

	//Ad on Destroy Call
	public void destroyAds(){
		Log.e("Ads","Destroy");
		adView.destroy();
		// The field is null from here on, so no later ad call may touch it.
		adView = null;
	}

	//Ad image click handler
	public void onClickAdImage(View v){

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		textView1 = (TextView) findViewById(R.id.textview1);
		textView2 = (TextView) findViewById(R.id.textview2);
		textView3 = (TextView) findViewById(R.id.textview3);
		textView4 = (TextView) findViewById(R.id.textview4);
		aboutImage = (ImageView) findViewById(R.id.imageview);

		// The application context is cast to GlobalClass; its adsRemoved flag decides in each
		// lifecycle method whether any ad call runs.
		globalState = (GlobalClass) context.getApplicationContext();

		setupAds();

		AnalyticsTracker helper=new AnalyticsTracker(AboutUsActivity.this);
		helper.trackScreen(AboutUsActivity.this,"AboutUs Screen");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (!globalState.adsRemoved) {
			//Ad call
			destroyAds();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!globalState.adsRemoved) {
			//Ad call
			pauseAds();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With ads removed, both ad views are hidden and no ad is ever requested on this screen.
		if (globalState.adsRemoved) {
			adImage.setVisibility(View.GONE);
			adView.setVisibility(View.GONE);
		}
		else {
			//Ad call
			resumeAds();
		}
	}
}
