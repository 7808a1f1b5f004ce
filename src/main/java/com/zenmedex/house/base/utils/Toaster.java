package com.zenmedex.house.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenmedex.house.base.app.AppContext;

public class Toaster
{
    /**
     * One shared Toast is reused, so a new message replaces the visible one instead of queueing
     * behind it.
     */
    private static Toast toast;

    public static void showToast(String infoToShow)
    {
        showToastWithDuration(AppContext.getContext(), infoToShow, Toast.LENGTH_SHORT);
    }

    public static void showToastInContext(Context context, String infoToShow)
    {
        showToastWithDuration(context, infoToShow, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence infoToShow, int duration){
        // The application context of the first call's context is used; the context passed in
        // later calls is ignored.
        if(toast == null)
            toast = Toast.makeText(context.getApplicationContext(), infoToShow, duration);
        toast.setText(infoToShow);
        toast.setDuration(duration);
        toast.show();
    }
}
