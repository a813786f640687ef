/*
 * Holds one ComposableLambda, built once at class load around ShowRunnable.INSTANCE with tracking
 * disabled.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposables {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1871109489, false, ShowRunnable.INSTANCE);

}
