/*
 * Final subclass of L_2 that adds no members of its own.
 */
package compat.insets;

import androidx.core.view.L_2;

public final class ViewCompatBridgeOne extends L_2 {
}
