/*
 * Implements the field edit callbacks for ProfileEditForm, plus a lazy-list item builder for other
 * kinds, as one class switched by kind. Because it takes Any? and returns Unit, function
 * contravariance lets one instance serve as a (String) -> Unit text callback or as a LazyListScope
 * receiver lambda. The five untyped slots are cast on each call, so a caller must fill them in the
 * layout its kind expects, or invoke throws ClassCastException.
 */
package app.profile.edit

import app.renrovo.CategoryChipLambda
import app.renrovo.SelectableItemList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush

/**
 * Shared `onValueChange` handler for the text fields of ProfileEditForm and
 * `items { ... }` body for a LazyRow.
 *
 * Kind 0/1/2: `(String) -> Unit` that updates the first name, surname or post code
 * state and forwards all four field values to onDataChange.
 * Other kinds: `LazyListScope.() -> Unit` that adds one item per list entry.
 */
internal class ProfileFieldChangeHandler(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // The state is written before the callback, so onDataChange receives the new value
            // with the other three unchanged ones, in first name, surname, birth date, post code
            // order.
            0 -> {
                val newFirstName = p1 as String
                val firstNameState = b as MutableState<String>
                firstNameState.value = newFirstName
                (a as (String, String, String, String) -> Unit)(
                    firstNameState.value,
                    (c as MutableState<String>).value,
                    (d as MutableState<String>).value,
                    (e as MutableState<String>).value,
                )
            }
            // Here b holds the surname and c the first name, so c is reported first to keep the
            // same order.
            1 -> {
                val newSurname = p1 as String
                val surnameState = b as MutableState<String>
                surnameState.value = newSurname
                (a as (String, String, String, String) -> Unit)(
                    (c as MutableState<String>).value,
                    surnameState.value,
                    (d as MutableState<String>).value,
                    (e as MutableState<String>).value,
                )
            }
            // The edited post code is reported last, after c, d and e.
            2 -> {
                val newPostCode = p1 as String
                val postCodeState = b as MutableState<String>
                postCodeState.value = newPostCode
                (a as (String, String, String, String) -> Unit)(
                    (c as MutableState<String>).value,
                    (d as MutableState<String>).value,
                    (e as MutableState<String>).value,
                    postCodeState.value,
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here; one item is added per element of
                // infoList, and the null key means items are keyed by position.
                val infoList = a as List<*>
                val selectedIndex = b as Int?
                val primaryBrush = c as Brush
                val secondaryBrush = d as Brush
                val oldRatingState = e as (Any?) -> Unit
                (p1 as LazyListScope).items(
                    count = infoList.size,
                    key = null,
                    contentType = CategoryChipLambda(infoList, 0),
                    itemContent = SelectableItemList(
                        infoList,
                        selectedIndex,
                        primaryBrush,
                        secondaryBrush,
                        oldRatingState,
                    ),
                )
            }
        }
    }
}
