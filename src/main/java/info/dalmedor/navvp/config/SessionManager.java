/*
 * Stores and reads named int and string values in one private SharedPreferences file. Each setter
 * writes through the single editor made in the constructor and commits before returning. Each
 * getter reads straight from the preferences, with 0 as the default for ints and an empty string
 * for strings. The stored keys do not always match the method names.
 */
package info.dalmedor.navvp.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private static String TAG = SessionManager.class.getSimpleName();

    SharedPreferences pref;

    SharedPreferences.Editor editor;
    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "AndroidHiveLogin";

    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    public SessionManager(Context context){
        this._context = context;
        // All instances that use this file name share the same stored values.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is reused by every setter; each setter commits at once so the value is saved
        // before the call returns.
        editor = pref.edit();
    }

    public void setForInterstitial(int value)
    {


        editor.putInt("ForInterstitial",value);
        editor.commit();
    }
    public int getForInterstitial()
    {

        // Returns 0 when the value was never set.
        return pref.getInt("ForInterstitial",0);
    }

    public void setForInterstitialfav(int value)
    {

        editor.putInt("ForInterstitial_fav",value);
        editor.commit();
    }
    public int getForInterstitialfav()
    {

        return pref.getInt("ForInterstitial_fav",0);
    }

    public void setForMenufav(int value)
    {

        editor.putInt("ForMenufav",value);
        editor.commit();
    }
    public int getForMenufav()
    {

        return pref.getInt("ForMenufav",0);
    }

    public void setForMenuRecent(int value)
    {

        editor.putInt("ForMenuRecent",value);
        editor.commit();
    }
    public int getForMenuRecent()
    {

        return pref.getInt("ForMenuRecent",0);
    }

    public void setfirstencr_afen(String value)
    {

        // The stored key is "firstencr", so any code reading this file directly must use that key.
        editor.putString("firstencr",value);
        editor.commit();
    }
    public String getfirstencr_afen()
    {

        // The empty-string default lets callers tell that no value has been stored.
        return pref.getString("firstencr","");
    }

    public void setsecencr_afen(String value)
    {

        editor.putString("secencr",value);
        editor.commit();
    }
    public String getsecencr_afen()
    {

        return pref.getString("secencr","");
    }

    public void setForCloseActivity(int value)
    {

        // The stored key is "CloseActivity", without the "For" in the method name.
        editor.putInt("CloseActivity",value);
        editor.commit();
    }
    public int getForCloseActivity()
    {

        return pref.getInt("CloseActivity",0);
    }
}
