/*
 * Wraps one untyped delegate and lets each method treat it as the type that method needs: a ktor
 * ParametersBuilder, a toolbar action bar, a bottom sheet behavior, a StringBuilder, a character
 * buffer writer, a text checker or RSA key parameters. A casting method called on an instance
 * whose delegate has another type fails at its cast. Parameter names and values are URL-encoded on
 * the way into the builder and decoded on the way out. The Boolean first is shared by all roles
 * and means something different in each: case-insensitivity, a re-entry guard, a no-separator-yet
 * marker or a fallback result. The companion keeps one shared instance whose receiver can be
 * unregistered.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.internal.firebase_auth_api.zzahr
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import escaping.CardInfoSection
import formatting.IconStarUpdate
import formatting.ValueSource
import handler.ToolbarActionBar
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.UrlDecodedParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValues
import params.KeyParams
import params.PrivateKeyParams
import text.CharBufferWriter
import verify.ExpiryDatePagerScopeUpdate
import java.math.BigInteger

open class ValueWrapper : ParametersBuilder, ViewUtils.OnApplyWindowInsetsListener, IconStarUpdate, MenuPresenter.Callback {

    /**
     * Set by the constructors; within this class only the companion's unregisterReceiver reassigns
     * it, to null.
     */
    var delegate : Any?
    var first : Boolean = false

    constructor(){
        this.delegate = null
    }

    constructor(value: Any?) {
        this.delegate = value
    }

    constructor(encodedParametersBuilder: ParametersBuilder) {
        this.delegate = encodedParametersBuilder
        // Copies the wrapped builder's setting so caseInsensitiveName reports the same value.
        first = encodedParametersBuilder.caseInsensitiveName
    }

    override val caseInsensitiveName: Boolean
        get() = first

    constructor(writer: CharBufferWriter) {
        this.delegate = writer
        first = true
    }

    /**
     * Runs the single-value constructor, then stores pending, which matchesCharacter returns when
     * there is no checker or the checker gives neither 0 nor 1.
     */
    constructor(checker: TextChecker?, pending: Boolean) : this(checker) {
        first = pending
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        val key = name.encodeURLParameter(false)
        val valueList : MutableList<String> = values.map { it.encodeURLParameter(true) }.toMutableList()
        // Names are encoded without space-to-plus and values with it, so name "a b" is stored as
        // "a%20b" and value "a b" as "a+b".
        return (delegate as ParametersBuilder).appendAll(key, valueList)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Reading goes through UrlDecodedParametersBuilder, so callers get back the plain text
        // they appended.
        return UrlDecodedParametersBuilder(delegate as ParametersBuilder).build().entries()
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // 108 is the id of the support action bar panel
        (delegate as ToolbarActionBar).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun isEmpty(): Boolean {
        return (delegate as ParametersBuilder).isEmpty()
    }

    override fun onCloseMenu(menu: MenuBuilder, closeAll: Boolean) {
        // Re-entry guard: a nested call made while this close is running returns at once.
        if(first)return
        first = true
        val actionBar = delegate as ToolbarActionBar
        // Hides the overflow menu and any open submenu popup of the toolbar's menu view.
        actionBar.toolbarWrapper.toolbar.dismissPopupMenus()
        actionBar.windowCallback.onPanelClosed(108, menu)
        // Clearing the guard after the panel callback lets the next close run.
        first = false
       }

    override fun contains(name: String): Boolean {
        val key = name.encodeURLParameter(false)
        return (delegate as ParametersBuilder).contains(key)
    }

    override fun getAll(name: String): List<String>? {
        val key = name.encodeURLParameter(false)
        val result = (delegate as ParametersBuilder).getAll(key)
        // plusIsSpace turns a stored "a+b" back into "a b"; an absent name gives null, not an
        // empty list.
        return result?.map { it.decodeURLQueryComponent(plusIsSpace = true) }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        viewPaddingState: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val padding = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val layoutParams : MarginLayoutParams = v.layoutParams as MarginLayoutParams
        val topInset = windowInsets.top
        (delegate as BottomSheetBehavior<*>).G = topInset

        val isRtl = ViewUtils.isLayoutRtl(v)

        // When y is set, the bottom inset is stored in F and the bottom padding becomes F plus the
        // recorded bottom padding; otherwise the view's current value is kept.
        val updatedPaddingBottom = if ((delegate as BottomSheetBehavior<*>).y) {
            (delegate as BottomSheetBehavior<*>).F = insets.systemWindowInsetBottom
            (delegate as BottomSheetBehavior<*>).F + viewPaddingState.bottom
        } else
            v.paddingBottom

        val updatedPaddingLeft = if((delegate as BottomSheetBehavior<*>).z)
            // The recorded start or end padding is chosen by layout direction, so in left-to-right
            // layout a start of 16 with a left inset of 24 gives 40.
            viewPaddingState.run { if(isRtl)this.end else start} + windowInsets.left
        else
            v.paddingLeft
        val updatedPaddingRight = if((delegate as BottomSheetBehavior<*>).A_3)
            viewPaddingState.run {if(isRtl)this.start else end} + windowInsets.right
        else
            v.paddingRight

        var marginChanged = false

        // Each margin is rewritten only when its flag is set and it differs from the inset, so
        // repeated passes with equal insets change nothing.
        if((delegate as BottomSheetBehavior<*>).C && layoutParams.leftMargin != windowInsets.left){
            layoutParams.leftMargin = windowInsets.left
            marginChanged = true
        }
        if((delegate as BottomSheetBehavior<*>).D && layoutParams.rightMargin != windowInsets.right){
            layoutParams.rightMargin = windowInsets.right
            marginChanged = true
        }
        if((delegate as BottomSheetBehavior<*>).E && layoutParams.topMargin != windowInsets.top){
            layoutParams.topMargin = windowInsets.top
            marginChanged = true
        }
        // Assigning layoutParams requests a new layout, so it is done only when some margin
        // changed.
        if(marginChanged) v.layoutParams = layoutParams

        // update the padding, considering the system window insets
        v.setPadding(updatedPaddingLeft, v.paddingTop,updatedPaddingRight,updatedPaddingBottom)
        // first gates whether the bottom of the mandatory gesture insets is stored in w.
        if(first){
            (delegate as BottomSheetBehavior<*>).w = padding.bottom
        }
        // N() runs when either y or first is set.
        if((delegate as BottomSheetBehavior<*>).y || first) (delegate as BottomSheetBehavior<*>).N()


        return insets
    }

    override fun appendValue(source: ValueSource, value: Int) {
        // first marks that nothing has been written yet, so values 3 then 5 produce "3, 5" with no
        // leading separator.
        if (first) {
            first = false
        } else {
            (delegate as StringBuilder).append(", ")
        }
        (delegate as StringBuilder).append(value)
    }

    fun isPending(): Boolean {
        return first
    }

    // Byte length of the modulus, one less unless the flag is set
    fun getEncodedLength(): Int {
        // For a 2048-bit modulus, (2048 + 7) shr 3 gives 256 bytes, or 255 when first is false.
        val b = (delegate as KeyParams).modulus.bitLength() + 7 shr 3
        return if (first) b else b - 1
    }

    companion object{
        /**
         * Must be assigned before unregisterReceiver is called, since that dereferences it with
         * !!.
         */
        @JvmStatic
        var sharedInstance : ValueWrapper? = null

        /**
         * Unregisters the delegate from LocalBroadcastManager only when it is non-null, then nulls
         * it, so a second call skips the broadcast manager; a delegate that is not a receiver
         * fails the cast.
         */
        @JvmStatic
        fun unregisterReceiver(context : Context){
            sharedInstance!!.first = false
            if( sharedInstance!!.delegate as BroadcastReceiver? != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(sharedInstance!!.delegate as BroadcastReceiver)
            }
            sharedInstance!!.delegate = null
        }

        /**
         * Reads the request stored under that extra key with the CREATOR shown and builds the
         * result from it; a missing intent is rejected by checkNotNull.
         */
        @JvmStatic
        fun parseVerifyAssertionIntent(i : Intent) : ExpiryDatePagerScopeUpdate {
            Preconditions.checkNotNull(i)
            val safeParsable = SafeParcelableSerializer.deserializeFromIntentExtra(i, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST",
                zzahr.CREATOR)
            return ExpiryDatePagerScopeUpdate.create(safeParsable.zzc(true))
        }
    }

    override fun names(): Set<String> {
        // Names are decoded with the default that leaves '+' as is, unlike values in getAll.
        return (delegate as ParametersBuilder).names().map { it.decodeURLQueryComponent() }
            .toSet()
    }

    // The other builder calls pass through with the name encoded, as appendAll does.
    override fun contains(name: String, value: String): Boolean =
        (delegate as ParametersBuilder).contains(name.encodeURLParameter(false), value.encodeURLParameter(true))

    /**
     * Null both when the name is absent and when it has no values.
     */
    override fun get(name: String): String? = getAll(name)?.firstOrNull()

    override fun set(name: String, value: String) =
        (delegate as ParametersBuilder).set(name.encodeURLParameter(false), value.encodeURLParameter(true))

    override fun append(name: String, value: String) =
        (delegate as ParametersBuilder).append(name.encodeURLParameter(false), value.encodeURLParameter(true))

    /**
     * Each entry goes through appendAll(name, values), so it is encoded like a single call.
     */
    override fun appendAll(stringValues: StringValues) = stringValues.forEach { name, values -> appendAll(name, values) }

    override fun appendMissing(stringValues: StringValues) =
        stringValues.forEach { name, values -> appendMissing(name, values) }

    override fun appendMissing(name: String, values: Iterable<String>) =
        (delegate as ParametersBuilder).appendMissing(name.encodeURLParameter(false), values.map { it.encodeURLParameter(true) })

    override fun remove(name: String) = (delegate as ParametersBuilder).remove(name.encodeURLParameter(false))

    override fun remove(name: String, value: String): Boolean =
        (delegate as ParametersBuilder).remove(name.encodeURLParameter(false), value.encodeURLParameter(true))

    override fun removeKeysWithNoEntries() = (delegate as ParametersBuilder).removeKeysWithNoEntries()

    /**
     * Like entries, the built Parameters hold decoded names and values.
     */
    override fun build(): Parameters = UrlDecodedParametersBuilder(delegate as ParametersBuilder).build()

    fun writeChar(c: Char) {
        val writer = delegate as CharBufferWriter
        // Asks for room for one character at the current size before storing it and advancing
        // size.
        writer.ensureCapacity(writer.size, 1)
        (writer.buffer as CharArray)[writer.size++] = c
    }

    fun markFirst() {
        first = true
    }

    fun matchesCharacter(obj: CharSequence?, i: Int): Boolean {
        // Accepts 0 <= i <= obj.length, so "abc" with i = 3 is allowed and i = 4 or a null text
        // throws IllegalArgumentException.
        return if (obj != null && i >= 0 && obj.length - i >= 0 ) {
            val checker = delegate as TextChecker?
            if (checker == null) {
                isPending()
            } else {
                val result = checker.check(obj, i)
                // A checker result of 0 means true, 1 means false, and anything else falls back to
                // the pending flag.
                if (result == 0) {
                    true
                } else if (result != 1) {
                    isPending()
                } else {
                    false
                }
            }
        } else {
            throw IllegalArgumentException()
        }
    }

    fun writeString(v: String) {
        (delegate as CharBufferWriter).write(v)
    }

    fun writeQuotedString(value: String) {
        val writer = delegate as CharBufferWriter
        // Reserves room for the text plus the two quote characters.
        writer.ensureCapacity(writer.size, value.length + 2)
        val buffer = writer.buffer as CharArray
        val start = writer.size
        val firstIndex = start + 1
        buffer[start] = '"'
        val length = value.length
        // The value is copied in right after the opening quote, on the guess that nothing needs
        // escaping.
        value.toCharArray(buffer, firstIndex, 0, length)
        val end = length + firstIndex
        var position = firstIndex
        // The text is copied as is; from the first character that needs escaping on,
        // it is written again with escapes
        while (position < end) {
            val ch = buffer[position]
            val markers = CardInfoSection.escapeMarkers
            // Characters whose code lies beyond the marker table, or whose marker is 0, are left
            // where they were copied.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            // index = position - firstIndex maps the first marked buffer slot back into value;
            // characters are read from value, not the buffer, because escapes lengthen the output
            // and overwrite copied characters further on.
            for (index in position - firstIndex until value.length) {
                writer.ensureCapacity(position, 2)
                val current = value[index]
                val table = CardInfoSection.escapeMarkers
                if (current.code < table.size) {
                    val marker = table[current.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 substitutes the whole string from escapeStrings for that
                        // character code.
                        if (marker.toInt() == 1) {
                            val escape = CardInfoSection.escapeStrings[current.code]!!
                            writer.ensureCapacity(position, escape.length)
                            escape.toCharArray(writer.buffer as CharArray, position, 0, escape.length)
                            position += escape.length
                            writer.size = position
                            continue
                        }
                        // Any other nonzero marker is written as a backslash followed by the
                        // marker's own character.
                        val target = writer.buffer as CharArray
                        target[position] = '\\'
                        target[position + 1] = marker.toInt().toChar()
                        position += 2
                        writer.size = position
                        continue
                    }
                    (writer.buffer as CharArray)[position] = current
                    position++
                } else {
                    (writer.buffer as CharArray)[position] = current
                    position++
                }
            }
            // After the rewrite the closing quote goes at the end of the escaped text and size
            // moves past it.
            writer.ensureCapacity(position, 1)
            (writer.buffer as CharArray)[position] = '"'
            writer.size = position + 1
            return
        }
        // Fast path: nothing needed escaping, so the closing quote follows the copied text
        // directly.
        buffer[end] = '"'
        writer.size = end + 1
    }

    fun writeInt(i: Int) {
        val writer = delegate as CharBufferWriter
        // Writes the decimal text, so -1 is written as "-1"; short and byte are written the same
        // way.
        writer.write(i.toLong().toString())
    }

    fun writeLong(j: Long) {
        val writer = delegate as CharBufferWriter
        writer.write(j.toString())
    }

    fun clearFirst() {
        first = false
    }

    fun writeShort(s: Short) {
        val writer = delegate as CharBufferWriter
        writer.write(s.toLong().toString())
    }

    fun writeByte(b: Byte) {
        val writer = delegate as CharBufferWriter
        writer.write(b.toLong().toString())
    }

    fun onHidden() {
    }

    override fun clear() {
        (delegate as ParametersBuilder).clear()
    }

    fun onPause() {
    }

    fun resetFirst() {
        this.first = false
    }

    fun decodeL(encoded: BigInteger): BigInteger {
        val key = delegate as KeyParams
        // The CRT path is taken only for private key parameters with a public exponent; otherwise
        // a single modPow with the key's exponent is used.
        if (key is PrivateKeyParams) {
            val crtKey = key as PrivateKeyParams?
            val publicExponent = crtKey?.publicExponent
            if (crtKey != null && publicExponent != null) {
                val p = crtKey.p
                val q = crtKey.q
                // Garner recombination: m1 = c^dP mod p, m2 = c^dQ mod q, result = ((m1 - m2) *
                // qInv mod p) * q + m2, where mod keeps a negative difference non-negative. With p
                // = 5, q = 11, dP = 3, dQ = 7, qInv = 1 and c = 8: m1 = 2, m2 = 2, result = 2.
                val result =
                    (encoded.remainder(p).modPow(crtKey.dP, p).subtract(
                        encoded.remainder(q).modPow(crtKey.dQ, q)
                    ).multiply(crtKey.qInv).mod(p).multiply(q)
                        .add(encoded.remainder(q).modPow(crtKey.dQ, q)))
                // Raising the result to the public exponent must give back the input (2^3 mod 55 =
                // 8 in the example), or an exception is thrown instead of returning a wrong value.
                if (result.modPow(publicExponent, crtKey.modulus) != encoded) {
                    throw IllegalStateException("RSA engine faulty decryption/signing detected")
                }
                return result
            }
        }
        return encoded.modPow(key.exponent, key.modulus)
    }
}
