/*
 * Shows one of eight drawing views inside the LinearLayout ll, picked by the stored type setting.
 * onCreateView inflates the layout, builds all eight views and calls update. update then swaps the
 * chosen view into ll and copies the glint, discolour and white-word settings onto it.
 * MainActivity calls update again after each tab selection and color choice, so the fragment's
 * view must exist by then.
 */
package com.pelnotra.electricspark.electricspark;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnotra.electricspark.MainActivity;
import com.pelnotra.electricspark.R;

public class LightningFragment extends Fragment {

    /**
     * Set in onCreateView by casting the host context; hosting this fragment in any other activity
     * fails with ClassCastException.
     */
    private MainActivity mContext;
    public View view;

    public LightningView lightningView;
    public LightningView1 lightningView1;
    public LightningView2 lightningView2;
    public LightningView3 lightningView3;
    public LightningView4 lightningView4;
    public LightningView5 lightningView5;
    public LightningView6 lightningView6;
    public LightningView7 lightningView7;
    public LightningView8 lightningView8;
    public LinearLayout ll;

    /**
     * Last type read in update; a value outside 1 to 8 leaves ll's current child in place.
     */
    public int type;

    public static LightningFragment newInstance() {
        return new LightningFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lightning, container, false);
        // Settings are read through the activity, so its mSettingsData must be assigned before
        // this view is created.
        mContext=(MainActivity)getContext();
        ll=view.findViewById(R.id.ll);
        // All eight views are built on each view creation, and later type switches reuse these
        // instances instead of constructing new ones.
        lightningView1 = new LightningView1(mContext);
        lightningView2= new LightningView2(mContext);
        lightningView3 = new LightningView3(mContext);
        lightningView4 = new LightningView4(mContext);
        lightningView5=new LightningView5(mContext);
        lightningView6= new LightningView6(mContext);
        lightningView7 = new LightningView7(mContext);
        lightningView8 = new LightningView8(mContext);
        update();
        return view;
    }

    public void update(){
        // Both calls use alpha 0, so the layout is transparent either way; MainActivity paints it
        // white separately for white-word mode.
        ll.setBackgroundColor(Color.argb(0, 0, 0, 0));
        if(mContext.isWhiteWord){
            ll.setBackgroundColor(Color.argb(0, 255, 255, 255));
        }
        // Example: type 3 detaches whatever ll holds, attaches lightningView3 and copies isGlint,
        // discolourType and isWhiteWord onto it.
        type=mContext.mSettingsData.type;
        if(type==1) {
            // removeAllViews must come first, because a view can have only one parent and adding
            // one that is still attached throws IllegalStateException.
            ll.removeAllViews();
            ll.addView(lightningView1);
            // isGlint and discolourType come from mSettingsData, while isWhiteWord comes from the
            // activity's copy, which MainActivity refreshes in onCreate and on tab selection.
            lightningView1.isGlint=mContext.mSettingsData.isGlint;
            lightningView1.discolourType= mContext.mSettingsData.discolourType;
            lightningView1.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==2) {
            ll.removeAllViews();
            ll.addView(lightningView2);
            lightningView2.isGlint=mContext.mSettingsData.isGlint;
            lightningView2.discolourType= mContext.mSettingsData.discolourType;
            lightningView2.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==3) {
            ll.removeAllViews();
            ll.addView(lightningView3);
            lightningView3.isGlint=mContext.mSettingsData.isGlint;
            lightningView3.discolourType= mContext.mSettingsData.discolourType;
            lightningView3.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==4) {
            ll.removeAllViews();
            ll.addView(lightningView4);
            lightningView4.isGlint=mContext.mSettingsData.isGlint;
            lightningView4.discolourType= mContext.mSettingsData.discolourType;
            lightningView4.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==5) {
            ll.removeAllViews();
            ll.addView(lightningView5);
            lightningView5.isGlint=mContext.mSettingsData.isGlint;
            lightningView5.discolourType= mContext.mSettingsData.discolourType;
            lightningView5.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==6) {
            ll.removeAllViews();
            ll.addView(lightningView6);
            lightningView6.isGlint=mContext.mSettingsData.isGlint;
            lightningView6.discolourType= mContext.mSettingsData.discolourType;
            lightningView6.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==7) {
            ll.removeAllViews();
            ll.addView(lightningView7);
            lightningView7.isGlint=mContext.mSettingsData.isGlint;
            lightningView7.discolourType= mContext.mSettingsData.discolourType;
            lightningView7.isWhiteWord= mContext.isWhiteWord;
        }
        else if(type==8) {
            ll.removeAllViews();
            ll.addView(lightningView8);
            lightningView8.isGlint=mContext.mSettingsData.isGlint;
            lightningView8.discolourType= mContext.mSettingsData.discolourType;
            lightningView8.isWhiteWord= mContext.isWhiteWord;
        }
    }




}
