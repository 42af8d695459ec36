/*
 * Maps one changelog entry to a bullet-prefixed line, so "Fix crash" becomes "• Fix crash".
 */
package com.github.rallaro.accelerator

/**
 * 将更新日志的每一条格式化为带圆点的行
 */
internal object ChangelogLineFormatter : (String) -> CharSequence {

    override fun invoke(change: String): CharSequence {
        return "• $change"
    }
}
