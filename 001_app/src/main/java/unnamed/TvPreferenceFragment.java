package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.projengmenu.R;

/**
 * A settings screen, like leanback-preference's LeanbackPreferenceFragmentCompat: the screen's title in
 * {@code decor_title} above the preferences, listed in a VerticalGridView.
 */
public abstract class TvPreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leanback_preference_fragment, container, false);
        ViewGroup mainFrame = view.findViewById(R.id.main_frame);
        View list = super.onCreateView(inflater, mainFrame, savedInstanceState);
        if (list != null) {
            mainFrame.addView(list);
        }
        return view;
    }

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        VerticalGridView gridView = (VerticalGridView) inflater.inflate(R.layout.leanback_preferences_list, parent, false);
        gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        gridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
        return gridView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.decor_title);
        if (title != null && getPreferenceScreen() != null) {
            title.setText(getPreferenceScreen().getTitle());
        }
    }
}
