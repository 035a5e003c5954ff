/*
 * Tests the Facebook login, invite and logout paths of PubFacebook against a local HTTP server set
 * as the Graph address. The login screen is answered through the activity shadow with a token and
 * a user id. After a successful login the user's picture address is fetched, the picture is saved
 * into the cache directory, and the token, user id and picture path go to preferences, from which
 * a new PubFacebook reads them back. The download runs off the main thread, so tests wait with
 * idleUntil until of_get_user_pic returns a path.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.cocos2dx.cpp.AppTestBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode, so that createBitmap and compress produce a real PNG for the server to
 * send.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PubFacebookTest extends AppTestBase {
    private HttpServer graph;

    /** A Graph server on this machine: user 1001's picture address, and the picture. */
    @Before
    public void startGraphServer() throws Exception {
        // The picture the server returns for user 1001.
        Bitmap picture = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Bound to a free loopback port, and base is built from the port actually given.
        graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + graph.getAddress().getPort();
        graph.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only two paths answer: the user's picture request returns JSON whose data.url points
            // back at this server, and that url returns the PNG; every other path gets 404 with no
            // body (length -1).
            byte[] body = path.equals("/1001/picture")
                    ? ("{\"data\":{\"url\":\"" + base + "/pictures/1001.png\"}}").getBytes()
                    : path.equals("/pictures/1001.png") ? png.toByteArray() : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        graph.start();
        // Set before the test body runs, so every Graph request goes to this server.
        FacebookSdk.graphUrl = base;
    }

    @After
    public void stopGraphServer() {
        graph.stop(0);
    }

    private void loginScreenReturns(int resultCode, String token, String userId) {
        Intent screen = shadowOf(activity).getNextStartedActivity();
        // The login starts an activity with the login action, and the returned data hands back the
        // token and user id as that screen's result.
        assertEquals(LoginManager.ACTION_LOGIN, screen.getAction());
        Intent data = new Intent().putExtra(LoginManager.EXTRA_TOKEN, token).putExtra(LoginManager.EXTRA_USER_ID, userId);
        shadowOf(activity).receiveResult(screen, resultCode, data);
    }

    private void login() throws Exception {
        DreamPub._facebook.of_login();
        loginScreenReturns(Activity.RESULT_OK, "token-1001", "1001");
        // Waits until the downloaded picture's path appears, which comes after the login's Graph
        // requests.
        idleUntil(() -> DreamPub._facebook.of_get_user_pic().length() > 0);
    }

    @Test
    public void loginSavesTheUserAndDownloadsThePicture() throws Exception {
        login();
        PubFacebook facebook = DreamPub._facebook;
        // After a successful login both of_is_logining and ii_login_state are 1.
        assertEquals(1, facebook.of_is_logining());
        assertEquals(1, facebook.ii_login_state);
        String picture = new File(activity.getCacheDir(), "facebook_1001.png").getPath();
        assertEquals(picture, facebook.of_get_user_pic());
        SharedPreferences saved = activity.getSharedPreferences("pub_config_1", Context.MODE_PRIVATE);
        assertEquals("token-1001", saved.getString("facebook_current_token", ""));
        assertEquals("1001", saved.getString("facebook_current_user_id", ""));
        assertEquals(picture, saved.getString("facebook_current_user_pic_path_local", ""));

        // A new PubFacebook gets the user, the token and the picture path back from the
        // preferences alone.
        PubFacebook reborn = new PubFacebook(activity);
        assertEquals("token-1001", reborn.is_token);
        assertEquals("1001", reborn.is_user_id);
        assertEquals(picture, reborn.of_get_user_pic());
    }

    @Test
    public void inviteLogsInFirstThenShowsTheRequestDialog() throws Exception {
        // Not logged in yet, so of_invite starts the login first and the request dialog opens only
        // after the login result; the second invite, already logged in, opens the dialog directly.
        DreamPub._facebook.of_invite();
        loginScreenReturns(Activity.RESULT_OK, "token-1001", "1001");
        assertEquals(GameRequestDialog.ACTION_GAME_REQUEST, shadowOf(activity).getNextStartedActivity().getAction());
        DreamPub._facebook.of_invite();
        assertEquals(GameRequestDialog.ACTION_GAME_REQUEST, shadowOf(activity).getNextStartedActivity().getAction());
        // Waits for the download the login started, so it finishes before the server is stopped.
        idleUntil(() -> DreamPub._facebook.of_get_user_pic().length() > 0);
    }

    @Test
    public void cancelledOrFailedLoginShowsNoDialog() {
        DreamPub._facebook.of_invite();
        loginScreenReturns(Activity.RESULT_CANCELED, null, null);
        // A cancel leaves state 3; OK with no token leaves state 2 and not logged in; neither of
        // them opens the dialog.
        assertEquals(3, DreamPub._facebook.ii_login_state);
        assertNull(shadowOf(activity).getNextStartedActivity());

        DreamPub._facebook.of_invite();
        loginScreenReturns(Activity.RESULT_OK, null, null);
        assertEquals(2, DreamPub._facebook.ii_login_state);
        assertEquals(0, DreamPub._facebook.of_is_logining());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSavedUser() throws Exception {
        login();
        // Logout keeps the four saved keys and sets each one to an empty string.
        DreamPub._facebook.of_logout();
        assertEquals(0, DreamPub._facebook.of_is_logining());
        SharedPreferences saved = activity.getSharedPreferences("pub_config_1", Context.MODE_PRIVATE);
        for (String key : saved.getAll().keySet()) {
            assertEquals("", saved.getString(key, null));
        }
        assertEquals(4, saved.getAll().size());
    }

    @Test
    public void userPictureMustBeAFileOfMoreThan100Bytes() throws Exception {
        PubFacebook facebook = DreamPub._facebook;
        // of_get_user_pic gives an empty string for a missing file, for a file of exactly 100
        // bytes and for a directory.
        facebook.is_user_pic_path_local = new File(activity.getCacheDir(), "missing.png").getPath();
        assertEquals("", facebook.of_get_user_pic());
        File small = new File(activity.getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(small)) {
            out.write(new byte[100]);
        }
        facebook.is_user_pic_path_local = small.getPath();
        assertEquals("", facebook.of_get_user_pic());
        facebook.is_user_pic_path_local = activity.getCacheDir().getPath();
        assertEquals("", facebook.of_get_user_pic());
    }
}
