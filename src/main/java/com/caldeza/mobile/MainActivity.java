/*
 * Builds one scrolling screen of artwork, text and link buttons, where each button opens a web
 * address in an external browser. onCreate fills the shared content layout top to bottom, and
 * button() and text() add views to it, so content must be created before either helper runs. A
 * button click calls open(), which resolves relative paths against HOME, silently drops any target
 * that is not https, and sends a VIEW intent carrying Custom Tabs extras.
 */
package com.caldeza.mobile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/** Browser-backed companion used for Effortless Smiles development previews. */
public class MainActivity extends Activity {
    /**
     * Relative paths are appended to this value directly, so it has no trailing slash; for example
     * "/install" becomes HOME + "/install".
     */
    private static final String HOME = "https://companion-platform.example";
    /**
     * Root vertical layout; it is assigned in onCreate before button() appends to it.
     */
    private LinearLayout content;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.rgb(48, 32, 57));
        getWindow().setNavigationBarColor(Color.rgb(48, 32, 57));
        ScrollView scroll = new ScrollView(this); scroll.setFillViewport(true); scroll.setBackgroundColor(Color.rgb(252, 250, 247));
        content = new LinearLayout(this); content.setOrientation(LinearLayout.VERTICAL); content.setPadding(dp(25), dp(34), dp(25), dp(36));
        scroll.addView(content); setContentView(scroll);
        // getIdentifier resolves the drawable by name at runtime and returns 0 if no such resource
        // exists.
        ImageView logo = new ImageView(this); logo.setImageResource(getResources().getIdentifier("brand_artwork", "drawable", getPackageName()));
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        logo.setContentDescription("Effortless Smiles purple crystal brand artwork");
        content.addView(logo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(190)));
        TextView title = text("Effortless Smiles", 30, Color.rgb(48, 32, 57)); title.setTypeface(Typeface.SERIF); content.addView(title);
        content.addView(text("Your smile. Your signature sparkle.", 17, Color.rgb(118, 83, 134)));
        content.addView(text("Your studio, appointments and smile shop — with your normal browser sign-in.", 14, Color.rgb(119, 105, 128)));
        button("Open my platform", "/");
        button("Customer demo", "/demo?role=customer");
        button("Staff demo", "/demo?role=staff");
        button("Super admin demo", "/demo?role=super_admin");
        button("Install & update information", "/install");
        // An absolute https address passes through open() without the HOME prefix.
        button("African Apps Store", "https://app-catalog.example/");
        content.addView(text("DEMO SAFETY\nSample records only. Demos cannot make live payments or purchases. Each role has its own allowed features.", 13, Color.rgb(118, 83, 134)));
        content.addView(text("Development preview 0.1.0 · Android 8+\nThis companion opens the web platform in a browser tab. Internet and platform access are required. No offline bookings, native push notifications or background services. Not a Google Play release.", 12, Color.rgb(129, 117, 138)));
    }

    /**
     * Each call appends a full-width, 53dp-tall button with 7dp vertical margins, so the call
     * order sets the on-screen order; path is final so that the anonymous listener can capture it.
     */
    private void button(String label, final String path) {
        Button action = new Button(this); action.setText(label); action.setAllCaps(false); action.setTextColor(Color.WHITE);
        action.setTextSize(15); GradientDrawable shape = new GradientDrawable(); shape.setColor(Color.rgb(59, 37, 72)); shape.setCornerRadius(dp(9));
        action.setBackground(shape); LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(53)); layout.setMargins(0, dp(7), 0, dp(7));
        content.addView(action, layout); action.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { open(path); } });
    }

    private void open(String target) {
        Uri uri = Uri.parse(target.startsWith("https://") ? target : HOME + target);
        // If the parsed scheme is not https, the method returns without a message.
        if (!"https".equals(uri.getScheme())) return;
        try { Intent intent = new Intent(Intent.ACTION_VIEW, uri); intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // A null session binder under the Custom Tabs session key marks the intent as a Custom
            // Tabs request; browsers without that support open a normal view instead.
            Bundle extras = new Bundle(); extras.putBinder("android.support.customtabs.extra.SESSION", null); intent.putExtras(extras);
            // Asks a Custom Tabs browser to tint its toolbar to match the status bar colour.
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.rgb(48, 32, 57)); startActivity(intent);
        } catch (ActivityNotFoundException ignored) { Toast.makeText(this, "Install or enable a browser to open the platform.", Toast.LENGTH_LONG).show(); }
    }

    /**
     * Size is in scaled pixels, and each text block gets 8dp of padding above and below.
     */
    private TextView text(String value, int size, int color) { TextView item = new TextView(this); item.setText(value); item.setTextSize(size); item.setTextColor(color); item.setPadding(0, dp(8), 0, dp(8)); return item; }
    /**
     * Converts dp to pixels by multiplying by the screen density and truncating; for example, 25
     * at density 2.75 gives 68.
     */
    private int dp(int value) { return (int)(value * getResources().getDisplayMetrics().density); }
}
