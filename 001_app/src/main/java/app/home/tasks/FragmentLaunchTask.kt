/*
 * Runs the fragment's periodic refresh only while its view lifecycle is at least STARTED.
 */
package app.home.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zaldatra.projengmenu.ui.home.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun MainFragment.fragmentLaunch() {
    // The view lifecycle is used instead of the fragment's own, so the block is cancelled when the
    // view is destroyed; repeatOnLifecycle suspends until that lifecycle is DESTROYED.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        periodicRefresh()
    }
}

/** The fragment's launch as a coroutine block for Java (MainFragment.onViewCreated). */
class FragmentLaunchTask(private val fragment: MainFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = fragment.fragmentLaunch()
}
