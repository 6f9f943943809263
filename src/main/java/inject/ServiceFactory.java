/*
 * get() fills a new ArrayList on every call by asking each of the seven providers in
 * constructor-argument order, so index i of the returned list holds the value from the i-th
 * argument.
 */
package inject;

import java.util.ArrayList;
import java.util.List;

/** Provides the service's seven dependencies, each got fresh from its provider, in order. */
public final class ServiceFactory implements ValueProvider {
    public final ValueProvider[] dependencies;

    public ServiceFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, ValueProvider fifth, ValueProvider sixth, ValueProvider seventh) {
        this.dependencies = new ValueProvider[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    @Override
    public Object get() {
        List<Object> values = new ArrayList<>();
        for (ValueProvider dependency : this.dependencies) {
            // A provider that throws ends the whole call, and the values gathered before it are
            // dropped.
            values.add(dependency.get());
        }
        return values;
    }
}
