/*
 * Shows a full-screen preview of a charging animation behind a mock lock screen with a clock, date
 * and battery views, and lets the user switch between fit and zoom, pick a text color and hide the
 * controls. onCreate reads the saved settings, builds the AnimationItem from a serialized extra or
 * from three string extras for a picked file, and then either calls Init with an existing path or
 * downloads the file first and calls Init from the success callback. Applying goes through the
 * overlay-permission check, then a two-reward unlock for premium items when the user has no
 * subscription, then an interstitial for non-subscribers. It ends in ApplyAnim, which writes the
 * settings to shared preferences. Fields such as localPath, isFit, textColor and rvCompleted are
 * shared by the click handlers, the ad callbacks and ApplyAnim.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview;

import static androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT;
import static androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.BuildConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.DownloadDatabaseHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.FileDownloader;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.LanguageUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.StorageHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.Utils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.tonyodev.fetch2.Download;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements the native preload listener so AdConfig can report when the shared theme native ad
 * loads or fails; it is registered in onCreate and removed in onDestroy.
 */
public class AnimationPreview extends AppCompatActivity implements AdMob.PreLoadNativeListener {
    /**
     * Editor for the preferences file opened in onCreate; only ApplyAnim writes through it, so
     * none of the preview choices are persisted until an apply completes.
     */
    private SharedPreferences.Editor editor;
    /**
     * Created in onCreate and released in onDestroy; Init gives it media only when the item type
     * is neither "image" nor "gif".
     */
    private ExoPlayer player;
    private PlayerView videoImage;

    private InterstitialAd mInterstitialAd;
    private FrameLayout frAd;
    private ShimmerFrameLayout shimmer;
    /**
     * Set once the theme native ad has been placed into frAd, which turns later initAd calls,
     * including those from onLoadNativeSuccess, into no-ops.
     */
    private boolean populate;
    /**
     * Current fit/zoom choice toggled by zoomBtn; ApplyAnim saves it under isAnimationFit.
     */
    private boolean isFit;
    /**
     * True while the tool buttons and ad slot are shown; a touch on the video view restores them
     * only when this is false.
     */
    private boolean isVisibleTool;
    private ImageButton closeBtn, zoomBtn, textColorBtn, visibilityBtn, doneBtn;
    private TextView hourText, dateText, batteryText;
    private ImageView batteryIcon;
    private ImageView blackImage;
    private ImageView gifImage;

    /**
     * Color of the clock, date, battery text and battery icon; the color picker updates it and
     * ApplyAnim persists it.
     */
    private int textColor;
    private AnimationItem animationItem;
    /**
     * Path or URI handed to Glide or ExoPlayer; it is empty until the local file is known or the
     * download succeeds, and Init relies on it being set first.
     */
    private String localPath;
    /**
     * Count of rewarded ads earned in this activity instance; onCreate resets it to 0, and 2
     * unlocks a premium item for a user without a subscription.
     */
    private int rvCompleted;
    /**
     * One-element arrays let the spinner listeners and lambdas change the value; this one holds
     * the closing spinner position as an index.
     */
    final int[] closingMethodSelected = new int[1];
    /**
     * Holds the selected time as its displayed text, which is matched against the time_spinner
     * strings to restore the spinner position.
     */
    String[] timeSelected = new String[1];

