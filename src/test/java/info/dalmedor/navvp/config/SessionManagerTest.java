/*
 * Checks that SessionManager stores five integer counters and two strings so that a fresh
 * SessionManager on a later activity reads them back. Values that were never set read 0 and the
 * empty string.
 */
package info.dalmedor.navvp.config;

import static org.junit.Assert.assertEquals;

import info.dalmedor.navvp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void valuesAreKeptAcrossLaunchesAndUnsetOnesReadEmpty() {
        SessionManager session = new SessionManager(Robolectric.setupActivity(MainActivity.class));
        // Five counters that were never set are expected to add up to 0.
        assertEquals(0, session.getForInterstitial() + session.getForInterstitialfav() + session.getForMenufav()
                + session.getForMenuRecent() + session.getForCloseActivity());
        // The concatenation is "" only when both getters return empty strings; two nulls would
        // give "nullnull".
        assertEquals("", session.getfirstencr_afen() + session.getsecencr_afen());

        session.setForInterstitial(1);
        session.setForInterstitialfav(2);
        session.setForMenufav(3);
        session.setForMenuRecent(4);
        session.setForCloseActivity(5);
        session.setfirstencr_afen("first");
        session.setsecencr_afen("second");

        // A new SessionManager on a second launch has to get the values from storage, not from the
        // first instance.
        SessionManager next = new SessionManager(Robolectric.setupActivity(MainActivity.class));
        assertEquals(1, next.getForInterstitial());
        assertEquals(2, next.getForInterstitialfav());
        assertEquals(3, next.getForMenufav());
        assertEquals(4, next.getForMenuRecent());
        assertEquals(5, next.getForCloseActivity());
        assertEquals("first", next.getfirstencr_afen());
        assertEquals("second", next.getsecencr_afen());
    }
}
