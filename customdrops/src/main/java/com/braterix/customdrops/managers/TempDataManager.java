package com.braterix.customdrops.managers;

import java.util.HashMap;

/**
 * One static map shared by every caller. Entries stay until they are removed, as on player quit.
 * Keys match by equals, so equal strings find the same entry.
 */
public class TempDataManager {

    // HashMap storer
    private static HashMap<Object, Object> tempDataStorer = new HashMap<Object, Object>();
    
    // Saves data temporarily
    public static void setTempData(Object id, Object object) {
        tempDataStorer.put(id, object);
    }

    // Returns the saved data.
    public static Object getTempData(Object id) {
        return tempDataStorer.get(id);
    }

    // Removes the data and returns it.
    public static Object removeTempData(Object id) {
        return tempDataStorer.remove(id);
    }

    // Return true if the ID is already used.
    public static boolean containsTempData(Object id) {
        return tempDataStorer.containsKey(id);
    }
}
