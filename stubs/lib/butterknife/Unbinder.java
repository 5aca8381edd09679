// Stand-in for the butterknife runtime, which no registry here serves: only the members this app calls.
package butterknife;

/** What a binding returns: clears the fields and listeners it set. */
public interface Unbinder {
    /** Returned when a target has no binding class. */
    Unbinder EMPTY = () -> { };

    void unbind();
}
