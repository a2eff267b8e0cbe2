/*
 * Holds the display settings as public fields with defaults, stored in the private "user"
 * SharedPreferences. The Context constructor loads them at once. Each setter changes one field,
 * then rewrites all five keys.
 */
package com.pelnotra.electricspark.more.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsData {
    public boolean isWhiteWord;
    public boolean isStatusbar = true;
    public boolean isGlint=true;
    public int type=1;
    public int discolourType=1;
    Context mContext;
    /**
     * This constructor leaves mContext null, so only the defaults are available. getPerference and
     * savePerference need the Context constructor.
     */
    public SettingsData(){}
    public SettingsData(Context context){
        mContext=context;
        getPerference();
    }

    public void setisStatusbar(boolean is){
        isStatusbar=is;
        savePerference();
    }
    public void setisWhiteWord(boolean is){
        isWhiteWord=is;
        savePerference();
    }
    public void setisGlint(boolean is){
        isGlint=is;
        savePerference();
    }
    public void setType(int num){
        type=num;
        savePerference();
    }
    public void setDiscolourType(int num){
        discolourType=num;
        savePerference();
    }


    public void getPerference() {
        SharedPreferences perference = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Each current field value serves as the fallback. On a fresh install isStatusbar and
        // isGlint stay true, isWhiteWord stays false, and type and discolourType stay 1.
        isStatusbar = perference.getBoolean("isStatusbar",isStatusbar);
        isWhiteWord = perference.getBoolean("isWhiteWord",isWhiteWord);
        isGlint = perference.getBoolean("isGlint",isGlint);
        type = perference.getInt("type",type);
        discolourType = perference.getInt("discolourType",discolourType);
    }

    public void savePerference() {
        // All keys are written each time, so storage always matches every field. commit runs on
        // the calling thread. If an exception is dropped, the field keeps its new value but
        // storage does not.
        try {
            SharedPreferences perference = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = perference.edit();
            editor.putBoolean("isStatusbar",isStatusbar);
            editor.putBoolean("isWhiteWord",isWhiteWord);
            editor.putBoolean("isGlint",isGlint);
            editor.putInt("type",type);
            editor.putInt("discolourType",discolourType);
            editor.commit();
        } catch (Exception e) {
        }
    }


}
