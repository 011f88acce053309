/*
 * Process-wide static SharedPreferences reference; it stays null until some code assigns it.
 */
package sdk.storage;

import android.content.SharedPreferences;

public class AppPrefs {
    public static SharedPreferences preferences;
}
