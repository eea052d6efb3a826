/*
 * Shows a full-screen charging animation as a separate overlay window that can appear over the
 * lock screen. onCreate registers battery and minute-tick receivers, builds window parameters,
 * inflates the animation preview layout into MainActivity.overlayView, hides its editing buttons
 * and adds it through MainActivity.windowManager. It then shows an image or GIF with Glide or
 * loops a video with ExoPlayer, as stored preferences say, and schedules an automatic close. The
 * overlay closes on a timeout, a touch, Back, a playback error or an "isOverlayVisible" false
 * notification; all but the playback error also reopen MainActivity. onDestroy undoes the
 * registrations, the pending closes and the player.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.SharedPreferencesChangeListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.LanguageUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Registered with SharedPreferencesManager in onCreate and removed in onDestroy, so visibility
 * changes sent by the overlay service can close this screen.
 */
public class OverlayLayout extends AppCompatActivity implements SharedPreferencesChangeListener {
    private TextView hourText;
    private TextView dateText;
    private TextView batteryText;
    private ImageView batteryIcon;
    private ImageView blackImage;
    private Handler handler;
    private ExoPlayer player;
    /**
     * Time of the previous touch-down on the video, in epoch milliseconds; starting at zero makes
     * the first touch's gap huge, so it is never taken as a double tap.
     */
    private long lastClickTime = 0;
    private SharedPreferences sharedPreferences;
    /**
     * Once true, the full-charge condition fails on every later broadcast, so the alarm plays at
     * most once per creation of this activity; onCreate resets it.
     */
    private boolean isRinging;
    private Ringtone ringtone;
    /**
     * Two touch-downs closer together than this many milliseconds count as a double tap.
     */
    private static final long DOUBLE_CLICK_TIME_DELTA = 300;
    /**
     * Called on each ACTION_BATTERY_CHANGED broadcast; it updates the percentage text and may
     * sound the full-charge alarm.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle battery changed event
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Scales the raw level to a percentage, e.g. level 45 on scale 50 gives 100*45/50 =
            // 90.0; the int cast below drops any fraction, so 89.6 shows as 89.
            float batteryPct = (100 * batteryLevel) / (float) batteryScale;

            batteryText.setText(String.valueOf((int) batteryPct));

            // Loads the "TrueJoy" preferences here if onCreate has not set them yet; both places
            // use the same file, so whichever runs first is kept.
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);
                }

            boolean isAlarmEnabled = sharedPreferences.getBoolean("enableAlarm", false);
            boolean isRingWhenVisible = sharedPreferences.getBoolean("ringWhenVisibleAnim", false);
            String ringTone = sharedPreferences.getString("ringTone", null);

            // The alarm needs all five conditions: exactly 100 percent, the alarm and
            // ring-while-visible options on, a stored ringtone URI, and no ringtone already
            // started by this activity.
            if (batteryPct == 100 & isAlarmEnabled & !isRinging & ringTone != null & isRingWhenVisible) {
                Uri ringtoneUri = Uri.parse(ringTone);
                ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
                Log.d("Charging","Ringtone: battery level 100");
                if (ringtone != null) {
                    // The guard becomes true only when the ringtone just obtained is not already
                    // playing, and only then is play() called.
                    if (!ringtone.isPlaying()) {
                        isRinging = true;
                    } else {
                        isRinging = false;
                    }

                    if (isRinging) {
                        Log.d("Charging","Ringtone: play");
                        ringtone.play();

                        // Stops the ringtone after 10 seconds; onDestroy also stops it if the
                        // activity ends while it still plays.
                        Handler handler = new Handler();
                        handler.postDelayed(ringtone::stop, 10000);
                    }
                }
            }
        }
    };

    /**
     * ACTION_TIME_TICK arrives once a minute, so the clock and date refresh at each minute change.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle time changed event
            displayDateText();
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            // Any playback error, such as an unreadable media URI, closes this activity and its
            // window.
            MainActivity.removeOverlay();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Charging","onCreate OverlayLayout");
        // Both receivers are paired with unregisterReceiver calls in onDestroy.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        // Clears the alarm guard so this new session can ring once at full charge.
        isRinging = false;

        // Runs MainActivity's overlay removal before MainActivity.overlayView is replaced below,
        // while any earlier overlay is still referenced there.
        MainActivity.removeOverlay();

        SharedPreferencesManager.getInstance().addListener(this);

        // Sets immersive and lock-screen flags on this activity's own window; the overlay view
        // gets its own window parameters below.
        FullScreencall();

        // Initialize and display the overlay Layout
        MainActivity.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Both branches below replace this default; they differ only in window type and in
        // FLAG_DISMISS_KEYGUARD on the older branch.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Define overlay parameters
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 overlay windows must use TYPE_APPLICATION_OVERLAY, with TYPE_PHONE
            // kept for older versions; FLAG_NOT_FOCUSABLE leaves key input such as Back to the
            // window behind, so this activity's onBackPressed can close the overlay.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                    PixelFormat.TRANSLUCENT
            );
        }

        // Centered, though the MATCH_PARENT size already makes the window fill the screen.
        params.gravity = Gravity.CENTER;

        // Inflate your overlay layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is attached straight to the window manager
        // rather than to a view hierarchy.
        MainActivity.overlayView = inflater.inflate(R.layout.activity_animation_preview, null);

        // animation preview activity items
        ImageButton closeButton = MainActivity.overlayView.findViewById(R.id.closeBtn);
        ImageButton zoomButton = MainActivity.overlayView.findViewById(R.id.zoomBtn);
        ImageButton colorButton = MainActivity.overlayView.findViewById(R.id.textColorBtn);
        ImageButton hideBatteryButton = MainActivity.overlayView.findViewById(R.id.visibilityBtn);
        ImageButton doneButton = MainActivity.overlayView.findViewById(R.id.doneBtn);
        ImageView gifImage = MainActivity.overlayView.findViewById(R.id.gifImage);
        PlayerView videoImage = MainActivity.overlayView.findViewById(R.id.videoImage);
        hourText = MainActivity.overlayView.findViewById(R.id.hourText);
        dateText = MainActivity.overlayView.findViewById(R.id.dateText);
        batteryText = MainActivity.overlayView.findViewById(R.id.batteryText);
        batteryIcon = MainActivity.overlayView.findViewById(R.id.batteryIcon);
        blackImage = MainActivity.overlayView.findViewById(R.id.blackImage);

        // The preview layout's editing controls are hidden, leaving only the media, clock and
        // battery readout visible.
        zoomButton.setVisibility(View.INVISIBLE);
        colorButton.setVisibility(View.INVISIBLE);
        hideBatteryButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);

        // The player is created for every session, even when an image or GIF is shown, and is
        // released in onDestroy.
        player = new ExoPlayer.Builder(getApplicationContext()).build();
        // No playback controls are shown; touches on the video view go to the listener set at the
        // end of this method.
        videoImage.setUseController(false);
        videoImage.setPlayer(player);
        player.addListener(playerListener);

        // Fills the clock and date at once instead of waiting up to a minute for the first time
        // tick.
        displayDateText();

        // full-screen layout
        MainActivity.overlayView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        MainActivity.overlayView.setVisibility(View.VISIBLE);
        // Attaches the view as its own window above other apps; TYPE_APPLICATION_OVERLAY needs the
        // draw-over-other-apps permission for this.
        MainActivity.windowManager.addView(MainActivity.overlayView, params);

        if (sharedPreferences == null)
            sharedPreferences = getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);

        // Defaults when unset: media type "gif", an empty URI, a one-minute timeout and closing
        // method 0 (single tap).
        String mediaType = sharedPreferences.getString("mediaType","gif");
        String mediaUri = sharedPreferences.getString("mediaUri","");
        String timeSelected = sharedPreferences.getString("timeSelected","1 minute");
        int closingMethodSelected = sharedPreferences.getInt("closingMethodSelected", 0);

        // Every timeout below posts to this handler, whose pending callbacks onDestroy cancels so
        // a close cannot run after the activity is gone.
        handler = new Handler();

        // Close the overlay automatically after the selected time
        if (timeSelected.equals("10 seconds")) {
            // Only "10 seconds", "30 seconds" and "1 minute" schedule a close (10000, 30000 or
            // 60000 ms); any other stored value leaves the overlay open until another close path
            // fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.removeOverlay();
                    finish();
                    startNewActivity(OverlayLayout.this, MainActivity.class);
                }
            },10000);
        }  else if (timeSelected.equals("30 seconds")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.removeOverlay();
                    finish();
                    startNewActivity(OverlayLayout.this, MainActivity.class);
                }
            },30000);
        }  else if (timeSelected.equals("1 minute")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.removeOverlay();
                    finish();
                    startNewActivity(OverlayLayout.this, MainActivity.class);
                }
            },60000);
        }

        // An empty URI skips both Glide branches, and so does any type other than "image" or
        // "gif"; those cases fall to the video branch.
        if (mediaType.equals("image") && !mediaUri.isEmpty()) {
            // blackImage and gifImage are shown together for Glide content and hidden together for
            // video.
            blackImage.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext())
                    .load(mediaUri)
                    .into(gifImage);
        } else if (mediaType.equals("gif") && !mediaUri.isEmpty()) {
            blackImage.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.VISIBLE);
            // asGif decodes the file as an animation, and DiskCacheStrategy.ALL caches it on disk,
            // while the plain image branch keeps Glide's default caching.
            Glide.with(getApplicationContext())
                    .asGif()
                    .load(mediaUri)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(gifImage);
        } else {
            Log.d("Charging","This: "+ mediaUri);
            blackImage.setVisibility(View.INVISIBLE);
            gifImage.setVisibility(View.INVISIBLE);
            player.setMediaItem(MediaItem.fromUri(mediaUri));
            // REPEAT_MODE_ONE loops the single video until the overlay closes.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.prepare();
            player.play();
        }

        // One stored colour tints the clock, date, percentage and battery icon alike, white when
        // unset.
        int color = sharedPreferences.getInt("textColor", Color.WHITE);

        hourText.setTextColor(color);
        dateText.setTextColor(color);
        batteryText.setTextColor(color);
        batteryIcon.setColorFilter(color);

        boolean isBatteryHidden = sharedPreferences.getBoolean("hideBatteryPercentage", false);

        // Hiding removes both the number and the icon; INVISIBLE keeps their space in the layout.
        if (isBatteryHidden) {
            batteryText.setVisibility(View.INVISIBLE);
            batteryIcon.setVisibility(View.INVISIBLE);
        } else {
            batteryText.setVisibility(View.VISIBLE);
            batteryIcon.setVisibility(View.VISIBLE);
        }

        // Fit, the default, shows the whole frame; otherwise video zooms and images center-crop to
        // fill the screen, cutting off edges.
        boolean isFit = sharedPreferences.getBoolean("isAnimationFit", true);

        if (isFit) {
            videoImage.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            videoImage.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Method 0 closes on any single touch-down, method 1 only on a second touch-down within
        // 300 ms, and other values never close by touch; returning true consumes every event.
        videoImage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long clickTime = System.currentTimeMillis();
                // Example: touch-downs at 1000 ms and 1200 ms are 200 ms apart, under 300, so the
                // second is a double tap; a 400 ms gap would count as single.
                if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                    // Double click detected
                    if (closingMethodSelected == 1) {
                        FinishThisOverlay(v);
                    }
                } else {
                    if (closingMethodSelected == 0) {
                        FinishThisOverlay(v);
                    }
                }
                // Updated on every touch-down, so a third quick tap is measured against the
                // second.
                lastClickTime = clickTime;
            }
            return true;
        });
    }

    /**
     * Close path for touches: runs MainActivity's overlay removal, finishes this activity and
     * starts MainActivity from the touched view's context.
     */
    private void FinishThisOverlay(View v) {
        MainActivity.removeOverlay();
        finish();
        startNewActivity(v.getContext(), MainActivity.class);
    }

