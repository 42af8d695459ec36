/*
 * Runs a timed splash screen: onCreate hides the system bars, starts fetching a JSON description
 * of a backdrop image, plays staggered entrance animations and posts the exit after
 * splashDuration. The fetch runs in an IO coroutine, parses the body with Gson and hands imageUrl
 * to Glide on the main thread, which sets a dimmed backdrop on the root view. Entrance steps use
 * ViewPropertyAnimator, and three delayed stages then start endless value and object animators,
 * each recorded in animatorList. All delayed work shares one main-thread Handler, and
 * cleanupAnimations must run before the exit set so the loops stop writing the properties it
 * animates.
 */
package com.github.rallaro.accelerator

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.rallaro.accelerator.databinding.ActivitySplashBinding
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import kotlin.math.cos
import kotlin.math.sin

class SplashActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivitySplashBinding
    /**
     * Milliseconds from onCreate until startMainActivity runs; the exit set then adds 1200 ms (400
     * + 300 + 500) before MainActivity opens.
     */
    private val splashDuration = 4000L
    /**
     * Each endless animator started by the start and animate methods is added here so
     * cleanupAnimations can cancel it; the ViewPropertyAnimator entrance steps are not recorded.
     */
    private val animatorList = mutableListOf<android.animation.Animator>()
    /**
     * The response from this endpoint must map onto BackgroundImageResponse; only its imageUrl
     * field is used, as the address Glide loads.
     */
    private val backgroundImageUrl = "https://www.loliapi.com/acg/"
    /**
     * Held so a repeated load cancels the earlier fetch and onDestroy can cancel one still in
     * flight.
     */
    private var backgroundImageJob: Job? = null
    // 所有延时任务都经由它，onDestroy 时一并移除
    private val handler = Handler(Looper.getMainLooper())
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 隐藏状态栏和导航栏
        hideSystemUI()
        
        // 加载背景图片
        loadSplashBackgroundImage()
        
        // 设置酷炫的启动动画
        startAnimations()
        
        // 4秒后跳转到主界面
        handler.postDelayed({
            // Fires 4000 ms after onCreate whether or not the backdrop has loaded or the entrance
            // animations have finished.
            startMainActivity()
        }, splashDuration)
    }
    
    private fun loadSplashBackgroundImage() {
        backgroundImageJob?.cancel()
        // The blocking OkHttp execute call runs on Dispatchers.IO; a thrown network or Gson parse
        // error lands in the catch below and the layout's own background stays in place.
        backgroundImageJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(backgroundImageUrl).build()
                val response = client.newCall(request).execute()
                // A null body skips the image entirely; string() reads the whole body into memory
                // at once.
                val json = response.body?.string()
                
                if (json != null) {
                    val gson = Gson()
                    val backgroundResponse = gson.fromJson(json, BackgroundImageResponse::class.java)
                    
                    // Views may only be touched on the main thread, so the Glide call is switched
                    // there before the coroutine finishes.
                    withContext(Dispatchers.Main) {
                        setSplashBackgroundImage(backgroundResponse.imageUrl)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Glide.with(this) ties the request to this activity's lifecycle, so the load is dropped once
     * the activity is destroyed; the catch only covers errors thrown while the request is being
     * set up, not load failures.
     */
    private fun setSplashBackgroundImage(imageUrl: String) {
        try {
            // 使用Glide加载背景图片到SplashActivity
            Glide.with(this)
                .load(imageUrl)
                .apply(RequestOptions().centerCrop())
                .into(object : com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
                    override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?) {
                        // 创建带有遮罩效果的背景
                        val layers = arrayOf(resource, android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor("#80000000")))
                        // LayerDrawable draws the array in order, so the half-transparent black
                        // ColorDrawable lies over the picture and darkens it, keeping the text
                        // readable on any image.
                        val layerDrawable = android.graphics.drawable.LayerDrawable(layers)
                        binding.root.background = layerDrawable
                    }
                    
                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again; the LAYOUT_
     * flags lay the content out as if the bars were absent, so it does not shift when they appear.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (
            android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }
    
         /**
          * Each view is first set to its starting values, so it jumps there at once, and start
          * delays stagger the entrances: logo at 0 ms, name at 800, subtitle at 1400, progress bar
          * at 2000, loading text at 2400. The three posts at the end start the endless loops at
          * 1000, 1800 and 2200 ms, while some entrance steps are still running.
          */
         private fun startAnimations() {
         // 1. Logo爆炸式入场 - 从小到大超级酷炫旋转
         with(binding.logoImageView) {
             alpha = 0f
             scaleX = 0.1f
             scaleY = 0.1f
             rotation = -360f
             translationY = -200f
             // Three stages, each started from the previous one's withEndAction: 800 ms overshoot
             // to 1.3x at -90°, a 600 ms bounce to 1.1x at 0°, then a 300 ms settle to 1.0x.
             animate()
                 .alpha(0.8f)
                 .scaleX(1.3f)
                 .scaleY(1.3f)
                 .rotation(-90f)
                 .translationY(0f)
                 .setDuration(800)
                 .setInterpolator(OvershootInterpolator(1.5f))
                 .withEndAction {
                     // 第二阶段：回弹到正常大小
                     animate()
                         .alpha(1f)
                         .scaleX(1.1f)
                         .scaleY(1.1f)
                         .rotation(0f)
                         .setDuration(600)
                         .setInterpolator(BounceInterpolator())
                         .withEndAction {
                             animate()
                                 .scaleX(1.0f)
                                 .scaleY(1.0f)
                                 .setDuration(300)
                                 .setInterpolator(DecelerateInterpolator())
                                 .start()
                         }
                         .start()
                 }
                 .start()
         }

         // 2. 应用名称华丽滑动入场
         with(binding.appNameTextView) {
             alpha = 0f
             translationY = 100f
             translationX = -50f
             scaleX = 0.5f
             scaleY = 0.5f
             rotation = -15f
             // Overshoots to 1.05x over 1200 ms after an 800 ms delay, then takes 400 ms to return
             // to 1.0x, ending at 2400 ms.
             animate()
                 .alpha(1f)
                 .translationY(0f)
                 .translationX(0f)
                 .scaleX(1.05f)
                 .scaleY(1.05f)
                 .rotation(0f)
                 .setDuration(1200)
                 .setStartDelay(800)
                 .setInterpolator(OvershootInterpolator(1.1f))
                 .withEndAction {
                     // 缩放回正常大小
                     animate()
                         .scaleX(1.0f)
                         .scaleY(1.0f)
                         .setDuration(400)
                         .setInterpolator(AccelerateDecelerateInterpolator())
                         .start()
                 }
                 .start()
         }

         // 3. 副标题极致淡入效果
         with(binding.subtitleTextView) {
             alpha = 0f
             translationX = -300f
             translationY = 30f
             scaleX = 0.8f
             scaleY = 0.8f
             animate()
                 .alpha(0.9f)
                 .translationX(0f)
                 .translationY(0f)
                 .scaleX(1.0f)
                 .scaleY(1.0f)
                 .setDuration(1000)
                 .setStartDelay(1400)
                 .setInterpolator(CycleInterpolator(0.5f))
                 .start()
         }

         // 4. 进度条炫酷出现
         with(binding.progressBar) {
             alpha = 0f
             scaleX = 0f
             scaleY = 0f
             rotation = 180f
             // Grows from zero scale while turning from 180° back to 0°, overshoots to 1.2x, then
             // settles to 1.0x in 300 ms.
             animate()
                 .alpha(1f)
                 .scaleX(1.2f)
                 .scaleY(1.2f)
                 .rotation(0f)
                 .setDuration(800)
                 .setStartDelay(2000)
                 .setInterpolator(OvershootInterpolator(1.3f))
                 .withEndAction {
                     // 恢复正常大小
                     animate()
                         .scaleX(1.0f)
                         .scaleY(1.0f)
                         .setDuration(300)
                         .setInterpolator(DecelerateInterpolator())
                         .start()
                 }
                 .start()
         }

         // 5. 加载文字温柔现身
         with(binding.loadingTextView) {
             alpha = 0f
             translationY = 80f
             scaleX = 0.7f
             scaleY = 0.7f
             // AnticipateOvershootInterpolator first pulls the values back past their start, then
             // flings past the targets before settling; the 800 ms step ends 3200 ms after
             // onCreate.
             animate()
                 .alpha(0.8f)
                 .translationY(0f)
                 .scaleX(1.0f)
                 .scaleY(1.0f)
                 .setDuration(800)
                 .setStartDelay(2400)
                 .setInterpolator(AnticipateOvershootInterpolator(1.2f))
                 .start()
         }

         // 6. 持续炫酷动画效果
         handler.postDelayed({
             startAdvancedAnimations()
         }, 1000)
         
         // 7. 粒子系统动画
         handler.postDelayed({
             // Besides its own two loops, this stage also starts the decorative circle and
             // particle loops through animateAdvancedParticles and animateOrganicParticles.
             startParticleSystem()
         }, 1800)
         
         // 8. 光效特效动画
         handler.postDelayed({
             startGlowEffects()
         }, 2200)
     }

    private fun startAdvancedAnimations() {
        // Logo呼吸发光效果
        val glowAnimator = ObjectAnimator.ofFloat(binding.logoImageView, "alpha", 1f, 0.85f, 1f)
        // With three values the alpha dips to 0.85 at the midpoint and returns to 1, so one 3000
        // ms cycle ends where the next begins.
        glowAnimator.duration = 3000
        glowAnimator.repeatCount = ObjectAnimator.INFINITE
        glowAnimator.interpolator = AccelerateDecelerateInterpolator()
        glowAnimator.start()
        animatorList.add(glowAnimator)

        // Logo微妙缩放脉冲
        val pulseAnimator = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
        pulseAnimator.duration = 4000
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        pulseAnimator.interpolator = LinearInterpolator()
        // The listener turns a linear angle 0..2π into a sine scale between 0.97 and 1.03: at π/2,
        // 1000 ms in, scale is 1.03; at 3π/2, 3000 ms in, it is 0.97.
        pulseAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val scale = 1f + 0.03f * sin(value)
            binding.logoImageView.scaleX = scale
            binding.logoImageView.scaleY = scale
        }
        pulseAnimator.start()
        animatorList.add(pulseAnimator)

        // Logo缓慢360度旋转
        val rotationAnimator = ObjectAnimator.ofFloat(binding.logoImageView, "rotation", 0f, 360f)
        // The explicit 0f start snaps the logo's rotation to 0 when this begins; a full turn every
        // 30000 ms is 12° per second, and 360° equals 0° so repeats join without a jump.
        rotationAnimator.duration = 30000
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()
        animatorList.add(rotationAnimator)
    }

    private fun startParticleSystem() {
        // 副标题波浪动画
        val subtitleWave = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
        subtitleWave.duration = 3500
        subtitleWave.repeatCount = ValueAnimator.INFINITE
        subtitleWave.interpolator = LinearInterpolator()
        // Vertical bob of ±8 px per 3500 ms; at value π/2 translationY is -8, i.e. 8 px up.
        subtitleWave.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val translateY = -8f * sin(value)
            val translateX = 3f * cos(value * 0.5f)
            binding.subtitleTextView.translationY = translateY
            binding.subtitleTextView.translationX = translateX
        }
        subtitleWave.start()
        animatorList.add(subtitleWave)

        // 加载文字脉冲动画
        val loadingPulse = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
        loadingPulse.duration = 2000
        loadingPulse.repeatCount = ValueAnimator.INFINITE
        loadingPulse.interpolator = LinearInterpolator()
        // (1 + sin) / 2 maps sine from -1..1 onto 0..1, so alpha spans 0.6..1.0 and scale
        // 0.95..1.05; at value 0 both sit mid-range, alpha 0.8 and scale 1.0.
        loadingPulse.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val alpha = 0.6f + 0.4f * (1f + sin(value)) / 2f
            val scale = 0.95f + 0.1f * (1f + sin(value * 1.5f)) / 2f
            binding.loadingTextView.alpha = alpha
            binding.loadingTextView.scaleX = scale
            binding.loadingTextView.scaleY = scale
        }
        loadingPulse.start()
        animatorList.add(loadingPulse)

        // 装饰圆形动画 - 多种运动模式
        animateAdvancedParticles()
    }

    private fun startGlowEffects() {
        // 进度条发光效果
        val progressGlow = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
        progressGlow.duration = 2500
        progressGlow.repeatCount = ValueAnimator.INFINITE
        progressGlow.interpolator = LinearInterpolator()
        // Alpha swings 0.6..1.0 around 0.8, and scale 0.95..1.05 at twice that frequency, giving
        // two size pulses per 2500 ms alpha cycle.
        progressGlow.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val alpha = 0.8f + 0.2f * sin(value)
            val scale = 1f + 0.05f * sin(value * 2f)
            binding.progressBar.alpha = alpha
            binding.progressBar.scaleX = scale
            binding.progressBar.scaleY = scale
        }
        progressGlow.start()
        animatorList.add(progressGlow)

        // 应用名称闪烁效果
        val nameShimmer = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
        nameShimmer.duration = 4000
        nameShimmer.repeatCount = ValueAnimator.INFINITE
        nameShimmer.interpolator = LinearInterpolator()
        // Alpha moves between 0.8 and 1.0 and the name drifts up to 2 px above and below its rest
        // position; this listener now owns translationY, replacing the value left by the entrance.
        nameShimmer.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val alpha = 0.9f + 0.1f * sin(value)
            val translateY = 2f * sin(value * 0.8f)
            binding.appNameTextView.alpha = alpha
            binding.appNameTextView.translationY = translateY
        }
        nameShimmer.start()
        animatorList.add(nameShimmer)
    }

         /**
          * Four circles each get one loop with a different period (15, 20, 3 and 4 s), so their
          * movements drift out of step with each other.
          */
         private fun animateAdvancedParticles() {
         val decorCircle1 = findViewById<android.view.View>(R.id.decorCircle1)
         val decorCircle2 = findViewById<android.view.View>(R.id.decorCircle2)
         val decorCircle3 = findViewById<android.view.View>(R.id.decorCircle3)
         val decorCircle4 = findViewById<android.view.View>(R.id.decorCircle4)

         // 装饰圆1: 超慢圆形轨道运动 + 缩放 + 透明度变化
         val orbital1 = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
         orbital1.duration = 15000
         orbital1.repeatCount = ValueAnimator.INFINITE
         orbital1.interpolator = LinearInterpolator()
         orbital1.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             // The radian angle is converted to degrees, so rotation sweeps 0..360 once per 15 s,
             // while scale runs 0.9..1.1 twice and alpha 0.05..0.15 three times per turn.
             val rotation = Math.toDegrees(value.toDouble()).toFloat()
             val scale = 1f + 0.1f * sin(value * 2f)
             val alpha = 0.1f + 0.05f * sin(value * 3f)
             decorCircle1.rotation = rotation
             decorCircle1.scaleX = scale
             decorCircle1.scaleY = scale
             decorCircle1.alpha = alpha
         }
         orbital1.start()
         animatorList.add(orbital1)

         // 装饰圆2: 反向旋转 + 透明度脉冲
         val orbital2 = ValueAnimator.ofFloat(0f, -2f * Math.PI.toFloat())
         // The negative end value makes the angle, and with it the rotation, run from 0 to -360°,
         // a counter-clockwise turn every 20 s; alpha stays between 0.04 and 0.12.
         orbital2.duration = 20000
         orbital2.repeatCount = ValueAnimator.INFINITE
         orbital2.interpolator = LinearInterpolator()
         orbital2.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             val rotation = Math.toDegrees(value.toDouble()).toFloat()
             val alpha = 0.08f + 0.04f * cos(value * 2f)
             decorCircle2.rotation = rotation
             decorCircle2.alpha = alpha
         }
         orbital2.start()
         animatorList.add(orbital2)

         // 装饰圆3: 缩放呼吸 + 透明度变化
         val pulse3 = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
         pulse3.duration = 3000
         pulse3.repeatCount = ValueAnimator.INFINITE
         pulse3.interpolator = LinearInterpolator()
         pulse3.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             // Scale swings 0.7..1.3 and alpha 0.05..0.15 on the same sine, so the circle is most
             // visible when it is largest.
             val scale = 1f + 0.3f * sin(value)
             val alpha = 0.05f + 0.1f * (1f + sin(value)) / 2f
             decorCircle3.scaleX = scale
             decorCircle3.scaleY = scale
             decorCircle3.alpha = alpha
         }
         pulse3.start()
         animatorList.add(pulse3)

         // 装饰圆4: 慢速透明度波动
         val fade4 = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
         fade4.duration = 4000
         fade4.repeatCount = ValueAnimator.INFINITE
         fade4.interpolator = LinearInterpolator()
         fade4.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             // Alpha stays between 0.05 and 0.2 across each 4000 ms cycle.
             val alpha = 0.05f + 0.15f * (1f + sin(value * 0.7f)) / 2f
             decorCircle4.alpha = alpha
         }
         fade4.start()
         animatorList.add(fade4)

        // 粒子点动画
        animateOrganicParticles()
    }

              private fun animateOrganicParticles() {
         val particle1 = findViewById<android.view.View>(R.id.particle1)
         val particle2 = findViewById<android.view.View>(R.id.particle2)
         val particle3 = findViewById<android.view.View>(R.id.particle3)

         // 粒子1: 有机的漂浮运动
         val organic1 = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
         organic1.duration = 4000
         organic1.repeatCount = ValueAnimator.INFINITE
         organic1.interpolator = LinearInterpolator()
         organic1.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             // Summing sines at frequencies 1 and 2.3 makes the vertical path irregular, with up
             // to 35 px of travel either side, while x sways ±8 px.
             val translateY = -25f * sin(value) + (-10f * sin(value * 2.3f))
             val translateX = 8f * cos(value * 1.7f)
             val alpha = 0.4f + 0.3f * (1f + sin(value * 1.5f)) / 2f
             particle1.translationY = translateY
             particle1.translationX = translateX
             particle1.alpha = alpha
         }
         organic1.start()
         animatorList.add(organic1)

         // 粒子2: 8字形运动
         val eightShape = ValueAnimator.ofFloat(0f, 2f * Math.PI.toFloat())
         eightShape.duration = 5000
         eightShape.repeatCount = ValueAnimator.INFINITE
         eightShape.interpolator = LinearInterpolator()
         eightShape.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             // x at frequency 1 and y at frequency 2 trace a figure eight ±15 px wide and ±10 px
             // tall; scale spans 0.8..1.2 and peaks at value 0, where cos is 1.
             val translateX = 15f * sin(value)
             val translateY = 10f * sin(value * 2f)
             val scale = 0.8f + 0.4f * (1f + cos(value)) / 2f
             particle2.translationX = translateX
             particle2.translationY = translateY
             particle2.scaleX = scale
             particle2.scaleY = scale
         }
         eightShape.start()
         animatorList.add(eightShape)

         // 粒子3: 螺旋运动
         val spiral = ValueAnimator.ofFloat(0f, 4f * Math.PI.toFloat())
         spiral.duration = 8000
         spiral.repeatCount = ValueAnimator.INFINITE
         spiral.interpolator = LinearInterpolator()
         spiral.addUpdateListener { animation ->
             val value = animation.animatedValue as Float
             // The range 0..4π gives two turns per 8 s while radius shrinks from 20 to 0 and alpha
             // from 0.8 to 0.2; at value 2π, 4000 ms in, radius is 10 and alpha 0.5, and each
             // repeat restarts at radius 20.
             val radius = 20f * (1f - value / (4f * Math.PI.toFloat()))
             val translateX = radius * cos(value)
             val translateY = radius * sin(value)
             val alpha = 0.2f + 0.6f * (1f - value / (4f * Math.PI.toFloat()))
             particle3.translationX = translateX
             particle3.translationY = translateY
             particle3.alpha = alpha
         }
         spiral.start()
         animatorList.add(spiral)
     }

    /**
     * The loops are cancelled first so they stop writing alpha, scale and translation on the views
     * this exit set animates. The set then runs logo scale and fade together (0–400 ms), texts and
     * progress bar out (400–700 ms), then the root fade (700–1200 ms).
     */
    private fun startMainActivity() {
        // 清理动画
        cleanupAnimations()
        
        // 超级酷炫的退场动画
        val exitAnimatorSet = AnimatorSet()
        
        // Logo放大淡出
        val logoExit = ObjectAnimator.ofFloat(binding.logoImageView, "alpha", 1f, 0f).apply {
            duration = 400
        }
        val logoScale = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.logoImageView, "scaleX", 1f, 1.3f),
                ObjectAnimator.ofFloat(binding.logoImageView, "scaleY", 1f, 1.3f)
            )
            // Setting duration on the set applies it to both child scale animators.
            duration = 400
            interpolator = AccelerateInterpolator()
        }
        
        // 文字元素向不同方向飞出
        val textExit = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.appNameTextView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.subtitleTextView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.loadingTextView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.progressBar, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.appNameTextView, "translationY", 0f, -50f),
                ObjectAnimator.ofFloat(binding.subtitleTextView, "translationY", 0f, 50f)
            )
            duration = 300
            interpolator = AccelerateInterpolator()
        }
        
        // 背景淡出
        val backgroundFade = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        // 组合动画
        exitAnimatorSet.play(logoScale).with(logoExit)
        exitAnimatorSet.play(textExit).after(logoScale)
        exitAnimatorSet.play(backgroundFade).after(textExit)
        
        // Navigation and finish wait for the whole set to end, so the screen is fully transparent
        // before MainActivity is shown. An instance destroyed meanwhile (a rotation) opens nothing:
        // its successor runs its own splash.
        exitAnimatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (isDestroyed) return
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                // Replaces the system transition with a crossfade for the switch just started,
                // before this activity finishes.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        })
        
        exitAnimatorSet.start()
    }
    
    /**
     * cancel() stops each loop where it is, without jumping to its end values; clear() keeps a
     * second call, as from onDestroy after startMainActivity, from cancelling them again.
     */
    private fun cleanupAnimations() {
        // 停止所有动画
        animatorList.forEach { it.cancel() }
        animatorList.clear()
        
                 // 移除视图动画
         binding.logoImageView.clearAnimation()
         binding.appNameTextView.clearAnimation()
         binding.subtitleTextView.clearAnimation()
         binding.progressBar.clearAnimation()
         binding.loadingTextView.clearAnimation()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The null token matches every pending post, so neither the exit nor a delayed animation
        // stage can start after destruction; the loops and the fetch are then stopped too.
        handler.removeCallbacksAndMessages(null)
        cleanupAnimations()
        backgroundImageJob?.cancel()
    }
    
    /**
     * Overridden without calling super, so the back key cannot leave the splash; the only way out
     * is the timed startMainActivity.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }
}
