/*
 * Suspend task that fills one channel row with items when the row reports it needs them, tagging
 * each fetched ImageRequest with the row's id before storing the list on the row.
 */
package app.home.tv;

import continuation.TaskContinuation;
import app.functions.Combiner;
import lang.Functions;
import lang.UnitValue;
import app.rows.ChannelRow;
import app.rows.ImageRequest;
import tasks.SuspendTask;

import java.util.Iterator;
import java.util.List;

public final class CategoryUpdateJob extends SuspendTask implements Combiner {
    public final ChannelRow category;

    public CategoryUpdateJob(ChannelRow category, TaskContinuation continuation) {
        super(2, continuation);
        this.category = category;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        CategoryUpdateJob requestBrowseFragment = (CategoryUpdateJob) create(obj, (TaskContinuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        requestBrowseFragment.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        // The copy keeps the same row, so every job created from this one updates that row.
        return new CategoryUpdateJob(category, continuation);
    }

    @Override
    public final Object invokeSuspend(Object requestBrowsefragment) {
        Functions.throwOnFailure(requestBrowsefragment);
        ChannelRow row = category;
        // Rows that already have their items are left as they are; the id is written before
        // setItems so the row receives already-tagged requests.
        if (row.needsItems()) {
            List requestBrowsefragmentList = HomeMenuState.getItemsForCategory(row, true);
            Iterator requestBrowsefragmentIt = requestBrowsefragmentList.iterator();
            while (requestBrowsefragmentIt.hasNext()) {
                ((ImageRequest) requestBrowsefragmentIt.next()).categoryId = row.getId();
            }
            row.setItems(requestBrowsefragmentList);
        }
        return UnitValue.INSTANCE;
    }
}