    /**
     * Any playback error closes the preview activity.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(@NonNull PlaybackException error) { finish(); }
    };


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before any dialog or reward callback can read it.
        rvCompleted= 0;
        SharedPreferences sharePre = getSharedPreferences("TrueJoy", MODE_PRIVATE);
        editor = sharePre.edit();
        // The saved time and closing method stand until the apply dialog changes them.
        timeSelected[0] = sharePre.getString("timeSelected", "1 minute");
        closingMethodSelected[0] = sharePre.getInt("closingMethodSelected", 0);
        // getSerializableExtra returns null when no item extra was passed, and that null is how a
        // picked file is recognised.
        animationItem = (AnimationItem) getIntent().getSerializableExtra("animationItem");
        // A file picked on the device comes as three extras and is shown where it is.
        boolean isPickedFile = animationItem == null;
        if (isPickedFile) {
            animationItem = new AnimationItem(false, null, getIntent().getStringExtra("animationMedia"),
                    getIntent().getStringExtra("animationThumb"), getIntent().getStringExtra("animationType"));
        }
        // Starts empty, so the log at the end of onCreate shows an empty path while a download is
        // still pending.
        localPath= "";

        setContentView(R.layout.activity_animation_preview);

        // The free-apply interstitial is requested at startup so it may already be loaded when
        // PlayInter_ApplyFreeAnim shows it.
        AdConfig.getInstance().loadInterstitialApplyFree(this);

        frAd = findViewById(R.id.fr_ads);
        shimmer = findViewById(R.id.shimmer_large);
        // The listener is registered before initAd, so that if native_theme is not ready yet, a
        // later load can still reach initAd through onLoadNativeSuccess.
        AdConfig.getInstance().setPreLoadNativeListener(this);
        initAd();

        // A rewarded ad is preloaded only for premium items, because only they can reach WatchRv.
        if (animationItem != null && animationItem.isPremium()){
            AdConfig.getInstance().getRewardAd(this);
        }

        //Setup UI
        gifImage = findViewById(R.id.gifImage);
        videoImage = findViewById(R.id.videoImage);
        closeBtn = findViewById(R.id.closeBtn);
        zoomBtn = findViewById(R.id.zoomBtn);
        textColorBtn = findViewById(R.id.textColorBtn);
        visibilityBtn = findViewById(R.id.visibilityBtn);
        doneBtn = findViewById(R.id.doneBtn);
        hourText = findViewById(R.id.hourText);
        dateText = findViewById(R.id.dateText);
        batteryText = findViewById(R.id.batteryText);
        batteryIcon = findViewById(R.id.batteryIcon);
        blackImage= findViewById(R.id.blackImage);

        player= new ExoPlayer.Builder(getApplicationContext()).build();
        // No playback controls are drawn over the preview.
        videoImage.setUseController(false);
        videoImage.setPlayer(player);
        player.addListener(playerListener);
        // The clock and date are filled once here and are not refreshed while the preview stays
        // open.
        displayDateText();

        closeBtn.setOnClickListener(v -> finish());

        boolean isAnimationFit = sharePre.getBoolean("isAnimationFit", true);

        // FIT and FIT_CENTER show the whole frame, while ZOOM and CENTER_CROP fill the screen and
        // crop the edges; the video and image views are always set together so both media kinds
        // follow the same choice.
        if (isAnimationFit) {
            videoImage.setResizeMode(RESIZE_MODE_FIT);
            gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            videoImage.setResizeMode(RESIZE_MODE_ZOOM);
            gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // isFit starts from the same saved value, so the first zoom tap switches away from the
        // mode just applied.
        isFit = sharePre.getBoolean("isAnimationFit", true);

        // The toggle changes only the views and isFit; nothing is saved until ApplyAnim.
        zoomBtn.setOnClickListener(v -> {
            isFit = !isFit;
            if (isFit) {
                videoImage.setResizeMode(RESIZE_MODE_FIT);
                gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                videoImage.setResizeMode(RESIZE_MODE_ZOOM);
                gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });

        // Falls back to white when no color has been saved yet.
        textColor = sharePre.getInt("textColor", Color.WHITE);
        SetLayoutColor(textColor);

        textColorBtn.setOnClickListener(v -> {
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(AnimationPreview.this,4);
            builder.setTitle("Select text color");
            // Confirm repaints the text views and updates textColor; cancel only dismisses, so the
            // previous color stays.
            builder.setPositiveButton(getString(R.string.confirm), (ColorEnvelopeListener) (envelope, fromUser) -> {
                SetLayoutColor(envelope.getColor());
                textColor = envelope.getColor();
            });

            builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss());

            builder.attachAlphaSlideBar(false);
            builder.attachBrightnessSlideBar(false);

            builder.show();

            // The picker view is fetched after show() and preset to the current textColor, so it
            // opens on the color in use.
            ColorPickerView colorPickerView = builder.getColorPickerView();
            colorPickerView.setInitialColor(textColor);
        });

        isVisibleTool = true;
        // Hiding the tools also hides the ad container frAd; a touch on the video view brings both
        // back.
        visibilityBtn.setOnClickListener(v -> {
            zoomBtn.setVisibility(View.INVISIBLE);
            textColorBtn.setVisibility(View.INVISIBLE);
            visibilityBtn.setVisibility(View.INVISIBLE);
            doneBtn.setVisibility(View.INVISIBLE);
            closeBtn.setVisibility(View.INVISIBLE);
            frAd.setVisibility(View.INVISIBLE);
            isVisibleTool= false;
        });
        // The listener returns true for every event, so the video view consumes all touches; the
        // controls are restored only when they are hidden.
        videoImage.setOnTouchListener((v, event) -> {
            if (!isVisibleTool){
                zoomBtn.setVisibility(View.VISIBLE);
                textColorBtn.setVisibility(View.VISIBLE);
                visibilityBtn.setVisibility(View.VISIBLE);
                doneBtn.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
                frAd.setVisibility(View.VISIBLE);
                isVisibleTool= true;
            }

            return true;
        });

        // The checks run in order: overlay permission first, then the premium unlock, and only
        // then the apply dialog.
        doneBtn.setOnClickListener(v -> {
            // Without the overlay permission nothing is applied; the grant dialog only starts the
            // permission request, so the user has to tap done again after granting it.
            if (!PermissionHelper.isOverlayPermissionGranted(getApplicationContext())) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.grant_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

                MaterialButton yesBtn = dialog.findViewById(R.id.yesBtn);
                MaterialButton noBtn = dialog.findViewById(R.id.noBtn);

                yesBtn.setOnClickListener(v1 -> {
                    dialog.dismiss();
                    PermissionHelper.requestOverlayPermission(this);
                });

                noBtn.setOnClickListener(v1 -> dialog.dismiss());

                dialog.show();
            } else {
                // A premium item, a user without a subscription and fewer than 2 rewards lead to
                // the unlock popup; for example, with rvCompleted = 1 the popup reads "(1/2)".
                if (animationItem.isPremium() && !App.self().IsPremium() && rvCompleted < 2){
                    ShowPopupWatchRvToUnlock();
                } else {
                    Dialog dialog = new Dialog(this);
                    String[] timeArray = getResources().getStringArray(R.array.time_spinner);
                    String[] modeArray = getResources().getStringArray(R.array.closing_spinner);

                    // Reread on every open, so spinner changes made in a dialog dismissed with
                    // "no" do not carry into the next one.
                    timeSelected[0] = sharePre.getString("timeSelected", "1 minute");
                    closingMethodSelected[0] = sharePre.getInt("closingMethodSelected", 0);

                    dialog.setContentView(R.layout.apply_dialog);

                    Spinner timeSpinner = dialog.findViewById(R.id.timeSpinner);
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                            R.array.time_spinner, R.layout.custom_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    timeSpinner.setAdapter(adapter);

                    // Restores the saved choice by matching its text against the time_spinner
                    // array.
                    timeSpinner.setSelection(Utils.GetPositionInArray(timeArray, timeSelected[0]));
                    timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Stores the item text, not the index, so the saved timeSelected value
                            // is the displayed string itself.
                            timeSelected[0] = (String) parent.getItemAtPosition(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {}
                    });

                    Spinner closingSpinner = dialog.findViewById(R.id.closingSpinner);
                    ArrayAdapter<CharSequence> modeAdapter = ArrayAdapter.createFromResource(this,
                            R.array.closing_spinner, R.layout.custom_spinner_item);
                    modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    closingSpinner.setAdapter(modeAdapter);
                    // The closing mode is kept as a position index, so the order of the
                    // closing_spinner entries defines what each saved int means.
                    closingSpinner.setSelection(closingMethodSelected[0]);
                    closingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            closingMethodSelected[0] = position;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

                    MaterialButton yesBtn = dialog.findViewById(R.id.yesBtn);
                    MaterialButton noBtn = dialog.findViewById(R.id.noBtn);

                    yesBtn.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        // The && parts bind tighter than ||, so this applies directly when two
                        // rewards were earned on a premium item without a subscription, or when a
                        // subscriber applies a premium item. Every other case goes through
                        // PlayInter_ApplyFreeAnim, which also applies at once for subscribers.
                        if (rvCompleted >= 2 && animationItem.isPremium() && !App.self().IsPremium() ||(animationItem.isPremium() && App.self().IsPremium())){
                            ApplyAnim();
                        } else {
                            PlayInter_ApplyFreeAnim();
                        }
                    });

                    noBtn.setOnClickListener(v1 -> dialog.dismiss());

                    dialog.show();
                }
            }
        });


        // Check if the file exists in local storage
        String filePathExist = isPickedFile ? animationItem.getMediaOriginal() : StorageHelper.checkLocalStorage(getApplicationContext(), animationItem);
        // The helper is a static on MainActivity and is created here when it does not exist yet,
        // because the lookup below needs it.
        if (MainActivity.dbHelper == null){
            MainActivity.dbHelper = new DownloadDatabaseHelper(getApplicationContext());
        }
        // Only catalog items are downloaded; a picked file is used where it is. getDownloadState
        // is keyed by the local path from checkLocalStorage.
        if (!isPickedFile && !MainActivity.dbHelper.getDownloadState(filePathExist)) {
            // If the file doesn't exist, download it
            LinearLayout overlayBg = findViewById(R.id.overlayBg);
            // The overlay background stays visible behind the dialog until the user closes it
            // after a successful download.
            overlayBg.setVisibility(View.VISIBLE);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.downloading_popup);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

            FrameLayout frAd= dialog.findViewById(R.id.fr_ads);
            ShimmerFrameLayout shimmerViewDialog = dialog.findViewById(R.id.shimmer_small);
            // The small native ad in the download dialog is requested only for users without a
            // subscription, with the NATIVE_CALL_ICON remote flag on and a network available;
            // subscribers get the ad slot hidden.
            if (!App.self().IsPremium()){
                shimmerViewDialog.setVisibility(View.VISIBLE);
                if (RemoteConfigUtils.getInstance().get("NATIVE_CALL_ICON")){
                    if (AdConfig.getInstance().isNetwork(AnimationPreview.this)){
                        AdMob.getInstance().loadNativeAdResultCallback(AnimationPreview.this, BuildConfig.Native_call_icon, R.layout.layout_native_small, new AdCallback() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                super.onNativeAdLoaded(nativeAd);
                                shimmerViewDialog.setVisibility(View.VISIBLE);
                                AdMob.getInstance().populateNativeAdView(AnimationPreview.this, nativeAd, frAd,shimmerViewDialog, R.layout.layout_native_small);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                frAd.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            } else {
                frAd.setVisibility(View.GONE);
            }
            CircularProgressIndicator progressBar = dialog.findViewById(R.id.progressBar);
            TextView downloadingText = dialog.findViewById(R.id.downloadingText);
            TextView downloadedText = dialog.findViewById(R.id.downloadedText);
            ImageView iconDone = dialog.findViewById(R.id.iconDone);
            ImageView iconError = dialog.findViewById(R.id.iconError);
            TextView downloadFailed = dialog.findViewById(R.id.downloadFailed);
            ImageButton closeBtn = dialog.findViewById(R.id.closeBtn);

            // The dialog starts in its downloading state; the success or failure callback swaps in
            // the done or error views and reveals the close button.
            progressBar.setVisibility(View.VISIBLE);
            downloadingText.setVisibility(View.VISIBLE);
            iconDone.setVisibility(View.GONE);
            downloadedText.setVisibility(View.GONE);
            iconError.setVisibility(View.GONE);
            downloadFailed.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
            dialog.show();

            // Download the animation
            if (MainActivity.fileDownloader != null) {
                // The download is keyed by the media URL, and its callbacks run the UI updates for
                // this dialog.
                MainActivity.fileDownloader.downloadFile(animationItem.getMediaOriginal(), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(Download download) {
                    }

                    @Override
                    public void onSuccess(Download download) { // Update UI
                        String path = download.getFile();
                        // The finished file's path must equal the path this item's URL maps to
                        // before the UI reacts, so callbacks for any other file are ignored.
                        if (path.equals(StorageHelper.getFilePath(animationItem.getMediaOriginal()))) {
                            localPath = path;
                            // Init runs only after localPath holds the downloaded file, so the
                            // players never receive the empty path.
                            Init();
                            progressBar.setVisibility(View.GONE);
                            downloadingText.setVisibility(View.GONE);
                            iconDone.setVisibility(View.VISIBLE);
                            downloadedText.setVisibility(View.VISIBLE);
                            Log.d("Charging", path);
                            // Recording the path as downloaded lets the next preview of this item
                            // skip the download through getDownloadState.
                            MainActivity.dbHelper.addDownloadState(path, true, animationItem);
                            // After success, closing only dismisses the dialog and the preview
                            // stays open; after failure, the close button below also finishes the
                            // activity.
                            closeBtn.setOnClickListener(v -> {
                                dialog.dismiss();
                                overlayBg.setVisibility(View.GONE);
                            });
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String filePath) { // In failure, delete the corresponding file
                        // The failed file is removed before the UI is updated.
                        StorageHelper.removeFile(filePath);
                        // The same path filter as in onSuccess keeps the error UI tied to this
                        // item's file.
                        if (filePath.equals(StorageHelper.getFilePath(animationItem.getMediaOriginal()))) {
                            progressBar.setVisibility(View.GONE);
                            downloadingText.setVisibility(View.GONE);
                            iconError.setVisibility(View.VISIBLE);
                            downloadFailed.setVisibility(View.VISIBLE);
                            StorageHelper.removeFile(filePath);
                            closeBtn.setOnClickListener(v -> {
                                dialog.dismiss();
                                finish();
                            });
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            // For a picked file this is the media string from the intent; otherwise it is the
            // stored local file.
            localPath= filePathExist;
            Init();
        }
        Log.d("Charging", "Path: " + localPath);
    }

    /**
     * Chooses the renderer from the item type: "image" loads a still through Glide, "gif" loads an
     * animated GIF through Glide, and any other non-null type plays through ExoPlayer. A null type
     * shows nothing, and blackImage is shown behind the two Glide cases but hidden for video.
     */
    private void Init() {
        if (animationItem.getType() != null && animationItem.getType().equals("image")) {
            blackImage.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL lets Glide keep both the source and the decoded result on
            // disk.
            Glide.with(this)
                    .load(localPath)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(gifImage);

        } else if (animationItem.getType() != null && animationItem.getType().equals("gif")) {
            blackImage.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asGif()
                    .load(localPath)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(gifImage);
        } else if (animationItem.getType() != null) {
            blackImage.setVisibility(View.INVISIBLE);
            gifImage.setVisibility(View.INVISIBLE);
            player.setMediaItem(MediaItem.fromUri(localPath));
            // REPEAT_MODE_ONE loops the single media item for as long as the preview is open.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            // prepare must come before play; a failure during playback reaches playerListener and
            // closes the activity.
            player.prepare();
            player.play();
        }
    }


