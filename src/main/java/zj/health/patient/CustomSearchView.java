/*
 * Wraps the search bar views of an activity's layout: the constructor finds them, setters
 * configure them in a chain, and setup wires a text watcher and the clear button. The listener is
 * read each time the text changes, so it can be replaced after setup; setFilter sets a filtering
 * listener and calls setup itself.
 */
package zj.health.patient;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import com.lanrelor.tjdsrmyy.R;

import zj.health.patient.ui.TextWatcherAdapter;

/**
 * The search bar of a screen (layout layout_search): each change of its text reaches the
 * OnSearchListener; the clear button empties it.
 */
public class CustomSearchView {

    public interface OnSearchListener {
        void onSearch(String text);
    }

    private final View bar;

    private final EditText edit;

    private OnSearchListener listener;

    public CustomSearchView(Activity activity) {
        // The activity's content must already include the search bar, or these lookups yield null.
        bar = activity.findViewById(R.id.search);
        edit = (EditText) activity.findViewById(R.id.search_edit);
    }

    public CustomSearchView setVisible(boolean visible) {
        bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomSearchView setHint(int resId) {
        edit.setHint(resId);
        return this;
    }

    public CustomSearchView setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
        return this;
    }

    /** Filters a list by the text as it changes (its OnSearchListener), and starts listening. */
    public CustomSearchView setFilter(final Filter filter) {
        setOnSearchListener(new OnSearchListener() {
            @Override
            public void onSearch(String text) {
                filter.filter(text);
            }
        });
        setup();
        return this;
    }

    /** Starts listening to the text. */
    public void setup() {
        // Each call adds another watcher, so every change would reach the listener once per call;
        // call setup only once.
        edit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onSearch(s.toString());
                }
            }
        });
        bar.findViewById(R.id.search_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher too, so the listener receives an empty
                // string.
                edit.setText(null);
            }
        });
    }
}
