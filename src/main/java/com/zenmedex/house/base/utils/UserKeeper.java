/*
 * Keeps the user id and avatar path in static fields, which loadFromPreferences fills from
 * Preferences under user_id and user_avatar; the setters change only these fields, never the
 * stored preferences.
 */
package com.zenmedex.house.base.utils;

import com.zenmedex.house.utils.Preferences;

/**
 * 用户帮助者(保存用户信息)
 */

public class UserKeeper
{

    private static String userId;
    private static String avatarPath;

    public static void loadFromPreferences()
    {
        userId = Preferences.getInstance().getString("user_id");
        avatarPath = Preferences.getInstance().getString("user_avatar");
        // The check skips building the log string when logging is off; Log.debug tests the same
        // flag itself.
        if (Log.logEnabled)
        {
            Log.debug("UserKeeper", "init--------" + userId);
        }
    }

    public static String getUserId()
    {
        return userId;
    }

    public static void setUserId(String userId)
    {
        UserKeeper.userId = userId;
    }

    public static String getAvatarPath() {
        return avatarPath;
    }

    public static void setAvatarPath(String avatarPath) {
        UserKeeper.avatarPath = avatarPath;
    }
}
