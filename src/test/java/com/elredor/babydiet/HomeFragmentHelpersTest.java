/*
 * Checks two static helpers of HomeFragment: gettimelong returns the next local midnight in
 * milliseconds, and getPseudoUniqueID appends thirteen digits to the stored android_id.
 */
package com.elredor.babydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.view.main.fragment.HomeFragment;

import org.junit.Test;

import java.util.Calendar;

public class HomeFragmentHelpersTest extends AppTest {

    @Test
    public void timeLongIsTheNextMidnight() {
        long now = System.currentTimeMillis();
        long next = HomeFragment.gettimelong();
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(next);
        // The sum of hour, minute, second and millisecond is zero only when all four are zero,
        // that is, exactly midnight.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND) + midnight.get(Calendar.MILLISECOND));
        // Strictly after now and at most one day ahead; at 23:00, for example, the result is one
        // hour away.
        assertTrue(next > now && next - now <= 24 * 60 * 60 * 1000L);
    }

    @Test
    public void uniqueIdIsTheStoredIdAndThirteenDigits() {
        SharedUtil.putString("android_id", "abc");
        String id = HomeFragment.getPseudoUniqueID();
        assertTrue(id, id.matches("abc\\d{13}"));
        // Index 3 is the first of the thirteen digits and index 15 the last, tied to the lengths
        // of Build.BOARD and Build.USER mod 10.
        assertEquals(Build.BOARD.length() % 10, id.charAt(3) - '0');
        assertEquals(Build.USER.length() % 10, id.charAt(15) - '0');
    }
}
