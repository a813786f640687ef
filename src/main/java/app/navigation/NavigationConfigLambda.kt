package app.navigation

import C0.e0_2
import C0.h_2
import L6.b_2
import V6.D_2
import Y7.i_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.util2.o_2
import i7.j_2
import j7.c_2
import k7.g_2
import k7.n_2
import l1.f_2

/**
 * Shared body of several small configuration lambdas; [kind] selects which one runs.
 */
class NavigationConfigLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts obj to the type it expects, so a mismatched argument throws
     * ClassCastException. Any kind outside 0 to 28 draws the check mark.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Kinds 0 to 11 all do the same thing: call a() on an h_2 receiver.
            0 -> {
                (obj as h_2).a()
                return Unit
            }
            1 -> {
                (obj as h_2).a()
                return Unit
            }
            2 -> {
                (obj as h_2).a()
                return Unit
            }
            3 -> {
                (obj as h_2).a()
                return Unit
            }
            4 -> {
                (obj as h_2).a()
                return Unit
            }
            5 -> {
                (obj as h_2).a()
                return Unit
            }
            6 -> {
                (obj as h_2).a()
                return Unit
            }
            7 -> {
                (obj as h_2).a()
                return Unit
            }
            8 -> {
                (obj as h_2).a()
                return Unit
            }
            9 -> {
                (obj as h_2).a()
                return Unit
            }
            10 -> {
                (obj as h_2).a()
                return Unit
            }
            11 -> {
                (obj as h_2).a()
                return Unit
            }
            12 -> {
                // Only the cast runs here, so this branch fails only when obj is not a j_2.
                obj as j_2
                return Unit
            }
            13 -> {
                // Kinds 13, 15 and 19 set the same three flags, c, d and e, to true.
                val Json = obj as i_2
                Json.e = true
                Json.d = true
                Json.c = true
                return Unit
            }
            14 -> {
                // Kinds 14 and 18 both set c to the logger from N6.i_2.a() and set d to ALL.
                val config = obj as N6.j_2
                val logger = N6.i_2.a()
                config.c = logger
                config.d = N6.e_2.ALL
                return Unit
            }
            15 -> {
                val json = obj as i_2
                json.e = true
                json.d = true
                json.c = true
                return Unit
            }
            16 -> {
                val client = obj as J6.g_2
                D_2.b(client.b, "https://www.app-backend.example/request/")
                return Unit
            }
            17 -> {
                // This nests kind 19, so the b_2 receiver gets the three-flag setup from that
                // branch.
                c_2.a(obj as b_2, f_2.a(NavigationConfigLambda(19)))
                return Unit
            }
            18 -> {
                val config2 = obj as N6.j_2
                val logger2 = N6.i_2.a()
                config2.c = logger2
                config2.d = N6.e_2.ALL
                return Unit
            }
            19 -> {
                val Json2 = obj as i_2
                Json2.e = true
                Json2.d = true
                Json2.c = true
                return Unit
            }
            20 -> {
                // Same as kind 17 but nests kind 15, whose body matches kind 19.
                c_2.a(obj as b_2, f_2.a(NavigationConfigLambda(15)))
                return Unit
            }
            21 -> {
                // Unlike kinds 13, 15 and 19, this leaves e and p false and turns on a, d, n and
                // o.
                val Json3 = obj as i_2
                Json3.a = true
                Json3.d = true
                Json3.n = true
                Json3.o = true
                Json3.e = false
                Json3.p = false
                return Unit
            }
            22 -> {
                val popUpTo = obj as e0_2
                popUpTo.a = true
                return Unit
            }
            23 -> {
                // Rebuilds the entry as an n_2 keyed by the g_2 key's a, with the value unchanged.
                val entry = obj as Map.Entry<*, *>
                return n_2((entry.key as g_2).a, entry.value)
            }
            24 -> {
                val entry2 = obj as Map.Entry<*, *>
                // String keys are passed through o_2.g before pairing.
                return n_2(o_2.g(entry2.key as String), entry2.value)
            }
            25 -> {
                val it = obj as g_2
                return it.a
            }
            26 -> {
                val it2 = obj as String
                return o_2.g(it2)
            }
            27 -> {
                obj as Map<*, *>
                return Unit
            }
            28 -> {
                obj as Map<*, *>
                return Unit
            }
            else -> {
                // White check mark stroke
                val Canvas = obj as DrawScope
                val path = Path()
                // The points are fractions of the canvas size, so the mark scales with it. On
                // 100x100 it runs (30,50) to (45,65) to (75,35) with a 2 px stroke.
                path.moveTo(Canvas.size.width * 0.3f, Canvas.size.height * 0.5f)
                path.lineTo(Canvas.size.width * 0.45f, Canvas.size.height * 0.65f)
                path.lineTo(Canvas.size.width * 0.75f, Canvas.size.height * 0.35f)
                Canvas.drawPath(path, Color.White, style = Stroke(2.0f))
                return Unit
            }
        }
    }
}
