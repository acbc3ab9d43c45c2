/*
 * On each creation, prepares the database with createDatabase, then passes the activity to
 * AppRate.app_launched, which the tests show counts launches and may prompt for a rating.
 */
package info.dalmedor.navvp;

import android.app.Activity;
import android.os.Bundle;

import info.dalmedor.navvp.config.AppRate;
import info.dalmedor.navvp.database.DataBase;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DataBase(this).createDatabase();
        AppRate.app_launched(this);
    }
}
