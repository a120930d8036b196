package onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.onboarding.anim.OnboardingStep;
import com.zaldatra.projengmenu.ui.onboarding.OnboardingFragment;

/** When the previous page's animation has faded out, the new page's animation plays. */
public final class StepTransitionListener extends AnimatorListenerAdapter {
    public final OnboardingFragment fragment;
    public final OnboardingStep step;

    public StepTransitionListener(OnboardingFragment fragment, OnboardingStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.playAnimation(step);
    }
}
