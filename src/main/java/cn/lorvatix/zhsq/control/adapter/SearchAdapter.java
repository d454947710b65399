/*
 * Filters a fixed list of items by the typed text and shows the matches as text rows. The filter
 * from getFilter builds a list of matches from objects, publishResults swaps it into shown, and
 * getCount, getItem and getView read only shown, so no row appears until a filter has run. Each
 * item is both matched and displayed by its String.valueOf text.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter for an AutoCompleteTextView: it offers every item whose text contains what
 * was typed, anywhere in it (ArrayAdapter only matches the start of words, which misses most
 * Chinese names).
 */
public class SearchAdapter<T> extends BaseAdapter implements Filterable {
    private final Context context;
    private final int resource;
    private final List<T> objects;
    /**
     * At most this many suggestions; -1 for no limit.
     */
    private final int maxMatch;
    /**
     * Starts empty and is only ever replaced whole by publishResults, never edited in place.
     */
    private List<T> shown = new ArrayList<>();
    private Filter filter;

    public SearchAdapter(Context context, int resource, List<T> objects, int maxMatch) {
        this.context = context;
        this.resource = resource;
        // A null list becomes an empty one, so filtering then yields no matches instead of
        // failing.
        this.objects = objects == null ? new ArrayList<T>() : objects;
        this.maxMatch = maxMatch;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        // The row layout may be a TextView itself or hold one with the id android.R.id.text1.
        TextView textView = view instanceof TextView ? (TextView) view
                : (TextView) view.findViewById(android.R.id.text1);
        textView.setText(String.valueOf(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> matches = new ArrayList<>();
                    // Both sides are lowercased and the key is trimmed: a typed " Ab " becomes
                    // "ab", which matches an item "xABy" because "xaby" contains it.
                    String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                    for (T item : objects) {
                        // The limit is checked before each item, so with maxMatch 3 the loop stops
                        // once three matches are held, and maxMatch 0 yields none.
                        if (maxMatch >= 0 && matches.size() >= maxMatch) {
                            break;
                        }
                        if (String.valueOf(item).toLowerCase().contains(key)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The new matches replace the old list outright; a non-zero count reports a
                    // change so the rows are redrawn, while zero reports the data invalidated
                    // instead.
                    shown = results.values == null ? new ArrayList<T>() : (List<T>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
