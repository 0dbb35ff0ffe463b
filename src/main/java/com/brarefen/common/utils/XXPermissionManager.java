/*
 * Checks runtime permissions for a fragment. If any permission is missing, it either asks the
 * system straight away or first shows a confirmation dialog that lists what each permission is
 * for. Each system request registers its own launcher on the activity's result registry under a
 * fresh key and unregisters it when the result comes back. Because no lifecycle owner is involved,
 * a request can be started at any point, not only while the fragment is being created.
 */
package com.brarefen.common.utils;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class XXPermissionManager {
    /**
     * The counter makes every registry key unique, so overlapping requests never share a launcher.
     */
    private static final AtomicInteger requestCount = new AtomicInteger();

    public interface PermissionListener {
        void requestResult(boolean isSuccess);
    }

    /**
     * 权限都已授予时直接回调；否则先弹出确认框(附上各权限的用途说明)，确定后再申请权限
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(Fragment fragment, boolean showConfirmPopup, boolean showPrompt,
                                                               String title, String message, boolean cancelable,
                                                               Map<String, String> prompts, PermissionListener listener,
                                                               String... permissions) {
        // Starts true and ANDs in each check, so a single missing permission forces a request. An
        // empty permissions array reports success at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        if (!showConfirmPopup) {
            request(fragment, listener, permissions);
            return;
        }
        // A prompt is appended only when showPrompt is set and an entry exists, so prompts is not
        // read when showPrompt is false. Example: a message plus two known permissions gives
        // message, a blank line, prompt one, a blank line, prompt two.
        StringBuilder text = new StringBuilder(message);
        for (String permission : permissions) {
            if (showPrompt && prompts.containsKey(permission)) {
                text.append("\n\n").append(prompts.get(permission));
            }
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> request(fragment, listener, permissions))
                .setNegativeButton("取消", (dialog, which) -> listener.requestResult(false))
                .show();
    }

    private static void request(Fragment fragment, PermissionListener listener, String... permissions) {
        // The one-element array lets the callback reach the launcher, which is assigned only after
        // register returns.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                "xxpermission_" + requestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering inside the callback frees the key, so the registry does not
                    // keep one entry per finished request.
                    launcher[0].unregister();
                    // Success needs a non-empty result in which every permission is granted; an
                    // empty map counts as failure.
                    listener.requestResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }
}
