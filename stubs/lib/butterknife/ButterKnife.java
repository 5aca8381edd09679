// Stand-in for the butterknife runtime, which no registry here serves: only the members this app calls.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Finds the {@code <TargetClass>_ViewBinding} class written beside a target (or beside the nearest
 * superclass that has one) and runs its {@code (target, View source)} constructor.
 */
public final class ButterKnife {

    private ButterKnife() {
    }

    /** Binds an activity against its decor view. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Binds a view against itself. */
    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    /** Binds any target (e.g. a fragment) against the given source view. */
    public static Unbinder bind(Object target, View source) {
        Constructor<?> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        }
    }

    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                return null;
            }
            Class<?> binding;
            try {
                binding = Class.forName(name + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return binding.getConstructor(c, View.class);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Binding " + binding.getName()
                        + " has no (" + c.getSimpleName() + ", View) constructor", e);
            }
        }
        return null;
    }
}
