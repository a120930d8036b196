package com.zaldatra.projengmenu.ui.onboarding

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.app.P_2
import androidx.leanback.widget.PagingIndicator
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.zaldatra.projengmenu.R
import com.zaldatra.projengmenu.services.notification.NotificationListener
import compat.SdkFeatures
import core.DeviceFeatures
import app.home.tv.HomeMenuState
import app.home.tasks.AlertDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import onboarding.DialogButtonListener
import app.onboarding.anim.GradientAnimationListener
import onboarding.IntroAnimatorListener
import app.onboarding.anim.OnboardingStep
import onboarding.StepTransitionListener
import utils.AppContext

class OnboardingFragment : P_2() {

    lateinit var fullView: ViewGroup
        private set
    lateinit var startButton: View
    lateinit var pageIndicator: PagingIndicator
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    private lateinit var backgroundGradient: GradientDrawable
    private val accentColor: Int = c_2.l(AppContext.get(), R.color.accent)
    private val backgroundColor: Int = c_2.l(AppContext.get(), R.color.black)
    var currentStep = OnboardingStep.WELCOME
    private lateinit var foregroundAnimation: LottieAnimationView
    private lateinit var backgroundAnimation: LottieAnimationView
    private var currentAnimation: LottieAnimationView? = null
    private var animated = true
    private val permissionsLauncher =
        T(ActivityResultContracts.RequestMultiplePermissions()) { showNotificationAccessPrompt() }
    var permissionsInitialized: Boolean = false

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same as setting the arrow color on the paging indicator
        val arrowColor = c_2.l(AppContext.get(), R.color.onboarding_arrow)
        J0 = arrowColor
        K0 = true
        A0?.setArrowColor(arrowColor)
        fullView = super.G(inflater, container, savedInstanceState) as ViewGroup

        if (n() == null) return null

