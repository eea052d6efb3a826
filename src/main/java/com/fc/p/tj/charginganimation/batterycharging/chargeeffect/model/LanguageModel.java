/*
 * Immutable record of one selectable language: an id, a name, a code and an int drawable value,
 * all set once in the constructor and only read afterward. ChangeLanguageActivity passes it
 * between LanguageAdapter and LanguageUtils.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model;

public class LanguageModel {
    private int mId;
    private String mName;
    private String mCode;
    private int mDrawable;

    public LanguageModel(int id, String name, String code, int drawable) {
        this.mId = id;
        this.mName = name;
        this.mCode = code;
        this.mDrawable = drawable;
    }

    public String getCode() {
        return mCode;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
