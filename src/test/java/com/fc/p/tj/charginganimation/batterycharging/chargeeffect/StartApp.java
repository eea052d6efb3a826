/*
 * Walks the first run from the manifest's launch intent through the splash, language, onboarding
 * and grant-permission screens to MainActivity. It saves a picture of each screen on the way. A
 * local HTTP server answers media requests from stubs/media. Each screen is built from the intent
 * the previous one started, then advanced by clicking its button. The overlay grant is answered by
 * switching ShadowSettings to granted before returning RESULT_OK. The server is stopped in the
 * finally block, even when a step fails.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start: the host's part only. Serves stubs/media on 127.0.0.1:8765, launches the manifest's
 * launcher activity with the real App, walks the first run and saves a PNG of each screen under
 * target/screens/. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void firstRun() throws Exception {
        // Listens only on the loopback address at port 8765; backlog 0 leaves the queue length to
        // the system default.
        HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        media.createContext("/", exchange -> {
            // Only the last path segment is kept, so a request for /a/b/neon_3.png is served from
            // stubs/media/neon_3.png, whatever directories it names.
            File file = new File("stubs/media", new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        media.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = start(launch);
            save(splash, "1-splash");
            // Six seconds of looper time pass, so any delayed step the splash posted within that
            // window runs and starts the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            Activity language = start(next());
            save(language, "2-language");
            language.findViewById(R.id.iv_done).performClick();

            Activity onBoarding = start(next());
            save(onBoarding, "3-onboarding");
            onBoarding.findViewById(R.id.skipBtn).performClick();

            Activity grant = start(next());
            save(grant, "4-grant-permission");
            grant.findViewById(R.id.grantBtn).performClick();
            Intent request = shadowOf(grant).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
            // The grant is switched on before the result is delivered, so the screen sees the
            // permission as granted when it handles RESULT_OK.
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(grant).receiveResult(request, Activity.RESULT_OK, null);

            Activity main = start(next());
            save(main, "5-main");
        } finally {
            media.stop(0);
        }
    }

    private static Intent next() {
        // Idling first lets starts posted by the last click reach the queue. The test fails with a
        // message if no screen was started.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so any screen in the flow can be
        // built. The intent is passed on so its extras reach the screen.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 1233 by 2673 pixels is 411dp by 891dp at the xxhdpi density of 3, matching the @Config
        // qualifiers.
        int w = 1233, h = 2673;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        // Twenty rounds give about 1 s of real sleep, for work on other threads. They also give 1
        // s of looper time, for the results posted back to the main thread.
        for (int i = 0; i < 20; i++) {
            // Lets images that load in the background (Glide) arrive before the picture is taken.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens if it does not exist yet, so the first save does not fail.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + out.getAbsolutePath());
    }
}
