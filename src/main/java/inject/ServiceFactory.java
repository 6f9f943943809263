package inject;

import java.util.ArrayList;
import java.util.List;

/** Provides the service's seven dependencies, each got fresh from its provider, in order. */
public final class ServiceFactory implements ValueProvider {
    public final ValueProvider[] dependencies;

    public ServiceFactory(ValueProvider a, ValueProvider b, ValueProvider c, ValueProvider d, ValueProvider e, ValueProvider f, ValueProvider g) {
        this.dependencies = new ValueProvider[]{a, b, c, d, e, f, g};
    }

    @Override
    public Object get() {
        List<Object> values = new ArrayList<>();
        for (ValueProvider dependency : this.dependencies) {
            values.add(dependency.get());
        }
        return values;
    }
}
