/*
 * Checks that three settings screens each show body text and that their three size labels resize
 * it. About Us and Privacy are reached through rows on the More screen, and the protocol screen is
 * reached by navigating to it by name. All three then go through the same helper, which taps the
 * labels in order and checks the body size and the label colours after each tap.
 */
package com.example.administrator.newyoum7;

import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.setting.AboutUsFragment;
import com.example.administrator.newyoum7.ui.setting.PrivacyLabelFragment;
import com.example.administrator.newyoum7.ui.setting.ProtocolFragment;

import org.junit.Test;

import static com.example.administrator.newyoum7.MoreScreenTest.openMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsPagesTest extends AppTest {

    /** The body shows its text, and each size label sets its size (sp) and turns red alone. */
    private static void assertSizeLabels(HomeActivity home, int bodyId, int smallId, int mediumId, int largeId) {
        TextView body = home.findViewById(bodyId);
        assertTrue(body.isShown());
        assertTrue(body.getText().length() > 0);
        // Labels and sizes are paired by index: the first id passed as small must give 14sp,
        // medium 16sp and large 20sp.
        int[] labels = {smallId, mediumId, largeId};
        int[] sizes = {14, 16, 20};
        int red = ContextCompat.getColor(home, R.color.red);
        for (int i = 0; i < labels.length; i++) {
            tap(home.findViewById(labels[i]));
            // applyDimension turns sp into pixels with the display metrics, the same unit
            // getTextSize reports. If the scaled density were 3, 14sp would be compared as 42px,
            // within 0.01.
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizes[i],
                    home.getResources().getDisplayMetrics()), body.getTextSize(), 0.01f);
            for (int label : labels) {
                // Comparing two booleans checks both directions: the tapped label must be red and
                // every other label must not be. A label left red from an earlier tap fails here.
                assertEquals(label == labels[i], ((TextView) home.findViewById(label)).getCurrentTextColor() == red);
            }
        }
    }

    @Test
    public void aboutUsRowOpensAboutUsWhoseSizeLabelsResizeTheText() {
        HomeActivity home = launch();
        openMore(home);
        tap(home.findViewById(R.id.logo_more_constraint));
        assertTrue(shown(home) instanceof AboutUsFragment);
        // The ids go in as small, medium, large, so thirdTXTSize must set 14sp and firstTXTSize
        // 20sp.
        assertSizeLabels(home, R.id.aboutBody, R.id.thirdTXTSize, R.id.secondTXTSize, R.id.firstTXTSize);
    }

    @Test
    public void privacyRowOpensPrivacyLabelWhoseSizeLabelsResizeTheText() {
        HomeActivity home = launch();
        openMore(home);
        tap(home.findViewById(R.id.lock_more_constraint));
        assertTrue(shown(home) instanceof PrivacyLabelFragment);
        // This screen's body shares the aboutBody id with About Us, while its labels use the same
        // ids as the protocol screen.
        assertSizeLabels(home, R.id.aboutBody, R.id.smallTXTSize, R.id.mediumTXTSize, R.id.largeTXTSize);
    }

    @Test
    public void protocolPageShowsItsTextAndItsSizeLabelsResizeIt() {
        HomeActivity home = launch();
        home.navigate("protocolFragment");
        // Idling the main looper runs queued main-thread work, so the navigation has taken effect
        // before shown(home) is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof ProtocolFragment);
        assertSizeLabels(home, R.id.protocolBody, R.id.smallTXTSize, R.id.mediumTXTSize, R.id.largeTXTSize);
    }
}
