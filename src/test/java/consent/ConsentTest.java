/*
 * CountryDetector turns a country code into a language code, using the SIM country first and
 * falling back to the network country when the SIM country is empty. For example, a SIM country of
 * "fr" gives "fr", while a network country of "jp" gives "ja".
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void languageComesFromTheSimCountryElseTheNetworkCountry() {
        Context ctx = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("fr");
        shadowOf(tm).setNetworkCountryIso("jp");
        assertEquals("fr", new CountryDetector(ctx).getLanguageCode());
        shadowOf(tm).setSimCountryIso("");
        assertEquals("ja", new CountryDetector(ctx).getLanguageCode());
    }
}
