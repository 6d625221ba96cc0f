package com.elredor.babydiet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.api.ApiService;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.view.main.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.RecipeServer;

/**
 * Runs the app under Robolectric against the stand-in server, which starts before ApiRetrofit
 * first reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static RecipeServer server = start(0);

    private static RecipeServer start(int port) {
        try {
            RecipeServer started = new RecipeServer(port);
            System.setProperty("babydiet.server", started.address());
            return started;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the action while nothing listens at the server's address, then starts a new server there. */
    protected static void withServerDown(Runnable action) {
        server.stop();
        try {
            action.run();
        } finally {
            server = start(URI.create(server.address()).getPort());
        }
    }

    /** Runs the main looper, where replies arrive, until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps a launcher tab not opened yet and returns the view of the page that it adds. */
    protected static View openTab(MainActivity activity, int tab) {
        int before = activity.getSupportFragmentManager().getFragments().size();
        activity.findViewById(tab).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == before + 1);
        return activity.getSupportFragmentManager().getFragments().get(before).getView();
    }

    /** Signs the phone in through the app's ApiService and stores its token as the login dialog does. */
    protected static String login(String phone) {
        ApiService api = ApiRetrofit.getInstance().getApiService();
        api.getcode(phone).toBlocking().first();
        String token = api.login(phone, server.lastCode(phone), "", "", "", "", "", "", "", "", "")
                .toBlocking().first().getInfo().getUserToken();
        SharedUtil.putString("userID", token);
        return token;
    }
}
