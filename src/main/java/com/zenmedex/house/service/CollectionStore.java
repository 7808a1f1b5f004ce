/*
 * Keeps collected ids in one static in-memory list and persists them to preferences as a single
 * '#'-joined string under collections_ids. getList reloads the list from preferences, add and
 * remove change only memory, and save writes the joined string back. Changes are lost unless save
 * runs before the next getList or reset, because both rebuild the list from the stored string.
 */
package com.zenmedex.house.service;

import android.text.TextUtils;

import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏记录存储
 */
public class CollectionStore {

    /**
     * Returned directly by getList, so callers share and can modify this same list.
     */
    private static List<String> collectionIds = new ArrayList<>();

    /**
     * Reloads the list from the stored ids.
     */
    public static void reset() {
        collectionIds.clear();
        getList();
    }

    public static void add(String id) {
        // Duplicates are kept; a repeated add stores the id twice.
        collectionIds.add(id);
    }

    public static void remove(String id) {
        if (!CollectionUtils.isEmpty(collectionIds)) {
            // Removes only the first matching entry.
            collectionIds.remove(id);
        }
    }


    public static List<String> getList() {
        // Cleared first so the stored ids are not appended on top of the current list.
        collectionIds.clear();
        String value = Preferences.getInstance().getString("collections_ids");
        if (!TextUtils.isEmpty(value)) {
            if (!value.contains("#")) {
                collectionIds.add(value);
            } else {
                // For "a#b" this gives a and b; ids must not contain '#' or they split apart on
                // reload.
                String[] ids = value.split("#");
                for (String id : ids) collectionIds.add(id);
            }
        }
        if (Log.logEnabled) {
            Log.debug("CollectionStore", "getList--------" + collectionIds.toString());
        }
        return collectionIds;
    }

    public static String getIds() {
        String result;
        if (CollectionUtils.isEmpty(collectionIds)) {
            result = "";
        } else {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < collectionIds.size(); i++) {
                ids.append(collectionIds.get(i));
                if (i != collectionIds.size() - 1) {
                    ids.append("#");
                }
            }

            result = ids.toString();
            if (Log.logEnabled) {
                Log.debug("CollectionStore", "getIds--------" + result);
            }
        }

        return result;
    }

    public static void save() {
        Preferences.getInstance().putString("collections_ids", getIds());
    }
}
