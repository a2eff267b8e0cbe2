/*
 * Settings screen with three on/off options: status bar, white text and glint. Their saved values
 * are loaded through SettingsData into local flags, and each flag sets one SwitchButton. Tapping
 * either a row or its switch flips the matching flag, syncs the switch to it and saves it through
 * SettingsData. The status bar option also changes the window's fullscreen state at once.
 */
package com.pelnotra.electricspark.more.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelnotra.electricspark.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    public SettingsData mSettingsData;
    private LinearLayout ll;
    private SwitchButton sb;
    private LinearLayout ll2;
    private SwitchButton sb2;
    private LinearLayout ll3;
    private SwitchButton sb3;
    private LinearLayout ll4;
    private SwitchButton sb4;
    private LinearLayout ll5;
    private SwitchButton sb5;
    private LinearLayout ll6;
    private SwitchButton sb6;
    private LinearLayout ll7;
    private SwitchButton sb7;
    public int type;
    private boolean isWhiteWord;
    private boolean isStatusbar;
    private boolean isGlint;
    private SharedPreferences perference;
    private boolean[] mChecked = new boolean[1];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // The Context constructor reads the stored preferences right away, so the flags copied
        // below hold the saved values, or the defaults when none are stored.
        mSettingsData = new SettingsData(this);
        isWhiteWord = mSettingsData.isWhiteWord;
        isStatusbar = mSettingsData.isStatusbar;
        isGlint = mSettingsData.isGlint;
        type = mSettingsData.type;
        sb = findViewById(R.id.sb);
        // A zero animation duration makes the first setChecked show the stored state without
        // animating.
        sb.setAnimationDuration(0);
        sb.setChecked(isStatusbar);
        sb2 = findViewById(R.id.sb2);
        sb2.setAnimationDuration(0);
        sb2.setChecked(isWhiteWord);
        sb3 = findViewById(R.id.sb3);
        sb3.setAnimationDuration(0);
        sb3.setChecked(isGlint);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigate_before);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow in the toolbar only closes this screen.
                finish();
            }
        });
        ll = findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the switch run the same steps. The local flag is flipped first, then
                // setChecked makes the switch match it, then it is saved. For example, true
                // becomes false, the switch turns off, false is stored, and statusbar() switches
                // to fullscreen.
                isStatusbar = !isStatusbar;
                sb.setChecked(isStatusbar);
                mSettingsData.setisStatusbar(isStatusbar);
                statusbar();
            }
        });
        sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStatusbar = !isStatusbar;
                sb.setChecked(isStatusbar);
                mSettingsData.setisStatusbar(isStatusbar);
                statusbar();
            }
        });
        ll2 = findViewById(R.id.ll2);
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag is only saved; nothing on this screen changes with it.
                isWhiteWord = !isWhiteWord;
                sb2.setChecked(isWhiteWord);
                mSettingsData.setisWhiteWord(isWhiteWord);
            }
        });
        sb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWhiteWord = !isWhiteWord;
                sb2.setChecked(isWhiteWord);
                mSettingsData.setisWhiteWord(isWhiteWord);
            }
        });
        ll3 = findViewById(R.id.ll3);
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the white text option, this only saves the flag.
                isGlint = !isGlint;
                sb3.setChecked(isGlint);
                mSettingsData.setisGlint(isGlint);
            }
        });
        sb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGlint = !isGlint;
                sb3.setChecked(isGlint);
                mSettingsData.setisGlint(isGlint);
            }
        });
    }

    // Shows the status bar or hides it by switching to fullscreen
    public void statusbar() {
        // Clearing FLAG_FULLSCREEN shows the status bar. setFlags passes the same value as flag
        // and mask, so only that bit is set and other window flags stay as they are.
        if (isStatusbar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
