/*
 * Delivers a launcher badge intent to every broadcast receiver that resolves it, sending one copy
 * addressed to each receiver's package. On Android 8.0 and later, sendBadge first tries a copy
 * with a fixed action. It falls back to the caller's intent only when that action finds no
 * receiver. sendToReceivers throws ShortcutBadgeException when nothing resolves.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Broadcast badge intents to app launchers.
 */
public class BadgeBroadcaster {

    public static List<ResolveInfo> queryReceivers(Context context, Intent bdIntent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(bdIntent, 0);
        // A null result is turned into an empty list, so sendToReceivers can rely on size()
        // without a null check.
        if (resolveInfos == null) resolveInfos = Collections.emptyList();
        return resolveInfos;
    }

    public static void sendBadge(Context context, Intent badgeIntent) throws ShortcutBadgeException {
        boolean completed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // attempt using new Android 8.0 standard broadcast
            Intent newBadgeIntent = new Intent(badgeIntent);
            newBadgeIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendToReceivers(context, newBadgeIntent);
                // completed stays false only when the fixed-action copy found no receivers, and
                // that is what triggers the fallback below.
                completed = true;
            } catch (ShortcutBadgeException alsoTryOldWay) {
                // fall through and try the old way below
            }
        }

        if (!completed) {
            // Either the pre-8.0 path or the fallback; if this intent also resolves nowhere, the
            // exception reaches the caller.
            sendToReceivers(context, badgeIntent);
        }
    }

    public static void sendToReceivers(Context context, Intent badgeIntent) throws ShortcutBadgeException {
        List<ResolveInfo> resolveInfos = queryReceivers(context, badgeIntent);

        if (resolveInfos.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + badgeIntent.toString());
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            // Each receiver gets its own copy with setPackage, so every broadcast targets one
            // package. Null entries are skipped.
            Intent specificIntent = new Intent(badgeIntent);
            if (null != resolveInfo) {
                specificIntent.setPackage(resolveInfo.activityInfo.packageName);
                context.sendBroadcast(specificIntent);
            }
        }
    }

}
