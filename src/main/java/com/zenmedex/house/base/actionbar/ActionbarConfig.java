/*
 * Fixed description of what MyActionbarView shows: chained setters on Build collect an icon, a
 * title, a title color and a click listener, and build() copies them into a new config that only
 * has getters.
 */
package com.zenmedex.house.base.actionbar;

import android.view.View;

/**
 * actionbar的配置，由{@link Build}创建，交给MyActionbarView显示。
 */
public class ActionbarConfig {
    /**
     * 0 means no left icon.
     */
    private int leftIcon;
    private String title;
    /**
     * A color resource id; 0 keeps the title color of the actionbar layout.
     */
    private int titleColor;
    private View.OnClickListener leftClickListener;

    /**
     * Copies the builder's values at this moment, so later setter calls on the same Build leave
     * configs already built unchanged, and each build() call returns a separate object.
     */
    private ActionbarConfig(Build build) {
        this.leftIcon = build.leftIcon;
        this.title = build.title;
        this.titleColor = build.titleColor;
        this.leftClickListener = build.leftClickListener;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public View.OnClickListener getLeftClickListener() {
        return leftClickListener;
    }

    /**
     * Values never set stay 0 or null: no left icon, the layout's own title color and no listener.
     */
    public static class Build {
        private int leftIcon;
        private String title;
        private int titleColor;
        private View.OnClickListener leftClickListener;

        public Build setLeftIcon(int drawableRes) {
            this.leftIcon = drawableRes;
            return this;
        }

        public Build setTitle(String title) {
            this.title = title;
            return this;
        }

        public Build setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public Build setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public ActionbarConfig build() {
            return new ActionbarConfig(this);
        }
    }
}
