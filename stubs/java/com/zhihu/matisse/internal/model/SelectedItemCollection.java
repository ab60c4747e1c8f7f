// Stand-in for Matisse's SelectedItemCollection (com.zhihu.matisse.internal.model): the checked items, in check order.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.R;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class SelectedItemCollection {

    private static final String STATE_SELECTION = "state_selection";

    private final Context context;

    private final LinkedHashSet<Item> items = new LinkedHashSet<>();

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    /** Restores the items saved by {@link #onSaveInstanceState(Bundle)}. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<Item> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            items.addAll(saved);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
    }

    public void add(Item item) {
        items.add(item);
    }

    public void remove(Item item) {
        items.remove(item);
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    /** 1 for the first item checked, 2 for the second…; -1 when the item is not checked. */
    public int checkedNumOf(Item item) {
        int number = 1;
        for (Item selected : items) {
            if (selected.equals(item)) {
                return number;
            }
            number++;
        }
        return -1;
    }

    public boolean maxSelectableReached() {
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** Null when the item may be checked; else the cause: the limit is reached or a filter refuses it. */
    public IncapableCause isAcceptable(Item item) {
        // Only the count limit and the filters are checked here, while Matisse's version also
        // refuses an item whose type conflicts with the checked ones or is outside the selectable
        // MIME types.
        SelectionSpec spec = SelectionSpec.getInstance();
        if (maxSelectableReached()) {
            return new IncapableCause(context.getString(R.string.matisse_error_over_count, spec.maxSelectable));
        }
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    public ArrayList<Uri> asListOfUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : items) {
            uris.add(item.getContentUri());
        }
        return uris;
    }
}
