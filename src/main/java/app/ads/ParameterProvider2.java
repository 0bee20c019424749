/*
 * Single-method contract for supplying a raw Map of parameters.
 */
package app.ads;

import java.util.Map;

public interface ParameterProvider2 {
    Map getParameters();
}
