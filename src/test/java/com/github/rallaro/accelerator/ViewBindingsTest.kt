/*
 * Inflates each generated view binding of the app's layouts and checks one view id or text per
 * binding, so a renamed id or a layout that cannot inflate shows up here.
 */
package com.github.rallaro.accelerator

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.github.rallaro.accelerator.databinding.ActivityMainBinding
import com.github.rallaro.accelerator.databinding.ActivitySplashBinding
import com.github.rallaro.accelerator.databinding.BottomNavigationBinding
import com.github.rallaro.accelerator.databinding.CustomToolbarBinding
import com.github.rallaro.accelerator.databinding.DialogUpdateBinding
import com.github.rallaro.accelerator.databinding.DialogWelcomeBinding
import com.github.rallaro.accelerator.databinding.DialogWelcomeNewBinding
import com.github.rallaro.accelerator.databinding.LoadingAnimationBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    @Test
    fun eachBindingInflatesAndBindsItsLayout() {
        // The application context wrapped in the app's theme, so views that read theme attributes
        // inflate as they do in the activities.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_GitHubProxyAccelerator)
        )
        val main = ActivityMainBinding.inflate(inflater)
        // Included layouts appear as nested bindings whose root carries the include's id.
        assertEquals(R.id.bottomNavigation, main.bottomNavigation.root.id)
        assertEquals(R.id.customToolbar, main.customToolbar.root.id)
        assertEquals(R.id.webView, main.webView.id)
        assertEquals(R.id.logoImageView, ActivitySplashBinding.inflate(inflater).logoImageView.id)
        assertEquals(R.id.navSettingsText, BottomNavigationBinding.inflate(inflater).navSettingsText.id)
        assertEquals(R.id.menuButton, CustomToolbarBinding.inflate(inflater).menuButton.id)
        assertEquals(R.id.btnForceUpdate, DialogUpdateBinding.inflate(inflater).btnForceUpdate.id)
        // The welcome layout carries the site address as its own text.
        assertEquals("https://proxy.example/", DialogWelcomeBinding.inflate(inflater).tvNodeAddress.text.toString())
        assertEquals(R.id.ivBackgroundImage, DialogWelcomeNewBinding.inflate(inflater).ivBackgroundImage.id)
        assertEquals(R.id.dot3, LoadingAnimationBinding.inflate(inflater).dot3.id)
    }
}
