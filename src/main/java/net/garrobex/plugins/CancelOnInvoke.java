/*
 * Function1 that ignores its argument, cancels the held Job with no cause and returns Unit; both
 * kind values do the same thing.
 */
package net.garrobex.plugins;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelOnInvoke implements Function1 {

    public final int kind;
    public final Job job;

    public CancelOnInvoke(Job job, int i) {
        this.kind = i;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                job.cancel(null);
                return Unit.INSTANCE;
            default:
                job.cancel(null);
                return Unit.INSTANCE;
        }
    }
}
