/*
 * Mutable holder of interceptors and pending hooks, with an enabled flag that starts true.
 */
package net.garrobex.plugins;

import java.util.ArrayList;

public final class InterceptorRegistry {
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList pendingHooks = new ArrayList();
    public boolean enabled = true;
}
