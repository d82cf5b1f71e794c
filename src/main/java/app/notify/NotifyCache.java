/*
 * Keeps GeometryUtils objects grouped by string key, plus a list of notification ids, behind one
 * lazily created shared instance. Callers register ids with addNotifyId and entries with addEntry,
 * and can drop one key with clearKey. cancelAll cancels every registered id through the system
 * NotificationManager and then empties the whole map.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.Context;

import app.geometry.GeometryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotifyCache {

    private static NotifyCache instance;
    private static final ConcurrentHashMap<String, List<GeometryUtils>> cacheMap = new ConcurrentHashMap<>();
    /**
     * Assigned in the constructor, so it stays null until getInstance first runs.
     */
    private static List<Integer> notifyIds;

    private NotifyCache() {
        notifyIds = new ArrayList<>();
    }

    public static NotifyCache getInstance() {
        if (instance == null) {
            instance = new NotifyCache();
        }
        return instance;
    }

    private void clearCache() {
        if (cacheMap.isEmpty()) {
            return;
        }
        try {
            // Each list is cleared before the map itself, so a caller still holding a list sees it
            // emptied; any exception here is ignored.
            for (Map.Entry<String, List<GeometryUtils>> entry : cacheMap.entrySet()) {
                List<GeometryUtils> entryList = entry.getValue();
                if (entryList != null) {
                    entryList.clear();
                }
            }
            cacheMap.clear();
        } catch (Exception e) {
        }
    }

    public void addEntry(String key, GeometryUtils geometryUtils) {
        List<GeometryUtils> utilsList;
        // An existing but empty list is replaced by a fresh one instead of being appended to.
        if ((utilsList = cacheMap.get(key)) != null && !utilsList.isEmpty()) {
            utilsList.add(geometryUtils);
        } else {
            utilsList = new ArrayList<>();
            utilsList.add(geometryUtils);
            cacheMap.put(key, utilsList);
        }
    }

    // Cancels the registered notifications, newest first, then empties the cache.
    public void cancelAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        while (!notifyIds.isEmpty()) {
            int notifyId = notifyIds.get(notifyIds.size() - 1);
            notificationManager.cancel(notifyId);
            notifyIds.remove(notifyIds.size() - 1);
        }
        clearCache();
    }

    public void addNotifyId(int notifyId) {
        notifyIds.add(notifyId);
    }

    public void clearKey(String key) {
        List<GeometryUtils> utilsList;
        if ((utilsList = cacheMap.get(key)) != null) {
            // Clearing before removal empties the list for any other holder as well; an unknown
            // key does nothing.
            utilsList.clear();
            cacheMap.remove(key);
        }
    }
}
