/*
 * Picks the service to bind for an intent after checking permissions on every match of that
 * intent. A match is dropped when its declared permission differs from bindPermission, or when its
 * package has not been granted permissionHeldByService. If more than one match survives, only
 * system apps and updated system apps are kept. The first remaining entry is returned, or null
 * when none is left or an argument check fails.
 */
package com.amazon.alexa.router.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

import java.util.List;

/**
 * util class for resolving Android services. guaranteed to ensure
 * that the service component will enforce a desired permission, and
 * that its package holds a given permission. returns null if no service
 * can be resolved for the given arguments.
 */
public final class ServiceResolver {
    private static final String TAG = LogTag.forClass(ServiceResolver.class);

    private ServiceResolver() {
    }

    public static ResolveInfo resolveBindIntent(Context context, Intent bindIntent,
            String bindPermission, String permissionHeldByService) {

        // Both permissions are required; if either is missing, no lookup is done.
        if (bindPermission == null || permissionHeldByService == null) {
            Log.w(TAG, "Must specify the permission protecting the service, as well as a permission"
                    + " held by the service's package.");
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Log.w(TAG, "Package manager is not available.");
            return null;
        }
        // Flags of 0 request no extra match options.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(bindIntent, 0);
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            /* no services matched */
            return null;
        }
        /* ensure that each resolved service enforces the permission and runs in an app that holds
         * the permission */
        for (int i = resolveInfos.size() - 1; i >= 0; i--) {
            // Walking from the end lets remove(i) drop an entry without shifting the entries still
            // to be visited.
            ResolveInfo resolveInfo = resolveInfos.get(i);
            // equals is called on bindPermission, which is non-null here, so a service that
            // declares no permission is simply dropped.
            if (!bindPermission.equals(resolveInfo.serviceInfo.permission)) {
                Log.w(TAG, "Service (" + resolveInfo.serviceInfo.name
                        + ") does not enforce the required permission (" + bindPermission + ")");
                resolveInfos.remove(i);
                // continue skips the package check for an entry already removed, so it cannot be
                // removed a second time.
                continue;
            }
            String packageName = resolveInfo.serviceInfo.packageName;
            if (packageManager.checkPermission(
                    permissionHeldByService, packageName) != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "Package (" + packageName
                        + ") does not hold the required permission (" + bindPermission + ")");
                resolveInfos.remove(i);
            }
        }
        int numResolveInfos = resolveInfos.size();
        if (numResolveInfos == 0) {
            return null;
        }
        // With a single match, the system-app filter is skipped, so an ordinary installed app can
        // be returned.
        if (numResolveInfos > 1) {
            for (int i = numResolveInfos - 1; i >= 0; i--) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                try {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(
                            resolveInfo.serviceInfo.packageName, 0);
                    // Example: three packages pass the permission checks; one is a preinstalled
                    // system app, one is an update of a system app, and one is user-installed.
                    // Only the user-installed one is removed, leaving two, which triggers the
                    // warning below.
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
                            && (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                            != ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
                        resolveInfos.remove(i);
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    // A package that cannot be looked up is dropped, just like a package that is
                    // not a system app.
                    resolveInfos.remove(i);
                }
            }
        }
        if (resolveInfos.size() > 1) {
            Log.w(TAG, "More than one permission-enforced system service can handle intent "
                    + bindIntent + " and permission " + bindPermission);
        }
        // Null when the system filter removed every candidate; otherwise the lowest-indexed
        // survivor.
        return resolveInfos.isEmpty() ? null : resolveInfos.get(0);
    }

}
