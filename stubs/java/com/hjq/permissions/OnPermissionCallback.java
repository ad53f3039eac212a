/*
 * Stand-in for the XXPermissions library (not served by any registry here): the members the app
 * calls, asking Android for the permissions for real.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all whether every asked permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param never whether a denied permission can no longer be asked for (denied for good)
     */
    void onDenied(List<String> permissions, boolean never);
}
