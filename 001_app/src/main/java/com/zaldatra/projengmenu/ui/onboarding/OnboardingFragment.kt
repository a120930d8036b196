/*
 * Runs a Leanback onboarding flow whose pages, titles, descriptions, colors and Lottie animations
 * all come from the OnboardingStep entries, matched by each entry's value rather than its
 * position. onCreateView must run before any gradient animation because it builds
 * backgroundGradient, and onCreateForegroundView must run before playAnimation because it stores
 * foregroundAnimation. On each page change, onPageChanged fades out the running animation and
 * animates the gradient from the previous step's color to the new one. On the PERMISSIONS page,
 * moveToNextPage does not advance. It requests runtime permissions, then shows a
 * notification-access dialog and a follow-up dialog, and moveToNextStep resumes paging afterwards.
 */
package com.zaldatra.projengmenu.ui.onboarding

import android.animation.ValueAnimator
import android.content.pm.PackageManager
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
import androidx.core.content.ContextCompat
import androidx.leanback.app.OnboardingSupportFragment
import androidx.leanback.widget.PagingIndicator
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.zaldatra.projengmenu.R
import com.zaldatra.projengmenu.services.notification.NotificationListener
import app.billing.DeviceInfo
import com.zaldatra.projengmenu.PTApplication
import app.home.tv.HomeMenuState
import app.home.tv.TvInputHelper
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

class OnboardingFragment : OnboardingSupportFragment() {

    lateinit var fullView: ViewGroup
        private set
    lateinit var startButton: View
    lateinit var pageIndicator: PagingIndicator
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    lateinit var backgroundGradient: GradientDrawable
    /**
     * Both colors are resolved from the application instance when the fragment is constructed, so
     * PTApplication must already exist at that point.
     */
    private val accentColor: Int = ContextCompat.getColor(PTApplication.getInstance(), R.color.accent)
    private val backgroundColor: Int = ContextCompat.getColor(PTApplication.getInstance(), R.color.black)
    var currentStep = OnboardingStep.WELCOME
    private lateinit var foregroundAnimation: LottieAnimationView
    private lateinit var backgroundAnimation: LottieAnimationView
    private var currentAnimation: LottieAnimationView? = null
    private var animated = true
    /**
     * Registered as a property initializer, so registration happens at construction as the
     * Activity Result API requires. The callback ignores the grant results, so the flow continues
     * to the notification prompt whatever the user chose.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { showNotificationAccessPrompt() }
    /**
     * Guards HomeMenuState.initialize so it runs at most once per fragment instance, even if the
     * user returns to the PERMISSIONS page.
     */
    var permissionsInitialized: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same as setting the arrow color on the paging indicator
        val arrowColor = ContextCompat.getColor(PTApplication.getInstance(), R.color.onboarding_arrow)
        setArrowColor(arrowColor)
        fullView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup

        // When there is no activity, no view is returned, and backgroundGradient and the view
        // fields stay uninitialized.
        if (activity == null) return null

