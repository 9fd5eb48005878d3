/*
 * Drives drag reordering of an OutputGroupAdapter's groups list through ItemTouchHelper.Callback.
 * j runs for each move between holders: it records the first origin and the latest target in
 * fromPosition and toPosition, and when the item next to the destination is enabled it copies that
 * item's description onto the moved item, persists the change with GroupToggleCallback and moves
 * it in the list. a runs after super.a, checks the item that sat just above the origin, and resets
 * both positions to -1 for the next drag. The adapter passed in must be an OutputGroupAdapter,
 * since every path casts it.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GroupToggleCallback;
import app.adapter.OutputGroupAdapter;

import app.model.DeviceOutput;

import androidx.recyclerview.widget.ItemTouchHelper;

import io.realm.Realm;

public class ReorderCallback extends ItemTouchHelper.Callback {
    /**
     * -1 means no move recorded; j sets fromPosition only on the first move of a drag.
     */
    public int fromPosition = -1;
    public int toPosition = -1;
    public Reorderable adapter;

    public ReorderCallback(Reorderable adapter){
        this.adapter = adapter;
    }

    // After a drag, drops an id-0 item at the origin that no other item shares its description with
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        // Nothing is removed when the drag made no move or ended where it started.
        if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
            OutputGroupAdapter outputGroupAdapter = (OutputGroupAdapter) adapter;
            // An origin at position 0 is never checked.
            if (fromPosition != 0) {
                int count = 0;
                // Picks the item that sat just above the origin: moving 3 to 5 checks index 2, and
                // moving 5 to 2 checks index 5, which now holds the former item 4.
                int index = fromPosition - (fromPosition < toPosition ? 1 : 0);
                DeviceOutput item = outputGroupAdapter.groups.get(index);
                if (item.id == 0) {
                    for (DeviceOutput other : outputGroupAdapter.groups) {
                        if (other.description.contentEquals(item.description)) {
                            count++;
                        }
                    }
                    // count includes the item itself, so 1 means no other item shares its
                    // description.
                    if (count <= 1) {
                        outputGroupAdapter.groups.remove(item);
                        outputGroupAdapter.a_4.f(index, 1);
                    }
                }
            }
        }
        toPosition = -1;
        fromPosition = -1;
    }

    @Override
    public boolean j(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both positions come from e() on the dragged holder and on the target holder.
        int from = viewHolder.e();
        int to = target.e();

        if(fromPosition==-1){
            fromPosition = from;
        }

        toPosition = to;

        OutputGroupAdapter outputGroupAdapter = (OutputGroupAdapter)adapter;
        int fromIndex = viewHolder.e();
        int toIndex = target.e();
        Realm realm = Realm.getDefaultInstance();
        DeviceOutput item = outputGroupAdapter.groups.get(fromIndex);
        DeviceOutput targetItem = outputGroupAdapter.groups.get(toIndex);
        // A move to position 0 never reorders anything, yet true is still returned.
        if (toIndex != 0) {
            // the moved item takes over the description of its new neighbour
            DeviceOutput neighbour = outputGroupAdapter.groups.get(toIndex - (fromIndex < toIndex ? 0 : 1));
            // A disabled neighbour blocks the move, though toPosition was already updated and true
            // is returned.
            if (neighbour.enabled) {
                item.description = neighbour.description;
                realm.executeTransaction(new GroupToggleCallback(outputGroupAdapter, targetItem, fromIndex, item, toIndex));
                // The list is reordered after the transaction, by removing the item and inserting
                // it at toIndex.
                outputGroupAdapter.groups.remove(item);
                outputGroupAdapter.groups.add(toIndex, item);
                outputGroupAdapter.a_4.c(fromIndex, toIndex);
            }
        }
        realm.close();

        return true;
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Group header holders get 0, no movement flags.
        if (viewHolder instanceof OutputGroupAdapter.GroupViewHolder) {
            return 0;
        }

        // drag up and down, no swipe
        return 196611;
    }

    @Override
    public void k(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean h() {
        return false;
    }

    // Auto-scrolls by a fixed step in the direction the view is out of bounds
    @Override
    public int g(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        int maxScroll = 10;

        // Only the sign of the overflow matters: an overflow of 37 gives 10, -5 gives -10 and 0
        // gives 0, whatever the sizes or elapsed time.
        int signum = (int) Math.signum(viewSizeOutOfBounds);

        return signum * maxScroll;
    }

}