    /**
     * Hides the navigation bar in sticky immersive mode and lets this window wake the screen and
     * show over the lock screen; from Android 8.0 it also asks the keyguard to dismiss.
     */
    public void FullScreencall() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(
                    Context.KEYGUARD_SERVICE);
            // requestDismissKeyguard takes an activity; the null callback means the outcome is not
            // observed.
            keyguardManager.requestDismissKeyguard(OverlayLayout.this, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.d("Charging","onDestroy OverlayLayout");
        // Cleanup mirrors onCreate: receivers, the preferences listener, pending timeouts and the
        // player.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(timeReceiver);
        SharedPreferencesManager.getInstance().removeListener(this);

        // A null token removes every pending callback on this handler, so no timeout fires after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        player.removeListener(playerListener);
        player.stop();
        // release() frees the player, which must not be used afterwards.
        player.release();

            // Stops a full-charge alarm still inside its 10-second play window.
            if (ringtone != null && ringtone.isPlaying()) {
                Log.d("Charging","Ringtone: stop");
                ringtone.stop();
            }
        super.onDestroy();
    }

    @Override
    public void onSharedPreferencesChanged(String key, boolean newValue) {
        // Only "isOverlayVisible" is acted on, and only a false value closes the overlay; a true
        // value changes nothing here.
        if (key.equals("isOverlayVisible")) {
            Log.d("Charging","finish OverlayLayout");
            if (!newValue) {
                MainActivity.removeOverlay();
                finish();
                startNewActivity(OverlayLayout.this, MainActivity.class);
            }
        }
    }

    public void startNewActivity(Context context, Class<?> cls) {
        Intent myIntent = new Intent(context, cls);
        // Builds an explicit intent for cls and starts it from the given context with no extra
        // flags or extras.
        context.startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {
        // Closes the overlay and opens MainActivity before the default Back handling, which
        // finishes this activity as well.
        MainActivity.removeOverlay();
        finish();
        startNewActivity(OverlayLayout.this, MainActivity.class);
        super.onBackPressed();
    }

    private void displayDateText() {
        Date today = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Zero-pads a 24-hour clock to two digits, e.g. 9:05 in the evening becomes "21:05".
        String formattedHour = String.format("%02d", hour);
        String formattedMinute = String.format("%02d", minute);

        hourText.setText(formattedHour+":"+formattedMinute);

        // Full date in the app's current language
        final String fullDate = DateFormat.getDateInstance(DateFormat.FULL, new Locale(LanguageUtils.initCurrentLanguage().getCode().toLowerCase())).format(today);

        // The FULL style writes out the weekday and month in the app's current language, whose
        // code is lowercased before the Locale is built.
        dateText.setText(fullDate);
    }
}
