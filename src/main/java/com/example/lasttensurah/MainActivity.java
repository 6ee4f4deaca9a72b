/*
 * Home screen listing the surahs: tapping a row opens SurahAlFilActivity with that row's index as
 * the "pos" extra, and header icons open about, bookmarks, remove-ads, share and a store page. A
 * single actionLocked flag blocks repeat taps until the screen resumes or a dialog closes. The
 * banner is driven by the lifecycle: onResume calls resumeAds, which posts adRetryTask; that task
 * calls loadAd, which keeps re-posting itself every 10 s while offline. onPause cancels the
 * pending retry and onDestroy destroys the banner. All ad work is skipped when the application's
 * adsRemoved flag is set. Back presses go through a rate-us dialog whose display is counted in
 * BillingPreferences.
 */
package com.example.lasttensurah;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import helpers.AdInterstitialHelper;
import analytics.AnalyticsTracker;

public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static MainActivity instance;
    AdView adView;
    ImageView adImage,topImage;
    ListView surahList;
    String[] surahNames,surahDetails,arabicNames;
    public SurahAdapter surahAdapter;
    LinearLayout topLayout,bottomLayout;
    ImageView aboutIcon,moreIcon,shareIcon,bookmarkIcon;
    Context context = this;
    GlobalClass app;
    BillingPreferences preferences;
    TextView topTitle;

    /**
     * Set when any action starts, and cleared in onResume (returning from a launched screen) or
     * when the rate dialog is dismissed or cancelled. This stops a double tap from launching two
     * screens.
     */
    boolean actionLocked = false;

    /**
     * Created on the main thread, so adRetryTask and the banner calls it triggers run on the UI
     * thread.
     */
    private final Handler handler = new Handler();
    private int retryDelay = 3000;
    private int offlineRetryDelay = 10000;

    /**
     * Codes outside the four listed give an empty string, so the log line simply ends after the
     * colon.
     */
    private String describeAdError(int code) {
        String message = "";
        switch (code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Internal error";
                break;

            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "Invalid request";
                break;

            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "Network Error";
                break;

            case AdRequest.ERROR_CODE_NO_FILL:
                message = "No fill";
                break;
        }
        return message;
    }

    /**
     * exitOnLater decides whether "Later" also closes this screen. The dialog's dismiss and cancel
     * listeners release actionLocked, which this method takes on entry.
     */
    private void showRateDialog(final boolean exitOnLater) {

        if(actionLocked) return;
        actionLocked = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate Us");
        builder.setCancelable(true);
        builder.setMessage("We value your feedback, please let us know what do you feel about this app.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                preferences.markRateUsPopupShown();
                // The market: scheme opens the store app. If no app handles it, startActivity
                // throws and the https page is tried instead.
                try {
                    Intent my = new Intent(Intent.ACTION_VIEW);
                    my.setData(Uri.parse("market://details?id="
                            + getPackageName()));
                    startActivity(my);
                }
                catch (Exception e) {

                    // Only this fallback path finishes the activity after launching; if both
                    // launches fail, a toast is shown and the screen stays.
                    try {
                        Uri marketUri = Uri.parse("https://market.android.com/details?id="
                                + getPackageName());

                        Intent my = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(my);
                        ((Activity) context).finish();

                    }
                    catch (Exception ex) {
                        Toast.makeText(MainActivity.this.context,"No Application Found to open link",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        // With exitOnLater true, which is how onBackPressed calls it, "Later" leaves the screen
        // just as a plain back press would have.
        builder.setNegativeButton("Later",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(exitOnLater) {
                    ((Activity) context).finish();
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                actionLocked = false;
            }
        });

        AlertDialog dialog = builder.create();
        // Dismiss fires for every way the dialog closes, including button taps, so the lock is
        // released even when no cancel event happens.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionLocked = false;
            }
        });
        dialog.show();
    }
    /**
     * Lets other screens close the list through the static instance; it does nothing if the list
     * was never created or has already been destroyed.
     */
    public static void finishMainActivity(){
        if(instance!=null)
        instance.finish();
    }

    public void onClickAdImage(View v)
    {
    }

    /**
     * Only wires the views and the listener; the first ad request is made later, by resumeAds in
     * onResume. The fallback image stays hidden and the banner ends visible whatever the network
     * state.
     */
    private void setupAds() {
        // Get a reference to our AdView
        adView = (AdView) findViewById(R.id.adView);
        adImage = (ImageView) findViewById(R.id.adimg);

        // Hide the AdView to start
        adImage.setVisibility(View.GONE);
        adView.setVisibility(View.INVISIBLE);

        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }

        attachAdListener();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which is reported as
     * unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = networkInfo.isAvailable();
        }
        return isAvailable;
    }

    /**
     * When the device is offline, nothing is requested and a retry is scheduled instead.
     * removeCallbacks first keeps at most one retry pending, so repeated calls cannot stack
     * several loops.
     */
    private final void loadAd() {
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            retryDelay = offlineRetryDelay;
            handler.removeCallbacks(adRetryTask);
            handler.postDelayed(adRetryTask, retryDelay);
        }
    }

    /**
     * Runs loadAd, which either sends the request or schedules this task again, so it repeats
     * until the device is online or pauseAds removes it.
     */
    private Runnable adRetryTask = new Runnable() {

        @Override
        public void run() {
            Log.v("Ads", "Recall");
            loadAd();
        }
    };

    /**
     * The banner is made visible both on success and on failure; failures are only logged, and no
     * new request is made here.
     */
    private void attachAdListener() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Ads", "onAdLoaded");
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int code) {
                Log.d("Ads", "onAdFailedToLoad: " + describeAdError(code));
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

    /**
     * The share text is the share_msg string with the package name appended directly after it,
     * with nothing in between.
     */
    private void shareApp() {
        String shareMsg = getString(R.string.share_msg)+ getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Posting adRetryTask with a zero delay makes the ad request run on the next loop pass rather
     * than inside onResume.
     */
    public void resumeAds() {
        // Resume the AdView.
        Log.i("Ads", "Starts");
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        adView.resume();
        handler.removeCallbacks(adRetryTask);
        handler.postDelayed(adRetryTask, 0);
    }

    /**
     * Removing the pending retry stops loadAd from firing while the screen is in the background.
     */
    public void pauseAds() {
        // Pause the AdView.
        Log.e("Ads", "Ends");
        handler.removeCallbacks(adRetryTask);
        adView.pause();
    }

    /**
     * Clears the field after destroying the banner, so it must not be called again, and no other
     * ad method may run afterwards.
     */
    public void destroyAds() {
        // Destroy the AdView.
        Log.e("Ads", "Destroy");
        adView.destroy();
        adView = null;
    }

    public void openPrivacyPolicy()
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy.html"));
        startActivity(browserIntent);
    }
    /**
     * The counter stored in preferences steps 0→1→2→0 across back presses. Trace for a user who
     * has not bought ad removal: count 0 with no rating yet takes the second branch and sets the
     * count to 1; count 1 takes the first branch and sets 2; count 2 resets it to 0. So every back
     * press shows the dialog. For a buyer, the dialog shows only until the rate popup has been
     * marked shown; after that, back behaves normally.
     */
    @Override
    public void onBackPressed() {

        if(actionLocked) return;

        // Re-reads preferences on each back press so counts and flags written by the dialog are
        // seen.
        preferences = new BillingPreferences(context);
        int adCount = preferences.getAdCount();

        if(!((GlobalClass) getApplication()).adsRemoved && (adCount!=0 || preferences.isRateUsPopupShown()))
        {
            if (adCount < 2) {
                adCount++;
                preferences.setAdCount(adCount);
            } else {
                preferences.setAdCount(0);
            }
            showRateDialog(true);
            // showRateDialog already sets the lock; this repeat keeps it set.
            actionLocked = true;
        }
        else if((adCount==0 && !preferences.isRateUsPopupShown()) ||  (((GlobalClass) getApplication()).adsRemoved && !preferences.isRateUsPopupShown()))
        {
            adCount++;
            preferences.setAdCount(adCount);
            showRateDialog(true);
        }
        else
        {
            super.onBackPressed();
        }

    }

    /**
     * Every case takes the lock before launching, so a second tap before onResume does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.abouticon:
                if(actionLocked) return;
                actionLocked = true;
                startActivity(new Intent(context, AboutUsActivity.class));
                // The interstitial is requested right after starting AboutUsActivity, so it
                // appears over the new screen rather than before it.
                if (!app.adsRemoved)
                    AdInterstitialHelper.getInstance(this).showInterstitial();
                break;
            case R.id.shareicon:
                if(actionLocked) return;
                actionLocked = true;
                shareApp();
                break;
            case R.id.imageviewtop:
                if(actionLocked) return;
                actionLocked = true;
                startActivity(new Intent(context, RemoveAdsActivity.class));
                break;
            case R.id.bookmarkicon:
                if(actionLocked) return;
                actionLocked = true;
                startActivity(new Intent(context, BookmarksActivity.class));
                break;
            case R.id.moreicon:
                if(actionLocked) return;
                actionLocked = true;
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Arrays must be loaded before setAdapter, because the adapter's getCount reads surahNames.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        surahList = (ListView)findViewById(R.id.listview);
        ImageView btnPrivacyPolicy=(ImageView)findViewById(R.id.btn_privacy_policy);
        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });

        topLayout=(LinearLayout)findViewById(R.id.TopLinerlayout);
        bottomLayout=(LinearLayout)findViewById(R.id.bottomLinerlayout);
        aboutIcon=(ImageView)findViewById(R.id.abouticon);
        moreIcon=(ImageView)findViewById(R.id.moreicon);
        shareIcon=(ImageView)findViewById(R.id.shareicon);
        bookmarkIcon=(ImageView)findViewById(R.id.bookmarkicon);
        topImage = (ImageView)findViewById(R.id.imageviewtop);
        topTitle = (TextView)findViewById(R.id.tvtop);

        topImage.setOnClickListener(this);
        aboutIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        bookmarkIcon.setOnClickListener(this);
        surahList.setOnItemClickListener(this);

        surahNames = getResources().getStringArray(R.array.Surahsengarray);
        surahDetails = getResources().getStringArray(R.array.Surahdetails);
        arabicNames = getResources().getStringArray(R.array.arbiarray);
        surahAdapter = new SurahAdapter(context,R.layout.listviewadapter);
        surahList.setAdapter(surahAdapter);

        // app is assigned before setupAds and before any lifecycle callback that reads
        // app.adsRemoved.
        app = (GlobalClass) context.getApplicationContext();

        preferences = new BillingPreferences(context);

        setupAds();

        // A "pos" extra of 0 or more forwards straight to that surah, using the same key as
        // onItemClick; the default of -1 means no forwarding.
        int pos = getIntent().getIntExtra("pos", -1);

        if(pos >-1){
            Intent intent = new Intent(context, SurahAlFilActivity.class);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }

        new AnalyticsTracker(this).trackScreen(this, "Surah List Screen");
        // Set last, so finishMainActivity only sees a fully built screen.
        instance =this;

    }

    /**
     * The reference is cleared only if it still points to this object, so a newer instance already
     * registered is kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!app.adsRemoved)
        destroyAds();
        if(instance ==this)
        instance =null;
    }

    /**
     * i is the list position, which matches the index into the resource arrays the adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(actionLocked) return;
        actionLocked =true;
        Intent intent = new Intent(context, SurahAlFilActivity.class);
        intent.putExtra("pos", i);
        startActivity(intent);
        if (!app.adsRemoved)
            AdInterstitialHelper.getInstance(this).showInterstitial();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!app.adsRemoved)
            pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releasing the lock here is what reopens taps after returning from any screen started by
        // this one.
        actionLocked = false;
        if(app.adsRemoved) {
            adImage.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        } else {
            resumeAds();
        }

    }

    /**
     * Built with no items of its own; getCount and getView read the activity's three arrays by
     * position.
     */
    public class SurahAdapter extends ArrayAdapter<String> {

        Context context;
        int layoutId;
        TextView nameView,detailsView,arabicView;

        public SurahAdapter(Context context, int layoutId){
            super(context, layoutId);
            this.context = context;
            this.layoutId = layoutId;
        }

        /**
         * The count comes from the English names only, so surahDetails and arabicNames must have
         * at least as many entries, or getView goes out of bounds.
         */
        @Override
        public int getCount() {
            return surahNames.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           // A new row is inflated on every call and convertView is never reused, so the three
           // view fields only ever point at the most recently bound row.
           View row = ((Activity)context).getLayoutInflater().inflate(layoutId,parent,false);
            nameView = (TextView)row.findViewById(R.id.tvname);
            detailsView = (TextView)row.findViewById(R.id.tvdetails);
            arabicView = (TextView)row.findViewById(R.id.tvarbi);
            nameView.setText(surahNames[position]);
            nameView.setTypeface(app.lightFont);
            detailsView.setText(surahDetails[position]);
            detailsView.setTypeface(app.lightFont);
            // The Arabic name is passed through shapeText before display and drawn with the trado
            // font loaded once by the application.
            arabicView.setText(ArabicTextUtils.shapeText(arabicNames[position]));
            arabicView.setTypeface(app.tradoFont);
            return row;
        }
    }
}
