/*
 * Holds app-wide static settings that the screens share: ad unit ids, preference file names, share
 * text, fragment and activity tags, the refresh broadcast action and the video folder name. It
 * also offers three helpers: DES decryption of Base64 text with a string key, the music server
 * base URL from string resources, and a check for a connected active network. None of the fields
 * is final, so any caller can read or overwrite them at run time.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import com.nostra13.universalimageloader.core.ImageLoader;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class AppConfig {

    public static String developerPageUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_AD_UNIT_ID";
    public static String secondaryAdUnitId = "YOUR_SECONDARY_AD_UNIT_ID";
    public static String tertiaryAdUnitId = "YOUR_TERTIARY_AD_UNIT_ID";
    public static String nativeAdId = "YOUR_NATIVE_AD_UNIT_ID";
    public static Uri currentUri;
    public static String appName = "Santa Claus Video Call";
    public static String addUserTag = "Add_User";
    /**
     * Name of the SharedPreferences file that OpningAct opens in private mode; the call and chat
     * policy flags are kept there.
     */
    public static String prefsName = "My_Pref";
    public static String recordPrefsName = "Record_Pref";
    /**
     * OpningAct appends the package name to this text when it builds the share intent.
     */
    public static String shareText = "Ha Ha Ha!! Santa Claus Video Call, Wallpaper and Ringtone check out this app at: https://play.google.com/store/apps/details?id=";
    public static String charset = "UTF-8";
    /**
     * Used for both the key factory and the cipher in decrypt, so the two always agree on the
     * algorithm.
     */
    public static String cipherAlgorithm = "DES";

    /**
     * Image loader singleton, taken when this class first loads; the library needs init with a
     * configuration before it can display any image.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * OpningAct passes several of these tags to replaceFragment, where each is both the fragment
     * tag and the back-stack entry name.
     */
    public static String userContactTag = "UserContactFrgmnt";
    public static String conversationTag = "ConversationFrgmnt";
    public static String setTimeTag = "SetTimeFrgmnt";
    public static String mainWallpaperTag = "MainWlpAct";
    public static String wallByCategoryTag = "WallByCatFrgmnt";
    public static String wallTag = "WallFrgmnt";
    public static String gifWallpaperTag = "GIFWlpAct";
    public static String wallDetailsTag = "WallDetailsFrgmnt";
    public static String gifDetailsTag = "GIFsDetailsWlpFrgmnt";
    public static String favouriteWallpaperTag = "FavouriteWlpAct";
    public static String saveFullVideoTag = "SaveFullVdoAct";
    public static String recentTag = "RecentAct";
    public static String settingTag = "SettingAct";
    /**
     * Local broadcast sent when a contact is saved; the callers list reloads on it.
     */
    public static String refreshAction = "ContactAdded";
    /**
     * Folder under Movies that the saved-calls grid lists.
     */
    public static String VIDEO_FOLDER = "Santa Video Call";

    /**
     * Builds a DES key from the key string's UTF-8 bytes, Base64-decodes the input and decrypts
     * it. DESKeySpec reads the first 8 key bytes, so a shorter key throws. That failure and any
     * other (bad Base64, wrong key, bad padding) is caught and returns toDecrypt unchanged, so a
     * caller cannot tell a failure from plain input.
     */
    public static String decrypt(String Key, String toDecrypt) {

        try {
            DESKeySpec keySpec = new DESKeySpec(Key.getBytes(charset));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(cipherAlgorithm);
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] encrypedPwdBytes = Base64.decode(toDecrypt, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);

            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] decrypedValueBytes = (cipher.doFinal(encrypedPwdBytes));
            String decrypedValue = new String(decrypedValueBytes);
            return decrypedValue;
        } catch (Exception e) {
            return toDecrypt;
        }
    }


    /**
     * The music server's base URL (a setting); its API paths are appended to it.
     */
    public static String getBaseUrl(Context ctx) {
        return ctx.getString(R.string.music_base_url);
    }

    /**
     * True only when an active network exists and reports connected; with no active network
     * getActiveNetworkInfo gives null, so the result is false.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
