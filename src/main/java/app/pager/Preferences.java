/*
 * Holds app-wide state in static fields shared by all code that uses the class: a fragment
 * reference, wallpaper and gif lists, paging counters, status flags, a token and timeout and retry
 * settings. It also offers a helper that DES-decrypts Base64 text.
 */
package app.pager;

import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Preferences implements Serializable {

    public static app.screens.CategoryListFragment adapter = null;

    public static java.util.ArrayList<app.models.FavouriteWallpaper> wallpapers = new ArrayList<app.models.FavouriteWallpaper>();
    public static java.util.ArrayList<app.models.Wallpaper> gifs = new ArrayList<app.models.Wallpaper>();


    public static int pageIndex = 0;
    public static int pageCount = 0;
    public static Boolean isReady = false;
    public static Boolean isPaused = false;


    public static String token = "";
    public static Boolean isActive = true;
    public static Boolean isVisible = true;

    public static int timeoutSeconds = 15;
    public static int retryCount = 0;

    // Returns the input unchanged if it cannot be decrypted
    public static String decryptDes(String key, String defaultInput) {
        // Seeding the result with the input means any failure below returns it untouched.
        String value = defaultInput;
        try {
            // DESKeySpec reads the first 8 bytes of the key and throws if there are fewer, which
            // also ends in the input being returned.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            byte[] encrypedPwdBytes = Base64.decode(value, Base64.DEFAULT);

            // The bare "DES" name takes the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypedValueBytes = (cipher.doFinal(encrypedPwdBytes));

            // The bytes are turned into text with the platform's default charset.
            value = new String(decrypedValueBytes);
        } catch (Exception e) {
        }

        return value;
    }
}
