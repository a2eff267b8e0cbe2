package com.pelnotra.electricspark.color;

import android.support.v4.app.Fragment;

/**
 * Page 1 of the pager. MainActivity never leaves it showing: its tab opens the color picker over
 * page 0, so the page itself is empty.
 */
public class ColorFragment extends Fragment {

    public static ColorFragment newInstance() {
        return new ColorFragment();
    }
}
