package com.menu.maker.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import menuserver.MenuServer;
import org.robolectric.RuntimeEnvironment;

/** Steps the job tests share: waiting on the main looper, the server's call log, sign-in and test data. */
public final class JobSteps {
    private JobSteps() {
    }

    /** Runs the main looper, letting background work and the server's answers arrive, until done (~10 s real time). */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** Advances the main looper by the given time in 50 ms steps. */
    public static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The server calls answered after the first `from` of its (JVM-wide) log, as "endpoint status" (a copy: the server adds to the log meanwhile). */
    public static List<String> answeredSince(int from) {
        List<String> log = new ArrayList<>(MenuServer.log());
        return log.subList(Math.min(from, log.size()), log.size());
    }

    /** The next started activity of the given class, consuming it and any started before it. */
    public static Intent started(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** A paying user (ad-free), who may make a QR menu of any design. */
    public static void makePro() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putBoolean("is_purchase_ad_free", true).commit();
    }

    /** The Google sign-in stand-in signs in this account (menumaker.signin.email), as the QR jobs need. */
    public static void googleSignIn(String email) {
        System.setProperty("menumaker.signin.email", email);
        try {
            GoogleSignIn.signInFromSetting(RuntimeEnvironment.getApplication());
        } finally {
            System.clearProperty("menumaker.signin.email");
        }
    }

    /** A file of the stand-in's template data. */
    public static JsonObject data(String path) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/templates", path)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The json ids of a catalog's templates in the data, in order. */
    public static List<Integer> templateIds(int catalogId) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int jsonId = 10000; jsonId < 10100; jsonId++) {
            if (Files.exists(Paths.get("stubs/server/data/templates", jsonId + ".json"))
                    && data(jsonId + ".json").get("catalog_id").getAsInt() == catalogId) {
                ids.add(jsonId);
            }
        }
        return ids;
    }

    /** A blank PNG of the given size in the app's cache folder. */
    public static File png(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
