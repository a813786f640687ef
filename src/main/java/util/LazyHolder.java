/*
 * Holds one process-wide Lazy whose initializer is an f_2 built with 4; LazyKt.lazy computes the
 * value once, on first access, in its default synchronized mode.
 */
package util;

import atd.h.f_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Lazy sharedLazy =
            LazyKt.lazy(
                    new f_2(4)
            );
}
