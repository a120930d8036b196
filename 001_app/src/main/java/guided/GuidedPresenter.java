package guided;

import androidx.leanback.app.GuidedStepSupportFragment;

/** The content of a guided screen: a leanback guided step (guidance on the left, actions on the right). */
public abstract class GuidedPresenter extends GuidedStepSupportFragment {
}