    /**
     * The battery icon is tinted with a color filter so it matches the text color.
     */
    private void SetLayoutColor(int textColor) {
        hourText.setTextColor(textColor);
        dateText.setTextColor(textColor);
        batteryText.setTextColor(textColor);
        batteryIcon.setColorFilter(textColor);
    }


    /**
     * Formats the time as 24-hour HH:mm with zero padding, so 9 hours and 5 minutes becomes
     * "09:05". The date uses the FULL style, which includes the weekday name.
     */
    private void displayDateText() {
        Date currentDate = Calendar.getInstance().getTime();

        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        hourText.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute));

        // The locale comes from the language code the app has selected, in lower case, rather than
        // from the device setting.
        Locale currentLocale = new Locale(LanguageUtils.initCurrentLanguage().getCode().toLowerCase());

        String formattedDate = DateFormat.getDateInstance(DateFormat.FULL, currentLocale).format(currentDate);
        dateText.setText(formattedDate);
    }

    @Override
    protected void onDestroy() {
        zoomBtn.setVisibility(View.INVISIBLE);
        textColorBtn.setVisibility(View.INVISIBLE);
        visibilityBtn.setVisibility(View.INVISIBLE);
        doneBtn.setVisibility(View.INVISIBLE);
        closeBtn.setVisibility(View.INVISIBLE);
        videoImage.setVisibility(View.INVISIBLE);
        gifImage.setVisibility(View.INVISIBLE);
        hourText.setVisibility(View.INVISIBLE);
        dateText.setVisibility(View.INVISIBLE);
        batteryIcon.setVisibility(View.INVISIBLE);
        batteryText.setVisibility(View.INVISIBLE);
        // The listener is removed before stop and release, so a playback error during teardown
        // cannot call finish again; release frees the player's resources.
        player.removeListener(playerListener);
        player.stop();
        player.release();
        // Unregistering stops AdConfig from calling initAd or onLoadNativeFail on this destroyed
        // activity.
        AdConfig.getInstance().removePreLoadNativeListener(this);
        super.onDestroy();
    }

    /**
     * Writes every preview choice in one batch with apply(). mediaExternalUri keeps the original
     * source, mediaUri the local path and mediaType the type, and the first four keys are the same
     * ones onCreate reads back.
     */
    private void ApplyAnim() {
        editor.putString("timeSelected", timeSelected[0]);
        editor.putInt("closingMethodSelected", closingMethodSelected[0]);
        editor.putBoolean("isAnimationFit", isFit);
        editor.putInt("textColor", textColor);
        editor.putString("mediaExternalUri", animationItem.getMediaOriginal());
        editor.putString("mediaUri", localPath);
        editor.putString("mediaType", animationItem.getType());
        editor.apply();

        Toast.makeText(this, "Animation applied", Toast.LENGTH_SHORT).show();

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.apply_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        ImageButton closeBtn = dialog.findViewById(R.id.closeBtn);
        // Closing the success dialog also ends the preview.
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    private void PlayInter_ApplyFreeAnim() {
        // Subscribers skip the interstitial and apply at once.
        if (App.self().IsPremium()){
            ApplyAnim();
        } else {
            // The flag is turned off while this interstitial runs and is turned back on in
            // onNextAction.
            AdMob.getInstance().openActivityAfterShowInterAds = false;
            AdMob.getInstance().forceShowInterstitial(this, AdConfig.getInstance().Interstitial_apply_free, new AdCallback(){
                @Override
                public void onNextAction() {
                    super.onNextAction();
                    // The used interstitial is dropped and a new one requested, so the next free
                    // apply has a fresh ad. ApplyAnim runs only from onNextAction, so the settings
                    // are saved after the ad flow hands control back.
                    AdConfig.getInstance().Interstitial_apply_free = null;
                    AdConfig.getInstance().loadInterstitialApplyFree(AnimationPreview.this);
                    AdMob.getInstance().openActivityAfterShowInterAds = true;
                    ApplyAnim();
                }
            });
        }
    }

    private void ShowPopupWatchRvToUnlock() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.watch_to_unlock_premium_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        ImageButton closeBtn = dialog.findViewById(R.id.closeBtn);
        TextView contentText = dialog.findViewById(R.id.contentText);
        // Shows progress as "(rvCompleted/2)", for example "(0/2)" before any reward.
        contentText.setText(getString(R.string.watch_2_videos_or_unlock_premium_to_use_premium_theme) + " (" + rvCompleted + "/2)");
        MaterialButton watchRvBtn = dialog.findViewById(R.id.watchRvBtn);
        MaterialButton unlockPremiumBtn = dialog.findViewById(R.id.unlockPremiumBtn);

        watchRvBtn.setOnClickListener(v -> {
            // Once two rewards are earned, further taps do nothing.
            if (rvCompleted < 2){
                WatchRv(contentText);
            }
        });
        // The HIDE_SUBSCRIPTION remote flag removes the subscription button from the popup.
        unlockPremiumBtn.setVisibility(RemoteConfigUtils.getInstance().get("HIDE_SUBSCRIPTION") ? View.GONE : View.VISIBLE);
        unlockPremiumBtn.setOnClickListener(v -> App.self().ShowSubscriptionUI(this));

        closeBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void WatchRv(TextView contentText) {
        // If no rewarded ad is loaded, the tap has no effect.
        if (AdConfig.getInstance().rewardedAd != null) {
            AdMob.getInstance().forceShowRewardAd(this, AdConfig.getInstance().rewardedAd, new AdCallback() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    super.onUserEarnedReward(rewardItem);
                    // The counter and popup text update in place, and the popup stays open for the
                    // next reward.
                    rvCompleted++;
                    contentText.setText(getString(R.string.watch_2_videos_or_unlock_premium_to_use_premium_theme) + " (" + rvCompleted + "/2)");

                    // The second reward applies immediately, without reopening the apply dialog,
                    // so the time and closing values saved are whatever timeSelected and
                    // closingMethodSelected hold at that moment: the saved ones unless the
                    // dialog changed them.
                    if (rvCompleted >= 2){
                        ApplyAnim();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the reference makes later taps do nothing until AdConfig loads
                    // another rewarded ad.
                    AdConfig.getInstance().rewardedAd = null;
                    Toast.makeText(AnimationPreview.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    @Override
    public void onLoadNativeFail() {
        // The placeholder shimmer stays visible only while a theme native ad object still exists.
        if (AdConfig.getInstance().native_theme == null) {
            shimmer.setVisibility(View.GONE);
        } else {
            shimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadNativeSuccess() {
        initAd();
    }

    /**
     * The populate flag makes the ad slot fill at most once, however many times the preload
     * listener fires.
     */
    private void initAd() {
        if (populate) {
            return;
        }

        if (AdConfig.getInstance().native_theme != null) {
            if (shimmer != null) {
                shimmer.setVisibility(View.VISIBLE);
                AdMob.getInstance().populateNativeAdView(AnimationPreview.this,AdConfig.getInstance().native_theme, frAd, shimmer, R.layout.layout_native_theme);
                populate = true;
            }
        } else {
            // With no native ad available, the loading placeholder is hidden.
            shimmer.setVisibility(View.GONE);
        }
    }
}
