/*
 * Keeps at most one list item marked selected, holding its position in selIndex, where -1 means
 * none. selectOne clears the old item's isSelected flag, sets the new item's flag and refreshes
 * both rows, and getSelectItem reads the chosen item back. convert binds nothing here, so row
 * drawing is left to subclasses.
 */
package com.brivofen.tuleyou.function.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSingleSelectAdapter<T extends SelectableItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * A value outside the list, such as -1, counts as no selection.
     */
    private int selIndex = -1;

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial data.
     */
    public BaseSingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

    /**
     * Example: with selIndex 2, selectOne(5) unmarks item 2, marks item 5, refreshes both rows and
     * returns item 5, and a second selectOne(5) changes nothing. selectOne(-1) clears the
     * selection and returns null.
     */
    public T selectOne(int index) {
        if (selIndex != index) {
            if (selIndex >= 0 && selIndex < getItemCount()) {
                T t = getItem(selIndex);
                t.isSelected = false;
            }
            if (index >= 0 && index < getItemCount()) {
                T t = getItem(index);
                t.isSelected = true;
            }
            notifyItemChanged(selIndex);
            notifyItemChanged(index);
            // An out-of-range index is stored as well, so getSelectItem then returns null.
            selIndex = index;
        }
        return getSelectItem();
    }

    public T getSelectItem() {
        if (selIndex >= 0 && selIndex < getItemCount()) {
            return getItem(selIndex);
        }
        return null;
    }
}
