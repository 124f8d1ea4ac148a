package k.c.b.k;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the component runtime's container: it holds the given components; a gives the first
 * of a type (null when there is none), c all of a type.
 */
public final class d0 implements e {
    private final List<Object> components;

    public d0(Object... components) {
        this.components = Arrays.asList(components);
    }

    public Object a(Class<?> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return component;
            }
        }
        return null;
    }

    public Set<Object> c(Class<?> type) {
        Set<Object> all = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                all.add(component);
            }
        }
        return all;
    }
}
