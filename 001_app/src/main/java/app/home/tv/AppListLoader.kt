/*
 * Gathers the items of every visible default-type category, in menu order, and hands the flattened
 * list to CategoryMapBuilder to rebuild the action map.
 */
package app.home.tv

import app.home.apps.ActivityScope
import app.home.apps.PackageHelper

class AppListLoader {
    suspend fun run() {
        val defaultChannels = HomeMenuState.orderedCategoryItems.filter { list ->
            list.isVisible() && list.isDefaultType()
        }
        val actions = defaultChannels.flatMap { it.items }
        for (info in PackageHelper.getActivitiesForScope(ActivityScope.ALL)) {
            PackageHelper.getAppLabel(info.activityInfo)
        }
        CategoryMapBuilder(actions).build()
    }
}
