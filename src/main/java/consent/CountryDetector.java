package consent;

import android.content.Context;
import android.icu.util.ULocale;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Finds the user's country (SIM, else network, else the device's locale) and the language most
 * spoken there.
 */
public class CountryDetector {
    private final Context context;

    public CountryDetector(Context context) {
        this.context = context;
    }

    /**
     * The language code for the user's country, or "" when the country is unknown.
     */
    public String getLanguageCode() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(country)) {
            return "";
        }
        String language = ULocale.addLikelySubtags(new ULocale("und_" + country.toUpperCase(Locale.ROOT))).getLanguage();
        return language.equals("und") ? "" : language;
    }
}
