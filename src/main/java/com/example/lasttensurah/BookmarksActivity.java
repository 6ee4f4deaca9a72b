/*
 * Lists saved bookmarks and opens the chosen one at its surah and ayah, running the same banner ad
 * lifecycle as the about screen. Bookmarks are read from BookmarkDatabase in onCreate and again in
 * every onResume, which also builds a fresh BookmarkAdapter so rows reflect changes made
 * elsewhere; an empty result swaps the list for a text view. A click starts SurahAlFilActivity
 * with "pos" and "AN" extras, guarded by isBusy until the next onResume. Ads follow adsRemoved
 * from GlobalClass: resumeAds posts adRecallTask, which loads an ad online or retries every 10
 * seconds offline, and pause and destroy cancel that loop.
 */
package com.example.lasttensurah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.ArrayList;

import analytics.AnalyticsTracker;

public class BookmarksActivity extends Activity {
	
	ListView bookmarkList;
	TextView emptyView;
	int selectedIndex = 0;
	BookmarkDatabase bookmarkDb;
	ArrayList<Bookmark> bookmarks;
	Context context = BookmarksActivity.this;
	/**
	 * One holder reference shared by all rows; getView reassigns it on every call before using it.
	 */
	BookmarkAdapter.ViewHolder viewHolder;
	GlobalClass globalState;

	//AD
	AdView adView;
	ImageView adImage;
	/**
	 * Set on the first click and cleared only in onResume, so repeated taps before the next screen
	 * opens start just one activity.
	 */
	boolean isBusy = false;
	
	//ads conectivity status
	private final Handler handler = new Handler();
	private int adRetryDelay = 3000; // in milliseconds
	private int adRetryDelayMax = 10000; // in milliseconds
		
	//error message
	private String errorMessage(int i){
 
		// Codes not listed fall through and return this empty string, leaving the failure log line
		// with nothing after the colon.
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
		// Runs on the main-thread handler; loadAd may repost it, and pauseAds removes it to end
		// that loop.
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
	    // This reflects connectivity only at setup; the load callbacks change visibility again
	    // once a request finishes.
	    if (isNetworkAvailable()) { adView.setVisibility(View.VISIBLE);} else { adView.setVisibility(View.INVISIBLE); }
	    setupAdListener();
	}
	  
	//for connection detection
	private boolean isNetworkAvailable() {    
		ConnectivityManager conMngr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = conMngr.getActiveNetworkInfo();    
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
	}
	 
	private final void loadAd() {
	      if (isNetworkAvailable()) { 
	    	  AdRequest adRequest = new AdRequest.Builder().build();
	    	  adView.loadAd(adRequest);
	    	  }  
	      else {
	           // The delay becomes 10000 ms, so while offline a load is retried every 10 seconds.
	           adRetryDelay = adRetryDelayMax;
	            
	            // Removing before posting keeps at most one pending recall queued.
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
			      
			      // INVISIBLE still takes its layout space, so a failed load leaves a blank area
			      // rather than shifting the list.
			      adView.setVisibility(View.INVISIBLE);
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
		if (isNetworkAvailable()) { adView.setVisibility(View.VISIBLE);} else { adView.setVisibility(View.INVISIBLE); }
    	adView.resume();
    	handler.removeCallbacks(adRecallTask);
    	// A zero delay runs loadAd on a later looper pass, after onResume has returned.
    	handler.postDelayed(adRecallTask, 0);
	}
		
	//Ad on Pause Call
	public void pauseAds(){
		Log.e("Ads","Ends");
		// Removing the pending recall stops offline retries while the screen is paused.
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
		setContentView(R.layout.activity_bookmarks);
		
		bookmarkList = (ListView) findViewById(R.id.bookmarklistview);
		emptyView = (TextView) findViewById(R.id.tvbookmarksgone);
		
		globalState = (GlobalClass) context.getApplicationContext();
		bookmarkDb = new BookmarkDatabase(context);
		setupAds();

		AnalyticsTracker helper=new AnalyticsTracker(BookmarksActivity.this);
		helper.trackScreen(BookmarksActivity.this,"Bookmarks Screen");

		bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				if (!isBusy) {
					isBusy = true;
					// Surah and ayah numbers are stored as strings; parseInt throws
					// NumberFormatException if either is not numeric, while "3" becomes 3 for the
					// "pos" extra.
					int surahIndex = Integer.parseInt(bookmarks.get(position).getSurahNo());
					Intent intent = new Intent(BookmarksActivity.this,SurahAlFilActivity.class);
					int ayahNo = Integer.parseInt(bookmarks.get(position).getAyahNo());
					intent.putExtra("pos", surahIndex);
					intent.putExtra("AN", ayahNo);
					startActivity(intent);
				}
			}
		});

		// The database is opened only around the read and closed right after, so the returned list
		// is detached from it.
		bookmarkDb.open();
		bookmarks = bookmarkDb.getAllBookmarks();
		bookmarkDb.close();

		// No adapter is set yet; onResume always follows onCreate and attaches one before the list
		// is shown.
		if(bookmarks.size() == 0){
			bookmarkList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			bookmarkList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!globalState.adsRemoved) {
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

		if (globalState.adsRemoved) {
			adImage.setVisibility(View.GONE);
			adView.setVisibility(View.GONE);
		}
		else {
			//Ad call
			resumeAds();
		}

		bookmarkDb.open();
		bookmarks = bookmarkDb.getAllBookmarks();
		bookmarkDb.close();

		if(bookmarks.size() == 0){
			bookmarkList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			bookmarkList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}

		// A new adapter over the list just read replaces the old one, so deletions or additions
		// made on other screens appear on return.
		BookmarkAdapter adapter = new BookmarkAdapter(this,bookmarks);
		bookmarkList.setAdapter(adapter);
		// Clearing the guard here makes the list clickable again after coming back from the opened
		// surah.
		isBusy = false;
	}

	public class BookmarkAdapter extends BaseAdapter {
		
		Context context;
		ArrayList<Bookmark> bookmarks;
		
		public BookmarkAdapter(Context context, ArrayList<Bookmark> bookmarks) {
			super();
			this.bookmarks = bookmarks;
			this.context = context;	
		}
		
		@Override
		public int getCount() {
			return bookmarks.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the position, not the Bookmark; the click handler reads from bookmarks by
			// position instead.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			
			// A row is inflated only when no recycled one is offered; the holder stored as its tag
			// spares the lookups on reuse.
			if(row==null) {
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				row = inflater.inflate(R.layout.bookmarkadapter, parent, false);
				viewHolder =  new ViewHolder();
				viewHolder.numberView = (TextView) row.findViewById(R.id.tv_index_no);
				viewHolder.indexView = (TextView) row.findViewById(R.id.tv_index);
				viewHolder.descriptionView = (TextView) row.findViewById(R.id.tv_index);
				
				row.setTag(viewHolder);
				viewHolder.emptyView = (TextView) findViewById(R.id.tvbookmarksgone);
			}
			else	{
				viewHolder = (ViewHolder) row.getTag(); 			
			}
			
			// Rows are numbered from one: position 0 shows "1".
			viewHolder.numberView.setText((position + 1) + "");
			// Shows the surah name and ayah number joined by a comma, e.g. a bookmark at ayah 7
			// ends in ",7".
			viewHolder.indexView.setText(bookmarks.get(position).getSurahName() + 
					"," + bookmarks.get(position).getAyahNo());
			
			return row;	
		}
		
		public class ViewHolder {
			TextView numberView;
			TextView indexView;
			TextView descriptionView;
			TextView emptyView;	
		}
	}	
}
