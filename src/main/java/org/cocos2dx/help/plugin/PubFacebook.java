/*
 * Manages Facebook login, the user's profile picture and game-request invites. It keeps token,
 * user id and picture paths in the SharedPreferences file "pub_config_1" so they survive restarts.
 * The constructor initializes the SDK, registers the login callback, refreshes the token and
 * reloads saved fields. A successful login stores the user id, then asks the Graph API for a
 * 256x256 picture URL and downloads the picture on a background thread into the cache directory,
 * publishing its path on the UI thread. An invite asked for while logged out is remembered and
 * sent after the next successful login.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class PubFacebook
{
    Activity activity = null ;
    CallbackManager callbackManager ;
    GameRequestDialog requestDialog ;
    public PubFacebook( Activity act )
    {
        activity = act ;
        // SDK initialization comes before creating the callback manager and dialog that depend on
        // it.
        FacebookSdk.sdkInitialize(activity);
        callbackManager = CallbackManager.Factory.create();
        requestDialog = new GameRequestDialog(activity);
        // The game-request callbacks are empty, so the outcome of an invite is never observed
        // here.
        requestDialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    public void onSuccess(GameRequestDialog.Result result) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error)
                    {
                    }
                }
        );

        // mCallBackManager and mCallBack are field initializers, so both are already set here even
        // though they are declared further down.
        LoginManager.getInstance().registerCallback( mCallBackManager , mCallBack ) ;

        // The refresh is asynchronous, so of_is_logining may still see the old token right after
        // construction.
        AccessToken.refreshCurrentAccessTokenAsync() ;

        // Restores the four saved strings; ii_login_state is not saved and starts at 0 on every
        // run.
        of_load_info() ;

    }

    public void of_login()
    {
        Log.d("ori_ad_facebook", "PubFacebook.of_login()" );

        // The result arrives in mCallBack, but only after the host forwards onActivityResult to
        // this class.
        LoginManager.getInstance().logInWithReadPermissions(  activity  ,
                Arrays.asList("public_profile", "user_friends" , "user_birthday" , "email"  ));
    }

    /**
     * Clears the in-memory login fields and persists the empty values; any picture file in the
     * cache directory stays.
     */
    public void of_logout()
    {
        Log.d("ori_ad_facebook", "PubFacebook.of_logout()" );

        LoginManager.getInstance().logOut();
        ii_login_state = 0 ;
        is_token = "" ;
        is_user_id = "" ;
        is_user_pic_path_local = "" ;
        is_user_pic_server = "" ;
        of_save_info();
    }

    /**
     * Reads the SDK's current token, not ii_login_state or is_user_id: returns 1 for an unexpired
     * token with a non-empty user id, otherwise 0.
     */
    public int of_is_logining()
    {
        int li = 0;
        AccessToken ac_token = AccessToken.getCurrentAccessToken() ;
        if ( ac_token != null && !ac_token.isExpired())
        {
            String as_user_id_tmp = ac_token.getUserId() ;
            if ( as_user_id_tmp.length() > 0 )
            {
                li = 1 ;
            }
        }

        return li ;
    }

    private CallbackManager mCallBackManager = CallbackManager.Factory.create();
    /**
     * Values set in this class: 0 not logged in or logged out, 1 success, 2 error, 3 cancelled.
     */
    int ii_login_state = 0 ;

    /**
     * Set by of_invite when a login must come first; every login outcome clears it, so a failed or
     * cancelled login leaves no invite pending.
     */
    boolean ib_need_invite_when_logined = false ;
    public String is_token = "" ;
    public String is_user_id = "" ;
    public String is_user_pic_path_local = "" ;
    public String is_user_pic_server = "" ;

    /**
     * Only mCallBackManager gets the result; without this call mCallBack never fires.
     */
    public void onActivityResult( int requestCode, int resultCode, Intent data)
    {
        mCallBackManager.onActivityResult(requestCode, resultCode, data);
    }

    FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>()
    {
        @Override
        public void onSuccess(LoginResult loginResult)
        {
            Log.d("ori_ad_facebook", "PubFacebook.onSuccess()" );

            // The token is kept in memory here and persisted only when of_login_succ_post finds a
            // user id and saves.
            is_token = loginResult.getAccessToken().getToken() ;
            of_login_succ_post( loginResult );


            // The state is set after the picture request has started; that request finishes later.
            ii_login_state = 1 ;

            if ( ib_need_invite_when_logined )
            {
                ib_need_invite_when_logined = false ;
                // Invite is shown only after a login succeeds, using the flag set by of_invite.
                of_invite_do();
            }
        }
        @Override
        public void onCancel()
        {
            Log.d("ori_ad_facebook", "PubFacebook.onCancel()" );

            ii_login_state = 3 ;

            ib_need_invite_when_logined = false ;
        }
        @Override
        public void onError(FacebookException exception)
        {
            Log.d("ori_ad_facebook", "PubFacebook.onError()" );

            ii_login_state = 2 ;

            ib_need_invite_when_logined = false ;
        }
    };

    public void of_invite()
    {
        Log.d("ori_ad_facebook", "PubFacebook.of_invite()" );

        if ( of_is_logining() != 1 )
        {
            ib_need_invite_when_logined = true ;

            of_login();
        }
        else
        {
            of_invite_do();
        }
    }

    /**
     * Shows the dialog at once with a fixed message, without checking login; of_invite does that
     * check.
     */
    public void of_invite_do()
    {
        Log.d("ori_ad_facebook", "PubFacebook.of_invite_do()" );

        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage("Come play this level with me.")
                .build();
        requestDialog.show(content);
    }


    /**
     * Network and file work run on a new thread per call; any exception is printed and nothing is
     * retried.
     */
    public void of_down_pic( final String as_user_id )
    {
        Runnable r1 = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                   of_down_pic_do( as_user_id );
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        new Thread(r1).start() ;
    }

    public String of_get_user_pic()
    {
        String ls_ret;
        try
        {
            ls_ret = is_user_pic_path_local;
            File f = new File(ls_ret);
            // A file of 100 bytes or less, e.g. an 80-byte partial write, counts as missing and
            // gives "".
            if (f.exists() && f.isFile() && f.length() > 100)
            {
                return ls_ret;
            } else
            {
                ls_ret = "";
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            ls_ret = "";
        }
        return ls_ret;
    }

    public void of_down_pic_do( final String as_user_id) throws Exception
    {
        // Needs a stored picture URL of at least 10 characters; otherwise nothing is downloaded.
        if ( this.is_user_pic_server.length() >= 10 )
        {
            String ls_url = this.is_user_pic_server ;
            // One file per user id, so a repeat download for the same user overwrites it.
            String filename = "facebook_" + as_user_id + ".png";
            final String filePath = activity.getCacheDir().getPath() + "/" + filename;
            URL url = new URL(ls_url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Only a 3-second connect timeout is set; reading has no timeout.
            connection.setConnectTimeout(3000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            Bitmap bitmap;
            try (InputStream inputStream = connection.getInputStream())
            {
                // If the response is not a decodable image, bitmap is null and compress throws,
                // which of_down_pic prints.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
            finally
            {
                connection.disconnect();
            }

            try (FileOutputStream out = new FileOutputStream(filePath))
            {
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            }

            // The fields are saved on the main thread, as logout does, and only for the user who
            // is still logged in.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if ( as_user_id.equals(is_user_id) )
                    {
                        is_user_pic_path_local = filePath ;
                        of_save_info();
                    }
                }
            });
        }
    }

    public void of_login_succ_post(LoginResult ob )
    {
        AccessToken ac_token = AccessToken.getCurrentAccessToken() ;
        if ( ac_token != null && !ac_token.isExpired())
        {
            // The user id comes from the SDK's current token, not from the LoginResult argument.
            this.is_user_id = ac_token.getUserId() ;

            if ( this.is_user_id.length() > 0 )
            {
                // Token and user id are saved before the picture lookup, so they persist even if
                // that request fails.
                of_save_info();

                final Bundle parameters = new Bundle();
                // With redirect false the Graph API returns JSON holding data.url instead of the
                // image bytes.
                parameters.putBoolean("redirect" , false );
                parameters.putString("height" , "256" );
                parameters.putString("type" , "normal" );
                parameters.putString("width" , "256" );


                GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + this.is_user_id +  "/picture", parameters, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if ( response != null )
                        {
                            if ( response.getError() == null )
                            {
                                JSONObject responseJsonObject = response.getJSONObject() ;

                                if ( responseJsonObject != null )
                                {
                                    try
                                    {
                                        String avatarUrl = responseJsonObject.getJSONObject("data").getString("url");
                                        is_user_pic_server = avatarUrl ;
                                        // The download reads is_user_id as it is when the response
                                        // arrives; saving here persists the URL before the
                                        // download's own save.
                                        of_down_pic(is_user_id);
                                        of_save_info();
                                    }
                                    catch ( Exception e )
                                    {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                });
                graphRequest.executeAsync();
            }
        }
    }




    /**
     * Always writes all four fields together; commit writes synchronously on the calling thread.
     */
    public void of_save_info()
    {
        String save_name = "pub_config_1";

        SharedPreferences sh = activity.getSharedPreferences( save_name , Context.MODE_PRIVATE );
        SharedPreferences.Editor shedit = sh.edit();

        shedit.putString("facebook_current_token", this.is_token);
        shedit.putString("facebook_current_user_id", this.is_user_id);
        shedit.putString("facebook_current_user_pic_path_local", this.is_user_pic_path_local);
        shedit.putString("facebook_current_user_pic_server", this.is_user_pic_server);
        shedit.commit();
    }

    /**
     * Missing keys load as empty strings, the same values logout stores.
     */
    public void of_load_info()
    {
        String save_name = "pub_config_1";
        SharedPreferences sh = activity.getSharedPreferences(save_name, Context.MODE_PRIVATE);

        this.is_token = sh.getString("facebook_current_token", "");
        this.is_user_id = sh.getString("facebook_current_user_id", "");
        this.is_user_pic_path_local = sh.getString("facebook_current_user_pic_path_local", "");
        this.is_user_pic_server = sh.getString("facebook_current_user_pic_server", "");
    }

}
