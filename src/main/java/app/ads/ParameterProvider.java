/*
 * Every instance hands out the same static HashMap itself, so any change made through it is seen
 * by all callers.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public final class ParameterProvider implements ParameterProvider2 {

    public static final HashMap parameters = new HashMap<>();

    @Override
    public final synchronized Map getParameters() {
        return parameters;
    }
}
