/*
 * AppConfig.decrypt and Preferences.decryptDes both return their input unchanged when they cannot
 * decrypt it, whether the key is too short or the key is long enough but the text does not decrypt
 * under it.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import static org.junit.Assert.assertEquals;

import app.pager.Preferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void decryptReturnsItsInputWhenItCannotDecrypt() {
        assertEquals("plain text", AppConfig.decrypt("short", "plain text"));
        assertEquals("bm90IGRlcw==", AppConfig.decrypt("long enough key", "bm90IGRlcw=="));
    }

    @Test
    public void decryptDesReturnsItsInputWhenItCannotDecrypt() {
        assertEquals("plain text", Preferences.decryptDes("short", "plain text"));
        assertEquals("bm90IGRlcw==", Preferences.decryptDes("long enough key", "bm90IGRlcw=="));
    }
}
