package makebook;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Looks a view up by its type in a view tree, a fragment by its type among the nested fragments. */
final class Views {
    private Views() {
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
