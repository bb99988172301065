// Stand-in for the support library's SearchView: an EditText (id search_src_text) that reports
// each change of its text, and the keyboard's search action, to the OnQueryTextListener.
package android.support.v7.widget;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Unlike the support library's SearchView, which adds a search icon and a close button around its
 * text field, this stub holds only the EditText.
 */
public class SearchView extends FrameLayout {
    private final EditText query;
    private OnQueryTextListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        query = new EditText(context);
        query.setId(R.id.search_src_text);
        query.setSingleLine();
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        query.setOnEditorActionListener((view, actionId, event) -> listener != null
                && actionId == EditorInfo.IME_ACTION_SEARCH
                && listener.onQueryTextSubmit(query.getText().toString()));
        addView(query);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
