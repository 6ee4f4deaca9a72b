package com.example.lasttensurah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import analytics.AnalyticsTracker;
import quran.SuraParser;

public class SurahAlFilActivity extends Activity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    /**
     * Application object that supplies the timing tables, the typefaces and the adsRemoved flag.
     * It is assigned in onCreate before loadAudio and before any row is drawn, since both read
     * from it.
     */
    GlobalClass globalApp;

    // Declare context
    Context context = this;

    // Variables
    MediaPlayer player;
    /**
     * Tapping this image runs the settings branch of onClick.
     */
    ImageView topImage;
    ListView surahList;
    Button nextButton, prevButton;
    RelativeLayout mainLayout;
    LinearLayout topLayout, popupLayout;
    ImageView playIcon, stopIcon, shareIcon, repeatIcon, cancelIcon,
            bookmarkIcon, shareMenuIcon, repeatMenuIcon;
    AdView mAdView;
    ImageView adImage;
    /**
     * A fresh parser is taken from getXml for each text resource. loadTranslation sets it just
     * before the translation pass.
     */
    XmlPullParser parser;
    TextView titleText;
    private String surahName;
    /**
     * Arabic text per row, filled by SuraParser for the current surahNumber. The same row index is
     * used in translationAyahs, transliterationAyahs and surahEntries.
     */
    private ArrayList<String> arabicAyahs = new ArrayList<String>();
    private ArrayList<String> translationAyahs = new ArrayList<String>();
    private ArrayList<String> transliterationAyahs = new ArrayList<String>();
    /**
     * Per-row state (bookmarked flag, repeated flag, surah index and name), built in
     * displaySurahList at the same indexes as the text lists.
     */
    private ArrayList<SurahEntry> surahEntries = new ArrayList<SurahEntry>();
    /**
     * Recreated on each displaySurahList call. It reads the activity's lists directly rather than
     * holding its own copy.
     */
    public SurahListAdapter surahAdapter;
    SettingsPreferences settings;
    BookmarkDatabase bookmarkDb;
    private String[] surahNames;
    /**
     * Kept within 105..114 by the bound checks in nextSurah and previousSurah. It selects both the
     * text passed to SuraParser and the audio and timing table in loadAudio.
     */
    private int surahNumber;
    /**
     * Bismillah line for the selected translation, set by loadTranslation and passed to SuraParser
     * with the translation parser.
     */
    private String bismillahText;
    /**
     * Index into surahNames and the surah key used for bookmark rows in BookmarkDatabase.
     */
    private int surahIndex;

    private String arabicShareText, translationShareText, shareText;
    /**
     * Snapshot of receiterKey taken when settings is opened. onResume compares it with the
     * reloaded key to decide whether the player must be rebuilt.
     */
    private int recitationId = 0;
    /**
     * Indexed by fontSize from settings, so fontSize must be 0..4. For example, fontSize 2 gives
     * 28 for translation and transliteration and 38 for Arabic.
     */
    private int[] textSizesSmall = {15, 20, 28, 30, 32};
    private int[] textSizesLarge = {32, 35, 38, 40, 45};
    /**
     * Runs highlightPoll on the main thread. Every place that starts the poll removes pending
     * copies first, so only one copy cycles at a time.
     */
    private final Handler pollHandler = new Handler();
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener;

    /**
     * receiterKey selects the reciter (0, 1 or any other value) for both audio and timing.
     * translationKey and transliterationKey pick and show the text columns. adNoNetworkDelay is
     * the offline ad retry interval in milliseconds.
     */
    private int adRetryDelay = 3000, adNoNetworkDelay = 10000, receiterKey = 0,
            translationKey = 0, transliterationKey = 0, alarmKey = 0, fontSize = 0, fontStyle = 0;

    /**
     * repeatVerse loops the current ayah inside highlightPoll, and repeatSurah restarts the whole
     * recitation in onCompletion. The handlers that turn one on switch the other off.
     */
    private boolean bookmarked = false, repeatVerse = false, repeatSurah = false;
    private Boolean isPlaying = false;
    /**
     * Index into ayahPos of the boundary highlightPoll waits for next. It is usually one past the
     * highlighted row, for example 4 while row 3 plays.
     */
    public int loopCounter = 0;
    /**
     * Start time in milliseconds of each row's audio, chosen per reciter and surah in loadAudio.
     * It stays empty until loadAudio runs.
     */
    private int[] ayahPos = {};
    private GestureDetector mGestureDetector;

    private String surahRepeatedMessage = "Surah repeated", surahNotRepeatedMessage = "Surah not repeated",
            bookmarksSavedMessage = "Bookmarks saved", bookmarksRemovedMessage = "Bookmarks removed",
            repeatOnMessage = "Repeat On", repeatOffMessage = "Repeat Off";
    /**
     * currentAyahPos is the highlighted row, and currentIndex is the row that bookmark, repeat and
     * share act on. The click handlers, the poll and the reset paths assign both together.
     * ayahStartTime is the seek target for the selected row.
     */
    private int currentAyahPos, currentIndex, ayahStartTime;

    /**
     * Milliseconds before the end of the audio at which a repeated verse loops back. This covers
     * the last ayah, whose next boundary may lie at or past the end. displaySurahList sets it per
     * reciter, surah and platform level.
     */
    int endScrollCorrection = 500;
    /**
     * Set only when the call listener pauses playback, so an idle call state resumes only audio
     * that the call interrupted.
     */
    Boolean pausedByCall = false;

    final private Handler adHandler = new Handler();

    // Follows playback: moves the highlight to the next ayah, or loops the current ayah when repeat is on
    private Runnable highlightPoll = new Runnable() {
        // With repeatVerse on, crossing ayahPos[loopCounter] seeks back to ayahPos[loopCounter -
        // 1]. For example, loopCounter 3 replays from ayahPos[2], so loopCounter must be at least
        // 1 here, which the repeat menu handler ensures. Without repeat, the highlight moves
        // forward only while loopCounter is below the table's last index.
        private void checkAyahEnd() {
            if (player.getCurrentPosition() >= ayahPos[loopCounter]
                    || repeatVerse && player.getCurrentPosition()
                    >= player.getDuration() - endScrollCorrection) {
                if (repeatVerse) {
                    player.pause();
                    player.seekTo(ayahPos[loopCounter - 1]);
                    player.start();
                    surahList.setSelection(currentAyahPos);
                } else if (loopCounter < ayahPos.length - 1) {
                    // Moves the highlight to the ayah just entered and then advances loopCounter,
                    // so each boundary fires once. For example, loopCounter 3 highlights ayah 3,
                    // and the next check waits for ayahPos[4]. The table's last entry ends the
                    // last ayah and starts no row, so the highlight stops there.
                    currentAyahPos = loopCounter;
                    // Keeps the bookmark, repeat and share target on the row that is now playing.
                    currentIndex = currentAyahPos;
                    surahAdapter.notifyDataSetChanged();
                    surahList.setSelection(currentAyahPos);
                    loopCounter++;
                }
            }
        }

        // Reposts itself with no delay, so the check runs on every pass of the main loop until
        // removeCallbacks stops it. The pause, stop, navigation, call and destroy paths all remove
        // it.
        @Override
        public void run() {
            checkAyahEnd();
            pollHandler.postDelayed(this, 0L);
        }
    };

    /**
     * Calls showBanner. When offline, showBanner posts this task again, so requests repeat every
     * adNoNetworkDelay milliseconds until a network is found or pauseAds removes the task.
     */
    private Runnable adRetryTask = new Runnable() {
        @Override
        public void run() {
            Log.v("Ads", "Recall");
            showBanner();
        }
    };

    /**
     * Views receive the event first. The gesture detector then sees the same event, and its result
     * is what this method returns, which is how list swipes reach nextSurah and previousSurah.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return mGestureDetector.onTouchEvent(event);

    }

    /**
     * Blocks a second settings launch, share or back press while one is already in progress.
     * onResume clears it when the activity returns.
     */
    boolean navigating = false;

    /**
     * Pauses audio before leaving. A repeated back press is ignored once navigation has started.
     */
    @Override
    public void onBackPressed() {
        if (isPlaying)
            player.pause();

        if (!navigating) {
            navigating = true;
            super.onBackPressed();
        }

    }

    /**
     * The settings branch records receiterKey in recitationId and sets returningFromSettings, so
     * onResume reloads texts and, if the reciter changed, the audio. Playback, the poll and any
     * verse repeat are stopped before the activity is hidden.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageviewtop:

                if (!navigating) {
                    navigating = true;
                    returningFromSettings = true;
                    recitationId = receiterKey;
                    Intent intent = new Intent(context, SettingsActivity.class);
                    startActivity(intent);
                    if (player != null && isPlaying) {
                        player.pause();
                        isPlaying = false;
                        pollHandler.removeCallbacks(highlightPoll);
                    }
                    repeatVerse = false;
                    clearRepeat();
                    playIcon.setImageResource(R.drawable.play);
                }
                break;

            case R.id.shareicon:

                if (!navigating) {

                    navigating = true;
                    arabicShareText = "";
                    translationShareText = "";
                    shareSurah();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Appends every Arabic ayah to one line and every translation to another, then joins them with
     * blank lines and adds an app link built from the package name. The result is sent as plain
     * text through a chooser. The caller must first reset both accumulators to an empty string.
     * Each Arabic index is also read from translationAyahs.
     */
    private void shareSurah() {

        for (int i = 0; i < arabicAyahs.size(); i++) {
            arabicShareText = arabicShareText + arabicAyahs.get(i) + "    ";
            translationShareText = translationShareText + translationAyahs.get(i) + "   ";
            shareText = arabicShareText + "\n\n\n\n" + translationShareText;
        }

        shareText = shareText
                + "\n\nFor more surahs, Download this App: \nhttps://play.google.com/store/apps/details?id="
                + getPackageName();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, "Share via"));

    }

    /**
     * Example: surahIndex 0 gives surahNumber 105. This method then sets endScrollCorrection,
     * loads the three text lists, marks the bookmarked rows and rebuilds the adapter. It reads
     * receiterKey and translationKey, so getSettings has to run before it.
     */
    private void displaySurahList() {
        surahNumber = surahIndex + 105;

        // get add correction time according to each Surah and Reciter

        if (surahNumber != 113) {
            // Example: surah 105 on Lollipop or later with receiterKey 1 gives 1000 ms, while
            // surah 113 with receiterKey 2 gives 600 ms. Below Lollipop, every case uses 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (receiterKey == 0) {
                    endScrollCorrection = 700;
                } else if (receiterKey == 1) {
                    endScrollCorrection = 1000;
                } else {
                    endScrollCorrection = 1200;
                }
            } else {
                endScrollCorrection = 500;
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (receiterKey == 2) {
                    endScrollCorrection = 600;
                } else {
                    endScrollCorrection = 500;
                }
            } else {
                endScrollCorrection = 500;
            }
        }

        // get Arabic Ayahs
        parser = getResources().getXml(R.xml.quran_uthmani);
        // Each call passes the surah number and the bismillah line matching that text source.
        arabicAyahs = SuraParser.readSuraAyas(this, parser, surahNumber,
                getResources().getString(R.string.bismillah_text));

        // get translated text
        loadTranslation();
        // Reads from the parser that loadTranslation has just assigned, so the order of the two
        // lines matters.
        translationAyahs = SuraParser.readSuraAyas(this, parser, surahNumber, bismillahText);

        // get transliteration text
        parser = getResources().getXml(R.xml.entransliteration);
        transliterationAyahs = SuraParser.readSuraAyas(this, parser, surahNumber,
                "Bismi Allahi arrahmani arraheem");

        // Get Bookmarks from Database
        boolean[] bookmarks = new boolean[translationAyahs.size()];
        // A separate BookmarkDatabase instance, opened and closed within this method. The
        // bookmarkDb field is used only by the toggle actions.
        BookmarkDatabase bmd = new BookmarkDatabase(context);
        bmd.open();
        Cursor cursor = bmd.getAyahsForSurah(surahIndex);
        if (cursor.moveToFirst()) {
            do {
                // Each bookmark row's ayah_no is used as an index into this list, so it must be
                // below translationAyahs.size().
                bookmarks[cursor.getInt(cursor.getColumnIndex("ayah_no"))] = true;
            } while (cursor.moveToNext());
        }
        bmd.close();
        cursor.close();

        surahEntries.clear();
        // arabicAyahs and transliterationAyahs must have at least as many entries as
        // translationAyahs. The entries built here carry surahName, so updateSurahInfo has to run
        // before this.
        for (int i = 0; i < translationAyahs.size(); i++) {
            SurahEntry entry = new SurahEntry(
                    ArabicTextUtils.shapeText(arabicAyahs.get(i)), translationAyahs.get(i),
                    transliterationAyahs.get(i), bookmarks[i], false, surahIndex, surahName);
            surahEntries.add(entry);
        }

        // The adapter takes no data list. Its row count and contents come from the activity's
        // lists through getCount and getView.
        surahAdapter = new SurahListAdapter(context,
                R.layout.surahefillistviewadapter);
        surahList.setAdapter(surahAdapter);
        // Scrolls to the row passed in the intent, or to the row kept across a reload.
        surahList.setSelection(currentAyahPos);
    }

    /**
     * Maps translationKey to a translation resource and its bismillah line. Keys 0 and 1 load the
     * same resource, and for key 0 the adapter hides the translation column.
     */
    private void loadTranslation() {
        switch (translationKey) {
            case 0: // none
                parser = getResources().getXml(R.xml.english_translation);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngSaheeh);
                break;
            case 1:
                parser = getResources().getXml(R.xml.english_translation);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngSaheeh);
                break;
            case 2: // English
                parser = getResources().getXml(R.xml.eng_translation_pickthal);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngPickthal);
                break;
            case 3: // English
                parser = getResources().getXml(R.xml.eng_translation_shakir);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngShakir);
                break;
            case 4: // English
                parser = getResources().getXml(R.xml.eng_translation_maududi);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngMadudi);
                break;
            case 5: // English
                parser = getResources().getXml(R.xml.eng_translation_daryabadi);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngDarayabadi);
                break;
            case 6: // English
                parser = getResources().getXml(R.xml.eng_translation_yusufali);
                bismillahText = getResources().getString(
                        R.string.bismillahTextEngYusaf);
                break;
            case 7: // Urdu
                parser = getResources().getXml(
                        R.xml.urdu_translation_jhalandhry);
                bismillahText = getResources().getString(
                        R.string.bismillahTextUrdu);
                break;
            case 8: // spanish
                parser = getResources().getXml(R.xml.spanish_cortes_trans);
                bismillahText = getResources().getString(
                        R.string.bismillahTextSpanishCortes);
                break;
            case 9: // French
                parser = getResources().getXml(R.xml.french_trans);
                bismillahText = getResources().getString(
                        R.string.bismillahTextFrench);
                break;
            case 10: // chinese
                parser = getResources().getXml(R.xml.chinese_trans);
                bismillahText = getResources().getString(
                        R.string.bismillahTextChinese);
                break;
            case 11: // persian
                parser = getResources().getXml(R.xml.persian_ghoomshei_trans);
                bismillahText = getResources().getString(
                        R.string.bismillahTextPersianGhommshei);
                break;
            case 12: // italian
                parser = getResources().getXml(R.xml.italian_trans);
                bismillahText = getResources().getString(
                        R.string.bismillahTextItalian);
                break;
            case 13: // dutch
                parser = getResources().getXml(R.xml.dutch_trans_keyzer);
                bismillahText = getResources().getString(
                        R.string.bismillahTextDutchKeyzer);
                break;
            case 14: // indonesian
                parser = getResources().getXml(R.xml.indonesian_bhasha_trans);
                bismillahText = getResources().getString(
                        R.string.bismillahTextIndonesianBahasha);
                break;
            default:
                parser = getResources().getXml(R.xml.english_translation);
                bismillahText = getResources().getString(
                        R.string.bismillahTextUrdu);
                break;

        }
    }

    /**
     * Rewinds to the start of the surah and clears every playback position. clearRepeat runs
     * first, while currentIndex still points at the row that carries the repeat mark, so that mark
     * is removed before the index is reset to 0. With loopCounter at 0, the next poll waits for
     * ayahPos[0].
     */
    private void stopSong() {
        clearRepeat();
        currentAyahPos = 0;
        ayahStartTime = 0;
        currentIndex = 0;
        repeatVerse = false;
        pollHandler.removeCallbacks(highlightPoll);
        if (player != null) {
            player.seekTo(0);
            if (isPlaying) {
                player.pause();
                isPlaying = false;
            }
        }

        surahList.smoothScrollToPosition(0);
        surahList.setSelection(0);
        surahAdapter.notifyDataSetChanged();
        loopCounter = 0;
        isPlaying = false;
        surahList.setSelection(0);
    }

    /**
     * Cancels the toast after d milliseconds, so it can close sooner than LENGTH_SHORT. The
     * callers here pass 500.
     */
    private void showToastMessage(final String toastMessage, int d) {
        final Toast toast = Toast.makeText(context, toastMessage,
                Toast.LENGTH_SHORT);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, d);

    }

    /**
     * Turns an ad error code into log text. Codes not listed give an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
            default:
                break;
        }
        return errorReason;
    }

    /**
     * Does nothing to the surah below 105, but still hides the popup and registers the call
     * listener again. The old player is released before loadAudio creates the new one.
     * updateSurahInfo must run before displaySurahList, because the new entries copy surahName.
     */
    private void previousSurah () {
        if (surahNumber > 105) {

            pollHandler.removeCallbacks(highlightPoll);

            if (player != null) {
                player.release();
                player = null;
            }

            currentIndex = 0;
            ayahStartTime = 0;

            surahNumber--;
            surahIndex--;

            updateSurahInfo();

            currentAyahPos = 0;
            loopCounter = 0;

            displaySurahList();
            loadAudio();
            isPlaying = false;
            pollHandler.removeCallbacks(highlightPoll);
            playIcon.setImageResource(R.drawable.play);
            if (repeatSurah) {
                repeatSurah = false;
                repeatIcon.setImageResource(R.drawable.repeat);
            }
            repeatVerse = false;
            clearRepeat();
        }
        popupLayout.setVisibility(LinearLayout.GONE);

        registerForCall();
    }

    /**
     * Pauses for ringing or off-hook calls and resumes on idle, but only if this listener itself
     * did the pause. isPlaying stays true meanwhile, so the play icon does not change during the
     * call. A listener from an earlier call is unregistered first, so only one stays attached.
     */
    private void registerForCall() {
        if (telephonyManager != null && phoneListener != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                if (player != null) {
                    // The poll is stopped in every ringing or off-hook case. Only audio that was
                    // actually playing is paused and marked, so resuming on idle happens only
                    // after a pause made here.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        pollHandler.removeCallbacks(highlightPoll);
                        if (isPlaying) {
                            pausedByCall = true;
                            player.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        // Restarts the poll along with the player, because the ringing and
                        // off-hook branches removed it.
                        if (pausedByCall && player != null) {
                            pausedByCall = false;
                            pollHandler.removeCallbacks(highlightPoll);
                            pollHandler.postDelayed(highlightPoll, 0);
                            player.start();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        pollHandler.removeCallbacks(highlightPoll);
                        if (isPlaying) {
                            pausedByCall = true;
                            player.pause();
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        if (telephonyManager != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Must run before displaySurahList, which stores surahName in each entry.
     */
    private void updateSurahInfo() {
        surahName = surahNames[surahIndex];
        titleText.setText(surahName);

    }

    /**
     * Advances only while below 114, so a swipe on the last surah changes nothing except hiding
     * the popup. The old player is released, every position is zeroed before the reload, and
     * loadAudio then starts from row 0.
     */
    private void nextSurah() {

        if (surahNumber < 114) {
            pollHandler.removeCallbacks(highlightPoll);

            if (player != null) {
                player.release();
                player = null;
            }
            currentIndex = 0;
            currentAyahPos = 0;
            loopCounter = 0;
            ayahStartTime = 0;

            surahNumber++;
            surahIndex++;

            updateSurahInfo();
            displaySurahList();
            loadAudio();
            repeatVerse = false;
            clearRepeat();
            isPlaying = false;
            pollHandler.removeCallbacks(highlightPoll);
            playIcon.setImageResource(R.drawable.play);
            if (repeatSurah) {
                repeatSurah = false;
                repeatIcon.setImageResource(R.drawable.repeat);
            }
        }
        popupLayout.setVisibility(LinearLayout.GONE);
    }

    /**
     * The entry's repeated flag serves as the per-ayah repeat marker, and the adapter shows
     * RepeatImageView from it. This needs a non-empty list with currentIndex in range.
     */
    private void clearRepeat() {

        // Also clears repeatVerse, so highlightPoll stops looping as well as the mark
        // disappearing.
        repeatVerse = false;
        SurahEntry entry = surahEntries.get(currentIndex);
        entry.setRepeated(false);
        surahEntries.set(currentIndex, entry);
        surahAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the resource name from surahNumber and the reciter. For example, surah 107 with
     * receiterKey 0 looks up "surah_107_sudais". The timing table comes from GlobalClass:
     * receiterKey 0 uses the first ten tables for 105..114, receiterKey 1 the next ten, and any
     * other key the last ten. getIdentifier returns 0 when no resource has that name, and then no
     * player is created.
     */
    private void loadAudio() {

        isPlaying = false;
        int rFile = 0;

        // pick the audio file and ayah timings for the selected reciter and Surah

        if (receiterKey == 0) {
            rFile = getResources().getIdentifier(
                    "surah_" + surahNumber + "_sudais", "raw",
                    getPackageName());
            if (surahNumber == 105) {
                ayahPos = globalApp.timingTableFirst;
            } else if (surahNumber == 106) {
                ayahPos = globalApp.timingTableSecond;
            } else if (surahNumber == 107) {
                ayahPos = globalApp.timingTableThird;
            } else if (surahNumber == 108) {
                ayahPos = globalApp.timingTableFourth;
            } else if (surahNumber == 109) {
                ayahPos = globalApp.timingTableFifth;
            } else if (surahNumber == 110) {
                ayahPos = globalApp.timingTableSixth;
            } else if (surahNumber == 111) {
                ayahPos = globalApp.timingTableSeventh;
            } else if (surahNumber == 112) {
                ayahPos = globalApp.timingTableEighth;
            } else if (surahNumber == 113) {
                ayahPos = globalApp.timingTableNinth;
            } else if (surahNumber == 114) {
                ayahPos = globalApp.timingTableTenth;
            }
        } else if (receiterKey == 1) {
            rFile = getResources().getIdentifier(
                    "surah_" + surahNumber + "_afasay", "raw",
                    getPackageName());
            if (surahNumber == 105) {
                ayahPos = globalApp.timingTableEleventh;
            } else if (surahNumber == 106) {
                ayahPos = globalApp.timingTableTwelfth;
            } else if (surahNumber == 107) {
                ayahPos = globalApp.timingTableThirteenth;
            } else if (surahNumber == 108) {
                ayahPos = globalApp.timingTableFourteenth;
            } else if (surahNumber == 109) {
                ayahPos = globalApp.timingTableFifteenth;
            } else if (surahNumber == 110) {
                ayahPos = globalApp.timingTableSixteenth;
            } else if (surahNumber == 111) {
                ayahPos = globalApp.timingTableSeventeenth;
            } else if (surahNumber == 112) {
                ayahPos = globalApp.timingTableEighteenth;
            } else if (surahNumber == 113) {
                ayahPos = globalApp.timingTableNineteenth;
            } else if (surahNumber == 114) {
                ayahPos = globalApp.timingTableTwentieth;
            }
        } else {
            rFile = getResources().getIdentifier(
                    "ahmed_saoud_" + surahNumber, "raw", getPackageName());
            if (surahNumber == 105) {
                ayahPos = globalApp.timingTableTwentyFirst;
            } else if (surahNumber == 106) {
                ayahPos = globalApp.timingTableTwentySecond;
            } else if (surahNumber == 107) {
                ayahPos = globalApp.timingTableTwentyThird;
            } else if (surahNumber == 108) {
                ayahPos = globalApp.timingTableTwentyFourth;
            } else if (surahNumber == 109) {
                ayahPos = globalApp.timingTableTwentyFifth;
            } else if (surahNumber == 110) {
                ayahPos = globalApp.timingTableTwentySixth;
            } else if (surahNumber == 111) {
                ayahPos = globalApp.timingTableTwentySeventh;
            } else if (surahNumber == 112) {
                ayahPos = globalApp.timingTableTwentyEighth;
            } else if (surahNumber == 113) {
                ayahPos = globalApp.timingTableTwentyNinth;
            } else if (surahNumber == 114) {
                ayahPos = globalApp.timingTableThirtieth;
            }
        }

        // The player starts paused at the selected row. For example, currentAyahPos 2 seeks to
        // ayahPos[2] and sets loopCounter to 3, so the poll waits for the start of row 3.
        if (rFile > 0) {
            player = MediaPlayer.create(context, rFile);
            player.setOnCompletionListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnErrorListener(this);

            // start from the selected ayah
            if (currentAyahPos > 0) {
                // For row 0, loopCounter keeps its current value, which every caller has set to 0
                // beforehand.
                loopCounter = currentAyahPos + 1;
            }
            ayahStartTime = ayahPos[currentAyahPos];
            player.seekTo(ayahStartTime);
        }
    }

    /* this method is called when Bookmark button pressed */

    private void bookmarkVerse() {

        // The stored ayah number is the row index, which displaySurahList later reads back as an
        // index into its bookmarks array. The entry's flag is also set in memory, so the star
        // appears without reloading from the database.
        SurahEntry current = surahEntries.get(currentIndex);
        final String Surah_text = current.getSurahName();
        int surah_no = current.getSurahIndex();

        bookmarkDb.open();
        bookmarkDb.insertBookmark(Surah_text, surah_no, currentAyahPos);
        bookmarkDb.close();

        current.setBookmarked(true);
        surahEntries.set(currentIndex, current);

        surahAdapter.notifyDataSetChanged();
    }

    /* this method is called when Bookmark button pressed */

    private void removeBookmark() {
        // Deletes the row keyed by surah index and row index, then clears the in-memory flag so
        // the adapter hides the star.
        SurahEntry current = surahEntries.get(currentIndex);
        int surah_no = current.getSurahIndex();

        bookmarkDb.open();
        bookmarkDb.deleteBookmark(surah_no, currentAyahPos);
        bookmarkDb.close();

        current.setBookmarked(false);
        surahEntries.set(currentIndex, current);

        surahAdapter.notifyDataSetChanged();
    }

    /**
     * Called in onCreate and again in onResume after returning from settings. displaySurahList,
     * loadAudio and the adapter read the keys it sets.
     */
    private void getSettings() {
        receiterKey = settings.getReceiterKey();
        translationKey = settings.getTranslationKey();
        alarmKey = settings.getAlarmKey();
        fontSize = settings.getFontSize();
        fontStyle = settings.getFontStyle();
        transliterationKey = settings.getTransliterationKey();

    }

    /**
     * No ad is requested here. The first request comes when onResume calls resumeAds, which posts
     * adRetryTask and so reaches showBanner.
     */
    private void showAds() {

        // Ads
        mAdView = (AdView) findViewById(R.id.adView);
        adImage = (ImageView) findViewById(R.id.adimg);

        adImage.setVisibility(View.GONE);
        mAdView.setVisibility(View.INVISIBLE);

        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }

        adListener();
    }

    /**
     * Returns true only when there is an active network and it reports both connected and
     * available. No active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    /**
     * Requests an ad when online. When offline it schedules adRetryTask, which calls this method
     * again later.
     */
    private final void showBanner() {

        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            // retry later while offline
            adRetryDelay = adNoNetworkDelay;
            adHandler.removeCallbacks(adRetryTask);
            adHandler.postDelayed(adRetryTask,
                    adRetryDelay);
        }

    }

    /**
     * The view is left visible whether loading succeeds or fails. A failure is only logged, with
     * the text from getErrorReason.
     */
    private void adListener() {
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Ads", "onAdLoaded");
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = "onAdFailedToLoad: " + getErrorReason(errorCode);
                Log.d("Ads", message);
                mAdView.setVisibility(View.VISIBLE);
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
     * Resumes the ad view and posts adRetryTask with no delay, removing any pending copy first so
     * that only one request chain runs.
     */
    public void resumeAds() {
        Log.i("Ads", "Starts");

        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
        mAdView.resume();
        adHandler.removeCallbacks(adRetryTask);
        adHandler.postDelayed(adRetryTask, 0);

    }

    /**
     * Removes the pending retry so no ad request is made while the activity is paused.
     */
    public void pauseAds() {
        Log.e("Ads", "Ends");
        adHandler.removeCallbacks(adRetryTask);
        mAdView.pause();
    }

    /**
     * Called only from onDestroy, and only when ads have not been removed.
     */
    public void destroyAds() {
        Log.e("Ads", "Destroy");
        mAdView.destroy();
        mAdView = null;
    }

    public void onClickAdImage(View view) {
    }

    /**
     * Set when settings is opened and consumed once by the next onResume.
     */
    private boolean returningFromSettings = false;

    /**
     * stopSong rewinds to 0 and resets the highlight state. With surah repeat on, playback and the
     * poll then restart from the beginning. Otherwise the play icon is shown again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopSong();
        if (repeatSurah) {
            mp.start();
            isPlaying = true;
            pollHandler.removeCallbacks(highlightPoll);
            pollHandler.postDelayed(highlightPoll, 0);
        } else {
            repeatSurah = false;
            playIcon.setImageResource(R.drawable.play);
        }
    }

    /**
     * The call order matters. getSettings runs before displaySurahList and loadAudio, globalApp is
     * assigned before loadAudio reads the timing tables, and showAds runs before onResume. The
     * intent extra "pos" gives the surah index and "AN" gives the starting row, both defaulting to
     * 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_surah_al_fil);
        Intent intent = getIntent();
        surahIndex = intent.getIntExtra("pos", 0);
        currentAyahPos = intent.getIntExtra("AN", 0);
        currentIndex = currentAyahPos;
        // Surah titles indexed by surahIndex. They are used for the title bar and for the name
        // stored with each bookmark.
        surahNames = getResources().getStringArray(R.array.Surahsengarray);
        surahName = surahNames[surahIndex];

        topImage = (ImageView) findViewById(R.id.imageviewtop);
        topLayout = (LinearLayout) findViewById(R.id.TopLinerlayout);
        popupLayout = (LinearLayout) findViewById(R.id.linearlayoutblack);
        bookmarkIcon = (ImageView) findViewById(R.id.bookmarksimagegone);
        repeatMenuIcon = (ImageView) findViewById(R.id.repeatimagegone);
        shareMenuIcon = (ImageView) findViewById(R.id.shareimagegone);
        cancelIcon = (ImageView) findViewById(R.id.cancelimagegone);
        topImage = (ImageView) findViewById(R.id.imageviewtop);
        titleText = (TextView) findViewById(R.id.tvtop);
        playIcon = (ImageView) findViewById(R.id.playicon);
        stopIcon = (ImageView) findViewById(R.id.stopicon);
        repeatIcon = (ImageView) findViewById(R.id.repeaticon);
        shareIcon = (ImageView) findViewById(R.id.shareicon);
        surahList = (ListView) findViewById(R.id.listview);
        nextButton = (Button) findViewById(R.id.btnnext);
        mainLayout = (RelativeLayout) findViewById(R.id.relativelayoutmain);

        // A left swipe moves to the next surah and a right swipe to the previous one.
        mGestureDetector = new GestureDetector(this, new SwipeListener(context) {
            @Override
            public void swipeLeft() {
                nextSurah();
            }


            @Override
            public void swipeRight() {
                previousSurah();
            }
        });

        prevButton = (Button) findViewById(R.id.btnPrev);
        settings = new SettingsPreferences(context);
        bookmarkDb = new BookmarkDatabase(context);
        // Turning surah repeat on also ends any verse repeat and clears its mark. Turning it off
        // only changes the icon and shows a toast.
        repeatIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!repeatSurah) {
                    repeatSurah = true;
                    repeatIcon
                            .setImageResource(R.drawable.repeatsurahhover);
                    repeatVerse = false;
                    clearRepeat();

                    showToastMessage(surahRepeatedMessage, 500);
                } else {
                    repeatSurah = false;
                    repeatIcon.setImageResource(R.drawable.repeat);
                    showToastMessage(surahNotRepeatedMessage, 500);
                }
            }
        });

        cancelIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupLayout.setVisibility(LinearLayout.GONE);

            }
        });

        // Toggles the bookmark on the selected row, based on that row's stored flag rather than
        // the last value the adapter wrote into bookmarked.
        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bookmarked = surahEntries.get(currentAyahPos)
                        .isBookmarked();
                if (!bookmarked) {
                    bookmarked = true;
                    showToastMessage(bookmarksSavedMessage, 500);
                    bookmarkVerse();
                } else {

                    removeBookmark();
                    bookmarked = false;
                    showToastMessage(bookmarksRemovedMessage, 500);
                    surahAdapter.notifyDataSetChanged();
                }
            }
        });

        // Marks the selected row for verse repeat, and clears the mark when the row already has
        // it. The adapter shows the mark from the entry's repeated flag.
        repeatMenuIcon.setOnClickListener(new View.OnClickListener() {

            void markRepeat() {
                SurahEntry entry = surahEntries.get(currentIndex);
                entry.setRepeated(true);
                surahEntries.set(currentIndex, entry);

                surahAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(View v) {
                repeatVerse = surahEntries.get(currentAyahPos)
                        .isRepeated();
                if (!repeatVerse) {
                    // highlightPoll seeks to ayahPos[loopCounter - 1] while repeating, so
                    // loopCounter 0 is raised to 1 to keep that index at 0 or above.
                    if (loopCounter == 0)
                        loopCounter = 1;

                    repeatVerse = true;
                    repeatSurah = false;
                    repeatIcon.setImageResource(R.drawable.repeat);
                    showToastMessage(repeatOnMessage, 500);
                    markRepeat();
                } else {
                    repeatVerse = false;
                    showToastMessage(repeatOffMessage, 500);
                    clearRepeat();
                }
            }
        });

        // Works like a tap on a row and also opens the popup holding the bookmark, repeat, share
        // and cancel icons. When the row changes, clearRepeat runs while currentIndex still holds
        // the old row, so the old mark is removed. Example: a long press on row 4 seeks to
        // ayahPos[4] and sets loopCounter to 5.
        surahList
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        if (currentAyahPos != position) {
                            repeatVerse = false;
                            clearRepeat();
                        }
                        currentAyahPos = position;
                        loopCounter = currentAyahPos + 1;
                        ayahStartTime = ayahPos[currentAyahPos];
                        player.seekTo(ayahStartTime);
                        popupLayout.setVisibility(LinearLayout.VISIBLE);
                        surahAdapter.notifyDataSetChanged();
                        currentIndex = position;
                        return true;

                    }
                });

        // Toggles between playing and paused. Starting playback removes any pending poll before
        // posting a new one. Taps are ignored while navigating is set.
        playIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!navigating) {
                    if (isPlaying == false) {
                        isPlaying = true;
                        playIcon.setImageResource(R.drawable.pauser);
                        player.start();
                        pollHandler.removeCallbacks(highlightPoll);
                        pollHandler.postDelayed(highlightPoll, 0);

                    } else {
                        isPlaying = false;
                        playIcon.setImageResource(R.drawable.playr);
                        player.pause();
                        pollHandler.removeCallbacks(highlightPoll);
                    }

                }
            }
        });

        // Resets the icon and rewinds to the start through stopSong.
        stopIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                playIcon.setImageResource(R.drawable.play);
                stopSong();

            }
        });

        shareMenuIcon.setOnClickListener(new View.OnClickListener() {

            // Shares one ayah, the Arabic text of the selected row followed by its translation,
            // with the same app link as the full-surah share.
            void shareVerse() {
                String arabicVerse = "", translatedVerse = "";
                arabicVerse = arabicVerse + arabicAyahs.get(currentIndex);
                translatedVerse = translatedVerse + translationAyahs.get(currentIndex);
                String verseText = arabicVerse + "\n\n"
                        + translatedVerse;
                verseText = verseText
                        + "\n\nFor more surahs, Download this App: \nhttps://play.google.com/store/apps/details?id="
                        + getPackageName();
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, verseText);
                startActivity(Intent.createChooser(intent, "Share via"));
            }

            @Override
            public void onClick(View v) {
                if (!navigating) {
                    navigating = true;
                    shareVerse();
                }

            }
        });

        // Moves the highlight and the playback position to the tapped row without starting or
        // stopping playback. Example: tapping row 2 seeks to ayahPos[2] and sets loopCounter to 3.
        surahList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (currentAyahPos != position) {
                    repeatVerse = false;
                    clearRepeat();
                }
                currentAyahPos = position;
                loopCounter = currentAyahPos + 1;
                ayahStartTime = ayahPos[currentAyahPos];
                player.seekTo(ayahStartTime);
                surahAdapter.notifyDataSetChanged();
                currentIndex = position;
            }
        });

        // Loads the reciter, translation and font keys before the first list build and audio load.
        getSettings();

        globalApp = (GlobalClass) context.getApplicationContext();

        topImage.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        // showAds assigns mAdView and adImage, which onResume uses.
        showAds();

        displaySurahList();
        loadAudio();
        registerForCall();

        titleText.setText(surahNames[surahIndex]);

        new AnalyticsTracker(this).trackScreen(this, "Surah Screen");
    }

    /**
     * Unregisters the call listener, stops the poll and releases the player, so that no callback
     * touches the player after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!globalApp.adsRemoved)
            destroyAds();
        if (telephonyManager != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        pollHandler.removeCallbacks(highlightPoll);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Returning false marks the error as unhandled, and MediaPlayer then calls onCompletion, which
     * rewinds through stopSong.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        return false;
    }

    /**
     * Reports the settings menu item as handled without doing anything else, and passes every
     * other item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return item.getItemId() == R.id.action_settings
                ? true : super.onOptionsItemSelected(item);
    }

    /**
     * Pauses ads and any playing audio, and stops the poll. isPlaying is cleared, so playback
     * resumes only when the user presses play.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!globalApp.adsRemoved)
            pauseAds();
        if (isPlaying) {
            isPlaying = false;
            playIcon.setImageResource(R.drawable.playr);
            player.pause();
            pollHandler.removeCallbacks(highlightPoll);
        }
    }

    /**
     * Clears navigating so that buttons work again. After a return from settings, the texts are
     * rebuilt in case the translation or transliteration changed. When the reciter also changed,
     * stopSong resets everything to row 0 and the player is rebuilt with the new reciter's audio
     * and timing table.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navigating = false;
        if (globalApp.adsRemoved) {
            adImage.setVisibility(View.GONE);
            mAdView.setVisibility(View.GONE);
        } else {
            resumeAds();
        }
        if (returningFromSettings) {
            getSettings();
            displaySurahList();
            returningFromSettings = false;
            if (recitationId != receiterKey) {
                stopSong();
                if (player != null) {
                    player.release();
                    player = null;
                }
                loadAudio();
            }
            surahAdapter.notifyDataSetChanged();
        }
    }

    // Arabic Adapter
    public class SurahListAdapter extends ArrayAdapter<String> {
        Context context;
        int layoutResourceId;
        /**
         * One holder field is shared by every row and reassigned on each getView call. The holder
         * attached to each row's tag is the one that is actually reused.
         */
        ViewHolder holder;

        /**
         * No backing list is given to the superclass, so getCount and getView supply the rows.
         */
        public SurahListAdapter(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count follows arabicAyahs, so translationAyahs, transliterationAyahs and
            // surahEntries must be at least as long.
            return arabicAyahs.size();
        }

        /**
         * Reuses convertView when one is given and reads its ViewHolder from the tag. Otherwise it
         * inflates a new row and caches the view lookups. Each call then fills the row from the
         * activity's lists at this position and applies the settings for visibility, size and
         * typeface.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = ((Activity) context)
                        .getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder.ArabicTextView = (TextView) row
                        .findViewById(R.id.textviewarbi);
                holder.TransliterationTextView = (TextView) row
                        .findViewById(R.id.textviewtransliteration);
                holder.TranslationTextView = (TextView) row
                        .findViewById(R.id.textviewtranslation);
                holder.CountTextView = (TextView) row
                        .findViewById(R.id.textviewcount);
                holder.ItemRelativeLayout = (RelativeLayout) row
                        .findViewById(R.id.surahefilrelativelayout1);
                holder.FavImageView = (ImageView) row
                        .findViewById(R.id.favimageview);
                holder.RepeatImageView = (ImageView) row
                        .findViewById(R.id.repeatimageview);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            holder.ArabicTextView.setText(ArabicTextUtils.shapeText(arabicAyahs
                    .get(position)));
            // show transliteration
            holder.TransliterationTextView.setText(transliterationAyahs.get(position));
            holder.TranslationTextView.setText(translationAyahs.get(position));
            if (translationKey == 0) {
                holder.TranslationTextView.setVisibility(View.GONE);
            }
            // Writes the activity's bookmarked field. The bookmark icon handler reads the row's
            // flag again before it uses this field.
            bookmarked = surahEntries.get(position).isBookmarked();

            if (bookmarked) {
                holder.FavImageView.setVisibility(View.VISIBLE);
            } else {
                holder.FavImageView.setVisibility(View.GONE);
            }

            if (surahEntries.get(position).isRepeated()) {
                holder.RepeatImageView.setVisibility(View.VISIBLE);
            } else {
                holder.RepeatImageView.setVisibility(View.GONE);
            }

            // Row 0 shows no number, and every other row shows its position. For example, row 3
            // displays "3".
            if (position == 0) {
                holder.CountTextView.setVisibility(View.GONE);
            } else {
                holder.CountTextView.setVisibility(View.VISIBLE);
                holder.CountTextView.setText("" + position);
            }

            holder.ArabicTextView.setTextSize(textSizesLarge[fontSize]);
            holder.TranslationTextView.setTextSize(textSizesSmall[fontSize]);
            holder.TransliterationTextView.setTextSize(textSizesSmall[fontSize]);

            if (transliterationKey == 0) {
                holder.TransliterationTextView.setVisibility(View.GONE);
            } else {
                holder.TransliterationTextView.setVisibility(View.VISIBLE);
            }

            // Only the row at currentAyahPos gets the highlight color, which is why highlightPoll
            // and the click handlers call notifyDataSetChanged after moving it.
            if (currentAyahPos == position)
                holder.ItemRelativeLayout.setBackgroundColor(getResources()
                        .getColor(R.color.hover_color));
            else
                holder.ItemRelativeLayout.setBackgroundColor(Color.TRANSPARENT);

            // fontStyle 0, 1 and 2 each choose an Arabic typeface from GlobalClass. Translation
            // and transliteration use the regular font in all three cases.
            if (fontStyle == 0) {
                holder.ArabicTextView.setTypeface(globalApp.tradoFont);
                holder.TranslationTextView.setTypeface(globalApp.regularFont);
                holder.TransliterationTextView.setTypeface(globalApp.regularFont);

            } else if (fontStyle == 1) {
                holder.ArabicTextView.setTypeface(globalApp.anjaliFont);
                holder.TranslationTextView.setTypeface(globalApp.regularFont);
                holder.TransliterationTextView.setTypeface(globalApp.regularFont);

            } else if (fontStyle == 2) {
                holder.ArabicTextView.setTypeface(globalApp.noorehiraFont);
                holder.TranslationTextView.setTypeface(globalApp.regularFont);
                holder.TransliterationTextView.setTypeface(globalApp.regularFont);

            }

            return row;
        }

        /**
         * Caches the view lookups of one inflated row. It is attached to the row as its tag.
         */
        public class ViewHolder {
            TextView ArabicTextView, TransliterationTextView, TranslationTextView,
                    CountTextView;
            RelativeLayout ItemRelativeLayout;
            ImageView FavImageView, RepeatImageView;
        }

    }
}
