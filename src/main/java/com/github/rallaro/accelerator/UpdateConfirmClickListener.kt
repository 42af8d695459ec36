/*
 * Dialog button listener that holds one release's details and passes them, with the dialog and
 * clicked button, to MainActivity.onUpdateConfirmed.
 */
package com.github.rallaro.accelerator

import android.content.DialogInterface

/**
 * 更新对话框按钮的点击回调，交给 MainActivity 处理
 */
class UpdateConfirmClickListener(
    private val activity: MainActivity,
    private val version: String,
    private val downloadUrl: String,
    private val updateDescription: String,
    private val updateTime: String,
    private val changelogText: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Five String arguments in a row mean a reordering still compiles, so keep this order
        // matched to onUpdateConfirmed.
        activity.onUpdateConfirmed(
            version, downloadUrl, updateDescription, updateTime, changelogText, dialog, which
        )
    }
}
