/*
 * Hosts a four-page swipe pager under a bottom tab bar and keeps the activity's settings fields in
 * step with stored preferences. onCreate builds the pages and tabs, then loads SettingsData and
 * the saved color. Selecting a tab reloads the settings and refreshes the lightning page and the
 * status bar; the color tab opens a palette dialog instead of staying on its page. Choosing a
 * color stores it under "color1" and pushes the new state to the lightning page. Pager and tab bar
 * follow each other through listeners, and the lightning and type fragment fields are repointed
 * whenever the pager instantiates pages 0 and 2.
 */
package com.pelnotra.electricspark;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnotra.electricspark.color.ColorFragment;
import com.pelnotra.electricspark.color.colorpicker.ColorPickerDialog;
import com.pelnotra.electricspark.color.colorpicker.ColorPickerSwatch;
import com.pelnotra.electricspark.electricspark.LightningFragment;
import com.pelnotra.electricspark.more.MoreFragment;
import com.pelnotra.electricspark.more.settings.SettingsData;
import com.pelnotra.electricspark.type.TypeFragment;
import com.wu.statusbarutil.StatusBarUtil;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    public CustomViewPager vp_main;

    public LightningFragment lightningFragment;
    public TypeFragment typeFragment;

    private View mViewNeedOffset;


    private Context mContext = this;

    //底部标签
    private CommonTabLayout tl_main;


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"电火花", "颜色", "种类", "更多"};

    /**
     * Indexed in step with mTitles; each icon array needs at least as many entries as mTitles, or
     * initViews throws.
     */
    private int[] mIconUnselectIds = {R.drawable.ic_flash, R.drawable.ic_color, R.drawable.ic_format_list_bulleted, R.drawable.ic_more_horiz_grey};
    private int[] mIconSelectIds = {R.drawable.ic_flash_yellow, R.drawable.ic_color_yellow, R.drawable.ic_format_list_bulleted_yellow, R.drawable.ic_more_horiz_yellow};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();



    /**
     * Activity-level copies of SettingsData values, refreshed in onCreate and on each tab
     * selection; LightningFragment.update reads isWhiteWord from here but takes the other values
     * from mSettingsData directly.
     */
    public SettingsData mSettingsData;
    public boolean isStatusbar;
    public boolean isGlint;
    public int type;
    public boolean isWhiteWord;
    public int discolourType;
    ColorPickerDialog colorPickerDialog;
    /**
     * Selected color, persisted under "color1" in the "user" preferences.
     */
    public int color1;
    /**
     * x and y come from the first pointer on every touch event; x1 and y1 come from the second
     * pointer and change only when a second finger goes down.
     */
    public int x,y,x1,y1;//触屏获得的位置

    public float[] gravity = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewNeedOffset =  findViewById(R.id.view_need_offset);
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        //初始化控件
        initViews();

        //初始化数据
        initDatas();


        // SettingsData is created after initViews and initDatas, and it must exist before any
        // fragment's update runs or a tab or color is selected, because those all read
        // mSettingsData.
        mSettingsData=new SettingsData(this);
        isStatusbar=mSettingsData.isStatusbar;
        isGlint=mSettingsData.isGlint;
        isWhiteWord=mSettingsData.isWhiteWord;
        statusbar();

        // The fallback is the current color1, which is 0 on first start, so without a saved value
        // the selected color stays 0.
        perference=mContext.getSharedPreferences("user", MODE_PRIVATE);
        color1=perference.getInt("color1",color1);

        colorPickerDialog=new ColorPickerDialog();
        // When the discolour mode is not 2, the type fragment's updateDiscolourType is called
        // while the pager is on page 2, and the pager then returns to page 0.
        colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                if(mSettingsData.discolourType!=2){
                    vp_main.setCurrentItem(2);
                    typeFragment.updateDiscolourType();
                    vp_main.setCurrentItem(0);
                }
                color1=color;
                savePerference();
                vp_main.setCurrentItem(0);
                // Copies the mode from the type fragment's own SettingsData so the two instances
                // agree before the lightning page is refreshed.
                mSettingsData.discolourType=typeFragment.mSettingsData.discolourType;
                lightningFragment.update();
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        x = (int) event.getX();
        y = (int) event.getY();
        // Masking drops the pointer index bits: a second finger going down arrives as 0x105, and
        // 0x105 & 0xff is 5, ACTION_POINTER_DOWN; at that point two pointers exist, so index 1 is
        // valid.
        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                x1= (int) event.getX(1);
                y1 = (int) event.getY(1);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 初始化View
     */
    private void initViews() {
        tl_main = findViewById(R.id.tl_main);
        vp_main = findViewById(R.id.vp_main);


        // The add order fixes the page indices (0 lightning, 1 color, 2 type, 3 more), which the
        // tab listener, the color listener and instantiateItem all rely on.
        mFragments.add(lightningFragment=LightningFragment.newInstance());
        mFragments.add(ColorFragment.newInstance());
        mFragments.add(typeFragment=TypeFragment.newInstance());
        mFragments.add(MoreFragment.newInstance());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        vp_main.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tl_main.setTabData(mTabEntities);
        // Every tab selection first reloads the stored settings into mSettingsData and the
        // activity fields, then refreshes the lightning page and the status bar.
        tl_main.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_main.setCurrentItem(position);
                mSettingsData.getPerference();
                isStatusbar=mSettingsData.isStatusbar;
                isGlint=mSettingsData.isGlint;
                type=mSettingsData.type;
                isWhiteWord=mSettingsData.isWhiteWord;
                type=mSettingsData.type;
                discolourType=mSettingsData.discolourType;
                lightningFragment.update();
                statusbar();
                // update leaves the layout transparent, so white-word mode paints it opaque white
                // afterwards.
                if(isWhiteWord){
                    lightningFragment.ll.setBackgroundColor(Color.rgb(255, 255, 255));
                }
                // The color tab never stays open as a page: the pager goes back to page 0 and the
                // picker dialog is shown over it.
                if(position==1){
                    vp_main.setCurrentItem(0);
                    // Arguments are title, palette, preselected color, column count and swatch
                    // size; the 28 colors in 4 columns give 7 rows.
                    colorPickerDialog.initialize(
                            R.string.dialog_title,
                            new int[]{
                                    Color.rgb(255, 255, 0),Color.rgb(255, 204, 102),
                                    Color.rgb(255, 102, 0),Color.rgb(204, 0, 51),
                                    Color.rgb(255, 0, 0),
                                    Color.rgb(255, 102, 153),Color.rgb(255, 0, 153),
                                    Color.rgb(153, 0, 204),Color.rgb(255, 0, 255),
                                    Color.rgb(204, 102, 255),Color.rgb(102, 0, 255),
                                    Color.rgb(0, 51, 204),Color.rgb(0, 0, 255),
                                    Color.rgb(102, 153, 255),Color.rgb(0, 153, 255),
                                    Color.rgb(0, 204, 153),Color.rgb(0, 255, 255),
                                    Color.rgb(102, 255, 204),Color.rgb(0, 255, 102),
                                    Color.rgb(0, 255, 0),Color.rgb(51, 204, 0),
                                    Color.rgb(153, 255, 0),Color.rgb(153, 255, 102),
                                    Color.rgb(204, 153, 0),
                                    //白色
                                    Color.rgb(255, 255, 255),
                                    //两个灰
                                    Color.rgb(204, 204, 204),Color.rgb(102, 102, 102),
                                    //黑色
                                    Color.rgb(0, 0, 0),
                            },color1, 4, ColorPickerDialog.SIZE_SMALL);
                    colorPickerDialog.show(getSupportFragmentManager(), "colorpicker");
                }
            }


            @Override
            public void onTabReselect(int position) {

            }
        });

        // Moves the tab bar to the page the user swiped to; the tab listener above handles the
        // opposite direction.
        vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_main.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vp_main.setCurrentItem(0);
    }

    /**
     * Shows the status bar when isStatusbar is true and goes fullscreen otherwise; called after
     * each settings reload so the window follows the stored choice.
     */
    public void statusbar(){
        if(isStatusbar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示状态栏
        }
        else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        }
    }

    private SharedPreferences perference;
    /**
     * Writes color1 synchronously with commit; any exception raised during the write is caught and
     * discarded.
     */
    public void savePerference(){
        try {
            SharedPreferences perference=mContext.getSharedPreferences("user", MODE_PRIVATE);
            SharedPreferences.Editor editor = perference.edit();
            editor.putInt("color1",color1);
            editor.commit();
        }catch (Exception e){

        }
    }


    //菜单栏的适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initViews. After a recreation the pager reuses the
            // restored fragments instead, and instantiateItem points the fields at those.
            return mFragments.get(position);
        }

        /**
         * The casts rely on page 0 being a LightningFragment and page 2 a TypeFragment, as added
         * in initViews.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                lightningFragment = (LightningFragment) fragment;
            } else if (position == 2) {
                typeFragment = (TypeFragment) fragment;
            }
            return fragment;
        }
    }
}
