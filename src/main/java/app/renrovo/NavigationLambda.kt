/*
 * Packs several unrelated one-argument behaviors into one Function1 and picks one of them by the
 * integer type fixed at construction. Each branch casts lamda and p to the types it expects, so a
 * mismatched pair throws ClassCastException instead of returning a value. The branches include
 * restoring controller state from a Bundle, choosing a SizeTransform, comparing values, checking
 * View transition names, cleaning up a store entry and rendering text.
 */
package app.renrovo

import C0.H_2
import C0.K_2
import C0.V_2
import C0.b0_2
import C0.n_2
import C0.s_2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.core.view.ViewCompat
import datastore.G_2
import i5.v0_2

class NavigationLambda(
    val lamda: Any?,
    val type: Int
) : Function1<Any?, Any?> {

    /**
     * Builds a type-2 instance that keeps the navigator as lamda.
     */
    constructor(navigator: b0_2<*>, state: V_2) : this(navigator, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (type) {
            // Returns null whatever the element is, but the lookup still throws for an index
            // outside the list.
            0 -> {
                (lamda as List<*>)[(p as Number).toInt()]
                null
            }
            1 -> (lamda as () -> Any?)()
            2 -> {
                val backStackEntry = p as n_2
                val navDestination = backStackEntry.b as? K_2

                // An entry whose b is not a K_2 yields null without consulting the navigator.
                if (navDestination != null) {
                    backStackEntry.a()
                    val navigator = lamda as b0_2<K_2>

                    val nextDestination = navigator.c(navDestination)
                    // A null from navigator.c yields null, and an equal destination returns the
                    // original entry unchanged. Only a different destination builds a new entry
                    // from its arguments.
                    if (nextDestination == null) {
                        null
                    } else {
                        if (nextDestination == navDestination) {
                            backStackEntry
                        } else {
                            val navigatorProvider = navigator.b()
                            val arguments = nextDestination.a(backStackEntry.a())
                            val hostViewModel = (navigatorProvider as s_2).h
                            C0.i_2.a(
                                hostViewModel.a,
                                nextDestination,
                                arguments,
                                hostViewModel.h(),
                                hostViewModel.p
                            )
                        }
                    }
                } else {
                    null
                }
            }
            3 -> {
                val bundle = p as Bundle?
                val controller = v0_2.a(lamda as Context)
                if (bundle != null) {
                    // Set before any parcelable is read, so the arrays below unmarshal with the
                    // class loader of controller.a.
                    bundle.classLoader = controller.a.classLoader
                    controller.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    controller.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.n
                    // Cleared first, so states from an earlier restore do not remain beside the
                    // new ones.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (destIds != null && backStackIds != null) {
                        // The two arrays are paired by position: destIds[i] maps to
                        // backStackIds[i], and a repeated destId keeps the last id.
                        var index = 0
                        for (destId in destIds) {
                            controller.m[destId] = backStackIds[index]
                            index++
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            val parcelableArray =
                                bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            // Ids with no saved array are skipped, and each element keeps its
                            // saved order in the deque.
                            if (parcelableArray != null) {
                                val deque = ArrayDeque<C0.p_2>(parcelableArray.size)
                                for (parcelable in parcelableArray) {
                                    deque.add(parcelable as C0.p_2)
                                }
                                backStackStates[id] = deque
                            }
                        }
                    }
                    controller.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                controller
            }
            4 -> {
                val scope = p as AnimatedContentTransitionScope<n_2>
                val destination = scope.targetState.b as D0.h_2
                // First size transform declared along the destination's hierarchy
                val transform = H_2.b(destination).firstNotNullOfOrNull { hierarchyDestination ->
                    if (hierarchyDestination is D0.h_2) {
                        hierarchyDestination.z?.invoke(scope) as SizeTransform?
                    } else {
                        null
                    }
                }
                // When no transform is found in the hierarchy, this falls back to lamda, and a
                // null lamda yields null.
                transform ?: (lamda as ((AnimatedContentTransitionScope<n_2>) -> SizeTransform?)?)?.invoke(scope)
            }
            5 -> {
                // Calls m on each item's a with p and the item's b, in collection order.
                for (item in (lamda as M7.q_2).c) {
                    item.a.m(p, item.b)
                }
                Unit
            }
            // compareValues sorts null before any non-null value: a null first against "a" gives a
            // negative result, and two nulls give 0.
            6 -> compareValues((p as Pair<*, *>).first as String?, lamda as Comparable<*>?)
            7 -> {
                // An unset transition name is null, so it matches only if the collection contains
                // null.
                val entry = p as Map.Entry<*, *>
                (lamda as Collection<Any?>).contains(ViewCompat.getTransitionName(entry.value as View))
            }
            8 -> {
                val error = p as Throwable?
                val store = lamda as G_2
                // The removal below runs after both success and failure; only failures are
                // reported to store.h.k first.
                if (error != null) {
                    store.h.k(null, h0.j_2(error))
                }
                synchronized(G_2.l) {
                    G_2.k.remove(store.c().absolutePath)
                }
                Unit
            }
            // Types 9 and above behave alike and compare by identity, not equals: p that is lamda
            // gives "(this)", a null p gives "null", and anything else gives its toString.
            9 -> if (p === lamda) "(this)" else p.toString()
            else -> if (p === lamda) "(this)" else p.toString()
        }
    }
}
