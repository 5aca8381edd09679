// Stand-in for the butterknife runtime, which no registry here serves: only the members this app calls.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/** View lookups used by the checked-in {@code *_ViewBinding} classes. */
public final class Utils {

    private Utils() {
    }

    /** The view with {@code id} under {@code source}; fails naming the field when it is missing. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                + " for " + who + " was not found.");
    }

    /** {@link #findRequiredView} followed by {@link #castView}. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        return castView(view, id, who, cls);
    }

    /** Casts a found view to the field's type; fails naming the field when the type differs. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + idName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type " + view.getClass().getName() + ", expected "
                    + cls.getName() + ".", e);
        }
    }

    private static String idName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
