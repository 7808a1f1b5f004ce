/*
 * Launches a host activity that shows a fragment named by its class, and swaps fragments into a
 * container. startFragmentActivity packs the fragment class name and an argument bundle into
 * Intent extras, starts ArbitraryFragmentActivity, then calls applyTransitionAnim, which reads
 * boolean flags from that same bundle to pick the enter and exit animation pair. addFragment
 * replaces a container's content and runs the transaction at once.
 */
package com.zenmedex.house.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenmedex.house.R;
import com.zenmedex.house.base.activity.ArbitraryFragmentActivity;

/**
 * 负责Fragment操作
 */

public class FragmentUtils
{
    /**
     * 启动 特殊的 FragmentActivity
     * @param activity 上层Activity
     * @param cls 需要显示的Fragment的类
     * @param bundle 传递给Fragment参数
     */
    public static void startFragmentActivity(Activity activity, Class<?> cls, Bundle bundle)
    {
        // A null activity makes the call a silent no-op: nothing is started and no animation is
        // applied.
        if (activity != null)
        {
            Intent intent = new Intent(activity, ArbitraryFragmentActivity.class);
            // An empty bundle is put in its place so the extra is non-null and applyTransitionAnim
            // falls through to the default slide animations.
            if (bundle == null)
            {
                bundle = new Bundle();
            }
            // The key strings are literal, so any reader of these extras has to use exactly the
            // same strings; cls must be non-null or getName throws.
            intent.putExtra("com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME", cls.getName());
            intent.putExtra("com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_BUNDLE", bundle);
            activity.startActivity(intent);
            // overridePendingTransition is called right after startActivity, which is when it has
            // to run to affect this launch.
            applyTransitionAnim(activity, bundle);
        }
    }

    /**
     * 业务通用代码，不要随意改变
     *
     * 向一个view中添加一个新的fragment
     * @param containerViewId 新的Fragment的父布局id
     * @param fragmentManager fragmentManager
     * @param fragment 需要显示的Fragment
     */
    public static void addFragment(int containerViewId, FragmentManager fragmentManager, Fragment fragment, Bundle bundle)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bundle != null)
        {
            fragment.setArguments(bundle);
        }
        // replace removes the fragments already in the container and tags the new one with its
        // class name, so it can later be found with findFragmentByTag.
        transaction.replace(containerViewId, fragment, fragment.getClass().getName());
        // commitAllowingStateLoss lets the commit proceed even after state is saved, and
        // executePendingTransactions then runs it synchronously so the change is applied before
        // this method returns.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 业务通用代码，不要随意改变
     * @param activity 上层Activity
     * @param bundle 启动传递参数
     *               no_animation 是否无动画
     *               animation_up 动画是否做上下动画
     *               animation_fade 是否做透明动画
     */
    private static void applyTransitionAnim(Activity activity, Bundle bundle)
    {
        // Missing keys read as false, so a bundle with no flags gets the default left-slide pair.
        boolean no_anim = false;
        boolean anim_up = false;
        boolean anim_fade = false;
        if (bundle != null)
        {
            no_anim = bundle.getBoolean("no_animation");
            anim_up = bundle.getBoolean("animation_up");
            anim_fade = bundle.getBoolean("animation_fade");
        }

        // Flags are checked in priority order, no_animation over animation_up over animation_fade;
        // for example animation_up and animation_fade both true give the up animation.
        if (no_anim)
        {
            activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
        else if (anim_up)
        {
            activity.overridePendingTransition(R.anim.playlist_down_in, R.anim.playlist_slide_out);
        }
        else if (anim_fade)
        {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else
        {
            activity.overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        }
    }
}
