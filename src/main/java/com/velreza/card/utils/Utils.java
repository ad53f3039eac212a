/*
 * Copies text to the system clipboard and confirms with a toast.
 */
package com.velreza.card.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Utils {

    /**
     * 复制到剪贴板, null 复制为空文本
     */
    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label, not the copied content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.showToast(context, "复制成功");
    }
}