        backgroundGradient = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                c_2.l(AppContext.get(), OnboardingStep.WELCOME.colorRes),
                backgroundColor
            )
        ).apply {
            setDither(true)
        }
        fullView.background = backgroundGradient

        startButton = fullView.findViewById(R.id.leanback_onboarding_bottom_bar)
        pageIndicator = fullView.findViewById(R.id.page_indicator)
        titleView = fullView.findViewById(R.id.leanback_details_title)
        descriptionView = fullView.findViewById(R.id.leanback_onboarding_description_view)

        startButton.backgroundTintList = null

        return fullView
    }

    override fun c0(): Int = OnboardingStep.entries.size

    override fun d0(index: Int): String {
        val context = n() ?: return ""
        val step = OnboardingStep.entries.firstOrNull { it.value == index }
            ?: throw IllegalArgumentException("No enum constant with value $index")
        return when (step) {
            OnboardingStep.WELCOME -> context.getString(step.titleRes, context.getString(R.string.application_name))
            else -> context.getString(step.titleRes)
        }
    }

    override fun e0(index: Int): String {
        val context = n() ?: return ""
        val step = OnboardingStep.entries.firstOrNull { it.value == index }
            ?: throw IllegalArgumentException("No enum constant with value $index")
        return context.getString(step.descriptionRes)
    }

    override fun f0() {
        if (currentStep == OnboardingStep.PERMISSIONS) {
            // Only on the first visit to this step
            if (!permissionsInitialized) {
                permissionsInitialized = true
                try {
                    HomeMenuState.initialize(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Check and request missing permissions
            val missingPermissions = mutableListOf<String>()
            val context = n()
            if (context != null) {
                val requiredPermissions = listOf(
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) "android.permission.READ_EXTERNAL_STORAGE" else null,
                    if (DeviceFeatures.hasTvListings) "android.permission.READ_TV_LISTINGS" else null,
                ).mapNotNull { it }
                requiredPermissions.forEach { permission ->
                    if (c_2.e(context, permission) != 0) {
                        missingPermissions.add(permission)
                    }
                }

                if (missingPermissions.isNotEmpty()) {
                    Logger.i("%d are missing and will be asked", missingPermissions.size)
                    permissionsLauncher.a(missingPermissions.toTypedArray())
                    return
                }
            }
            showNotificationAccessPrompt()
        } else super.f0()
    }

    override fun h0(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): LottieAnimationView =
        (inflater.inflate(
            R.layout.onboarding_background_animation,
            container,
            false
        ) as LottieAnimationView).apply { backgroundAnimation = this }

    override fun i0(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AppCompatImageView? {
        val context = p() ?: return null
        val logo = AnimatedVectorDrawableCompat.create(context, R.drawable.logo)?.also { drawable ->
            CoroutineScope(Dispatchers.Main).launch { drawable.start() }
        }

        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(logo)
            setPadding(0, 32, 0, 32)
        }
    }

    override fun j0(
        inflater: LayoutInflater,
        container: ViewGroup
    ): LottieAnimationView {
        return (inflater.inflate(R.layout.onboarding_foreground_animation, container, false) as LottieAnimationView).apply {
            foregroundAnimation = this
            playAnimation(OnboardingStep.WELCOME)
        }
    }

    override fun k0() {
        val context = n() ?: return
        val foregroundAnimatorListener = IntroAnimatorListener(0, context, this@OnboardingFragment)

        foregroundAnimation.addAnimatorListener(foregroundAnimatorListener)
        TransitionManager.beginDelayedTransition(
            fullView as RelativeLayout,
            TransitionInflater.from(context).inflateTransition(R.xml.onboarding_animation_set)
        )

        with(fullView) {
            val content = findViewById<FrameLayout>(R.id.onboarding_content)
            val pagingIndicator = findViewById<FrameLayout>(R.id.paging_indicator).apply {
                visibility = View.GONE
            }
            val actions = findViewById<LinearLayout>(R.id.onboarding_actions).apply {
                visibility = View.GONE
            }
            backgroundAnimation.scaleX = 2f // Inicial scale
            backgroundAnimation.scaleY = 2f // Inicial scale
            content.rotationX = 90f
        }

        with(
            createGradientAnimator(
                accentColor,
                backgroundColor
            )
        ) {
            duration = 300
            start()
        }

        with(foregroundAnimation) {
            setAnimation(R.raw.ic_rocket_launch_line) // Change animation
            speed = 2f // Set speed to twice as fast
            CoroutineScope(Dispatchers.Main).launch { e() }
        }
    }

    override fun m0(
        position: Int,
        previousPosition: Int
    ) {
        currentStep = OnboardingStep.entries.firstOrNull { it.value == position }
            ?: throw IllegalArgumentException("No enum constant with value $position")
        val currentStep = OnboardingStep.entries.firstOrNull { it.value == position }
            ?: throw IllegalArgumentException("No enum constant with value $position")
        val previousStep = if (previousPosition >= 0) {
            OnboardingStep.entries.firstOrNull { it.value == previousPosition }
                ?: throw IllegalArgumentException("No enum constant with value $previousPosition")
        } else null

        (if (currentAnimation != null) {
            // Smoothly fade out the previous animation
            currentAnimation!!.removeAllAnimatorListeners()
            currentAnimation!!.animate()
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .alpha(0f)
        } else {
            null
        })?.setListener(StepTransitionListener(this, currentStep))
        // Animate gradient transition
        val oldColor = if (previousStep != null) c_2.l(AppContext.get(), previousStep.colorRes) else backgroundColor
        val newColor = c_2.l(AppContext.get(), currentStep.colorRes)

        with(createGradientAnimator(oldColor, newColor)) {
            duration = 1000
            start()
        }
    }

    fun createGradientAnimator(oldColor: Int, newColor: Int): ValueAnimator {
        val colorStops = if (SdkFeatures.canReadGradientColors) {
            // Try to get the colors directly from the backgroundGradient
            backgroundGradient.colors ?: intArrayOf(oldColor, backgroundColor) // Fallback if null
        } else {
            intArrayOf(oldColor, backgroundColor)
        }

        // Create the gradient animation
        return ValueAnimator.ofArgb(colorStops[0], newColor).apply {
            addUpdateListener(
                GradientAnimationListener(colorStops, this@OnboardingFragment)
            )
        }
    }

    fun playAnimation(type: OnboardingStep): LottieAnimationView {
        if (type == OnboardingStep.DESC) animated = false
        currentAnimation = if (currentStep == OnboardingStep.BACKGROUND) backgroundAnimation else foregroundAnimation
        with(currentAnimation!!) {
            setAnimation(type.animationRes) // Change animation
            alpha = 1f
            removeAllAnimatorListeners()
            speed = 1f

            if (animated)
                CoroutineScope(Dispatchers.Main).launch { e() }
            else
                e()
            return this
        }
    }

    fun showNotificationAccessPrompt() {
        if (!NotificationListener.isAccessGranted()) {
            AlertDialogFragment(R.string.notification_use_title, R.string.notification_use_description, R.drawable.ic_warning)
                .apply {
                    F0 = false
                    K0?.setCancelable(false)
                    addButton(R.string.ok, DialogButtonListener(this@OnboardingFragment, 0))
                    addButton(R.string.cancel, DialogButtonListener(this@OnboardingFragment, 1))
                }.e0(r(), null)
        } else showFollowUpDialog()
    }

    fun showFollowUpDialog() {
        AlertDialogFragment(R.string.auto_start_warning_title, R.string.auto_start_warning_description, R.drawable.ic_warning)
            .apply {
                F0 = false
                K0?.setCancelable(false)
                addButton(R.string.ok, DialogButtonListener(this@OnboardingFragment, 2))
                addButton(R.string.cancel, DialogButtonListener(this@OnboardingFragment, 3))
            }.e0(r(), null)
    }
}
