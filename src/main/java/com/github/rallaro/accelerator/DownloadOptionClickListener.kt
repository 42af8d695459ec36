/*
 * Dialog click listener that forwards the option labels, the captured update details, the dialog
 * and the clicked index to MainActivity.onDownloadOptionSelected.
 */
package com.github.rallaro.accelerator

import android.content.DialogInterface

/**
 * 下载选项对话框的点击回调，交给 MainActivity 处理
 */
class DownloadOptionClickListener(
    private val options: Array<String>,
    private val activity: MainActivity,
    private val version: String,
    private val downloadUrl: String,
    private val updateDescription: String,
    private val updateTime: String,
    private val changelogText: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Arguments are positional and several are Strings, so swapping two still compiles but
        // passes wrong values.
        activity.onDownloadOptionSelected(
            options, version, downloadUrl, updateDescription, updateTime, changelogText, dialog, which
        )
    }
}
