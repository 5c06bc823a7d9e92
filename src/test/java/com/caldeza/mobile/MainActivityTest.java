/*
 * Robolectric tests that build MainActivity, collect widgets from its scrolling layout, and check
 * the home screen's label, bar colors, texts and button count. They also check that each button
 * starts a browsable VIEW intent with custom-tab extras, and that a click with no browser shows a
 * toast instead. JUnit creates a new test instance per method, so each test gets its own activity.
 */
package com.caldeza.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs the activity through create, start and resume, so the views are inflated before
     * the field below reads them.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Assumes the content view's first child is the scrolling container whose own first child
     * holds every widget.
     */
    private final ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

    private List<View> views(Class<?> type) {
        // Scans only direct children of that inner layout, in layout order, so list indexes follow
        // the on-screen order.
        List<View> found = new ArrayList<>(); ViewGroup content = (ViewGroup) scroll.getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) if (type.isInstance(content.getChildAt(i))) found.add(content.getChildAt(i));
        return found;
    }

    @Test public void homeScreenShowsLogoTextsAndSixButtons() {
        assertEquals("Effortless Smiles", activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        assertEquals(Color.rgb(48, 32, 57), activity.getWindow().getStatusBarColor());
        assertEquals(Color.rgb(48, 32, 57), activity.getWindow().getNavigationBarColor());
        assertNotNull(((ImageView) views(ImageView.class).get(0)).getDrawable());
        StringBuilder texts = new StringBuilder();
        // Button extends TextView, so the six button labels are collected too, which is why the
        // button captions appear between the other texts; each text is followed by '|'.
        for (View view : views(TextView.class)) texts.append(((TextView) view).getText()).append('|');
        assertTrue(texts.toString().startsWith("Effortless Smiles|Your smile. Your signature sparkle.|Your studio, appointments and smile shop"));
        assertTrue(texts.toString().contains("|Open my platform|Customer demo|Staff demo|Super admin demo|Install & update information|African Apps Store|DEMO SAFETY"));
        assertTrue(texts.toString().contains("|Development preview 0.1.0 · Android 8+"));
        assertEquals(6, views(Button.class).size());
    }

    @Test public void eachButtonOpensItsPageAsCustomTab() {
        String home = "https://companion-platform.example";
        // Index i pairs each expected address with the i-th button, so this order must match the
        // layout order.
        String[] urls = {home + "/", home + "/demo?role=customer", home + "/demo?role=staff", home + "/demo?role=super_admin", home + "/install", "https://app-catalog.example/"};
        List<View> buttons = views(Button.class);
        for (int i = 0; i < urls.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each iteration checks only
            // its own click.
            buttons.get(i).performClick(); Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction()); assertEquals(urls[i], intent.getDataString());
            assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
            // The session key must be present with a null binder, which requests a custom tab
            // without a bound session.
            assertTrue(intent.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
            assertNull(intent.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
            assertEquals(Color.rgb(48, 32, 57), intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        }
    }

    @Test public void withoutBrowserClickShowsToast() {
        // With checking on, starting an intent that no activity resolves fails, and no browser is
        // registered, so the click must take the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        views(Button.class).get(0).performClick();
        assertEquals("Install or enable a browser to open the platform.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