        // With BOTTOM_TOP, the first color (WELCOME's) sits at the bottom and fades into black at
        // the top.
        backgroundGradient = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                ContextCompat.getColor(PTApplication.getInstance(), OnboardingStep.WELCOME.colorRes),
                backgroundColor
            )
        ).apply {
            setDither(true)
        }
        fullView.background = backgroundGradient

        // The !! asserts that the inflated onboarding layout contains each of these ids.
        startButton = fullView.findViewById(R.id.button_start)!!
        pageIndicator = fullView.findViewById(R.id.page_indicator)!!
        titleView = fullView.findViewById(R.id.title)!!
        descriptionView = fullView.findViewById(R.id.description)!!

        // Clearing the tint lets the button's own background drawable show without the theme tint.
        startButton.backgroundTintList = null

        return fullView
    }

    override fun getPageCount(): Int = OnboardingStep.entries.size

    override fun getPageTitle(index: Int): String {
        val context = activity ?: return ""
        // The lookup is by the step's value field, so any index with no matching value throws
        // instead of returning a title.
        val step = OnboardingStep.entries.firstOrNull { it.value == index }
            ?: throw IllegalArgumentException("No enum constant with value $index")
        return when (step) {
            // Only the welcome title takes an argument: the application name is formatted into it.
            OnboardingStep.WELCOME -> context.getString(step.titleRes, context.getString(R.string.application_name))
            else -> context.getString(step.titleRes)
        }
    }

    override fun getPageDescription(index: Int): String {
        val context = activity ?: return ""
        val step = OnboardingStep.entries.firstOrNull { it.value == index }
            ?: throw IllegalArgumentException("No enum constant with value $index")
        return context.getString(step.descriptionRes)
    }

    override fun moveToNextPage() {
        // The PERMISSIONS page never calls super here. Advancing happens later through
        // moveToNextStep once the dialog chain is answered.
        if (currentStep == OnboardingStep.PERMISSIONS) {
            // Only on the first visit to this step
            if (!permissionsInitialized) {
                // The flag is set before the call, so a failing initialization is not retried on a
                // later visit. Its exception is only printed, so onboarding goes on.
                permissionsInitialized = true
                try {
                    HomeMenuState.initialize(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Check and request missing permissions
            val missingPermissions = mutableListOf<String>()
            val context = activity
            if (context != null) {
                // READ_EXTERNAL_STORAGE is included only on API 28 and below, and READ_TV_LISTINGS
                // only with live TV support; mapNotNull drops the nulls. For example, on API 30
                // without live TV the list is empty and the code goes straight to the notification
                // prompt.
                val requiredPermissions = listOf(
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) "android.permission.READ_EXTERNAL_STORAGE" else null,
                    if (TvInputHelper.liveTvSupported) "android.permission.READ_TV_LISTINGS" else null,
                ).mapNotNull { it }
                requiredPermissions.forEach { permission ->
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(permission)
                    }
                }

                if (missingPermissions.isNotEmpty()) {
                    Logger.i("%d are missing and will be asked", missingPermissions.size)
                    // Returning here matters: the launcher's callback shows the notification
                    // prompt, so the prompt appears once on either path.
                    permissionsLauncher.launch(missingPermissions.toTypedArray())
                    return
                }
            }
            showNotificationAccessPrompt()
        } else super.moveToNextPage()
    }

    // past the PERMISSIONS page once its dialogs are answered (DialogButtonListener)
    fun moveToNextStep() = super.moveToNextPage()

    /**
     * The view is stored so that playAnimation and onFinishFragment can drive the background
     * animation.
     */
    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): LottieAnimationView =
        (inflater.inflate(
            R.layout.onboarding_background_animation,
            container,
            false
        ) as LottieAnimationView).apply { backgroundAnimation = this }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AppCompatImageView? {
        val context = context ?: return null
        // Dispatchers.Main posts the start to a later main-loop turn rather than running it
        // inline. If the drawable cannot be created, the image view is simply left empty.
        val logo = AnimatedVectorDrawableCompat.create(context, R.drawable.logo)?.also { drawable ->
            CoroutineScope(Dispatchers.Main).launch { drawable.start() }
        }

        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(logo)
            // These padding values are raw pixels, not dp.
            setPadding(0, 32, 0, 32)
        }
    }

    override fun onCreateForegroundView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): LottieAnimationView {
        // foregroundAnimation is assigned before playAnimation runs, because playAnimation reads
        // it. With the default currentStep of WELCOME, playAnimation picks this foreground view.
        return (inflater.inflate(R.layout.onboarding_foreground_animation, container, false) as LottieAnimationView).apply {
            foregroundAnimation = this
            playAnimation(OnboardingStep.WELCOME)
        }
    }

    /**
     * The exit sequence attaches an IntroAnimatorListener with index 0 to the foreground view. It
     * then starts a delayed transition so the following view changes animate as described by the
     * XML transition set. It hides the navigator and action containers, enlarges the background
     * and tips the content, then sweeps the gradient to black and plays the rocket animation at
     * double speed.
     */
    override fun onFinishFragment() {
        val context = activity ?: return
        val foregroundAnimatorListener = IntroAnimatorListener(0, context, this@OnboardingFragment)

        foregroundAnimation.addAnimatorListener(foregroundAnimatorListener)
        TransitionManager.beginDelayedTransition(
            fullView as RelativeLayout,
            TransitionInflater.from(context).inflateTransition(R.xml.onboarding_animation_set)
        )

        with(fullView) {
            val content = findViewById<FrameLayout>(R.id.content_container)!!
            val pagingIndicator = findViewById<FrameLayout>(R.id.navigator_container)!!.apply {
                visibility = View.GONE
            }
            val actions = findViewById<LinearLayout>(R.id.page_container)!!.apply {
                visibility = View.GONE
            }
            backgroundAnimation.scaleX = 2f // Inicial scale
            backgroundAnimation.scaleY = 2f // Inicial scale
            content.rotationX = 90f
        }

        // The gradient runs toward black over 300 ms; accentColor is only the first stop when the
        // drawable's colors are not used.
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
            CoroutineScope(Dispatchers.Main).launch { playAnimation() }
        }
    }

    override fun onPageChanged(
        position: Int,
        previousPosition: Int
    ) {
        // The property is updated first, and the local of the same name shadows it with the same
        // value for the rest of this method.
        currentStep = OnboardingStep.entries.firstOrNull { it.value == position }
            ?: throw IllegalArgumentException("No enum constant with value $position")
        val currentStep = OnboardingStep.entries.firstOrNull { it.value == position }
            ?: throw IllegalArgumentException("No enum constant with value $position")
        // A negative previousPosition means there is no earlier page, so the old gradient color
        // falls back to black.
        val previousStep = if (previousPosition >= 0) {
            OnboardingStep.entries.firstOrNull { it.value == previousPosition }
                ?: throw IllegalArgumentException("No enum constant with value $previousPosition")
        } else null

        (if (currentAnimation != null) {
            // Smoothly fade out the previous animation
            currentAnimation!!.removeAllAnimatorListeners()
            // The old listeners are removed before the fade so that they do not fire for the
            // outgoing animation. The 300 ms fade to alpha 0 carries a StepTransitionListener for
            // the new step, and nothing fades when no animation has been shown yet.
            currentAnimation!!.animate()
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .alpha(0f)
        } else {
            null
        })?.setListener(StepTransitionListener(this, currentStep))
        // Animate gradient transition
        val oldColor = if (previousStep != null) ContextCompat.getColor(PTApplication.getInstance(), previousStep.colorRes) else backgroundColor
        val newColor = ContextCompat.getColor(PTApplication.getInstance(), currentStep.colorRes)

        // The longer 1000 ms sweep goes from the previous step's color to the new step's color.
        with(createGradientAnimator(oldColor, newColor)) {
            duration = 1000
            start()
        }
    }

    fun createGradientAnimator(oldColor: Int, newColor: Int): ValueAnimator {
        // When the device flag allows it, the live stops of backgroundGradient are used, with a
        // fallback when they are null. Otherwise the stops are the old color plus black. Either
        // way, the animator runs from colorStops[0] to newColor, for example from WELCOME's color
        // to the next step's color.
        val colorStops = if (DeviceInfo.canReadGradientColors) {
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
        // Once DESC has been played, animated stays false for the life of the fragment, and all
        // later animations start synchronously.
        if (type == OnboardingStep.DESC) animated = false
        // The view is chosen by the fragment's currentStep, not by the type argument, so the
        // background view is used only while the BACKGROUND page is current.
        currentAnimation = if (currentStep == OnboardingStep.BACKGROUND) backgroundAnimation else foregroundAnimation
        with(currentAnimation!!) {
            setAnimation(type.animationRes) // Change animation
            // Alpha is reset because an earlier page-change fade may have left this same view at
            // 0. Listeners are cleared so that a transition listener is not triggered again.
            alpha = 1f
            removeAllAnimatorListeners()
            speed = 1f

            if (animated)
                // When animated, playback is deferred to a later main-loop turn instead of
                // starting immediately.
                CoroutineScope(Dispatchers.Main).launch { playAnimation() }
            else
                playAnimation()
            return this
        }
    }

    fun showNotificationAccessPrompt() {
        // Notification access is asked for only when it is not yet granted; otherwise the flow
        // skips straight to the follow-up dialog.
        if (!NotificationListener.isAccessGranted()) {
            AlertDialogFragment(R.string.notification_use_title, R.string.notification_use_description, R.drawable.ic_warning)
                .apply {
                    // The dialog is not cancelable, so the user must choose a button. The buttons
                    // pass 0 (OK) and 1 (cancel) to DialogButtonListener.
                    isCancelable = false
                    dialog?.setCancelable(false)
                    addButton(R.string.ok, DialogButtonListener(this@OnboardingFragment, 0))
                    addButton(R.string.cancel, DialogButtonListener(this@OnboardingFragment, 1))
                }.show(parentFragmentManager, null)
        } else showFollowUpDialog()
    }

    fun showFollowUpDialog() {
        // This second non-cancelable dialog passes 2 (OK) and 3 (cancel) to DialogButtonListener,
        // which continues the PERMISSIONS flow.
        AlertDialogFragment(R.string.auto_start_warning_title, R.string.auto_start_warning_description, R.drawable.ic_warning)
            .apply {
                isCancelable = false
                dialog?.setCancelable(false)
                addButton(R.string.ok, DialogButtonListener(this@OnboardingFragment, 2))
                addButton(R.string.cancel, DialogButtonListener(this@OnboardingFragment, 3))
            }.show(parentFragmentManager, null)
    }
}
