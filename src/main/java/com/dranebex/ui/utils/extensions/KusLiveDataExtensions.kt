/*
 * Merges several LiveData sources into one MediatorLiveData and edits list-valued KusResult
 * holders in place. Each combine overload gives every source a local emit function. That function
 * pairs the value that just arrived with the other sources' last held values, and it calls the
 * combiner only when all of those others are non-null. The list helpers copy the current
 * dataOrNull list, or a fallback when there is none, and change the copy. They then assign it back
 * as KusResult.Success, so any earlier non-success state is replaced. Assigning value is a
 * main-thread call.
 */
package com.dranebex.ui.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

/**
 * Five-source form. Until every other source holds a non-null value, emissions are dropped. For
 * example, if other3 was never set, changes to the rest produce nothing, and the first result
 * appears once other3 emits.
 */
internal fun <A, B, C, D, E, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    other4: LiveData<E>,
    combiner: (A, B, C, D, E) -> Result
): LiveData<Result> {
    val result = MediatorLiveData<Result>()

    fun emitFirst(value: A) {
        val otherValue1 = other1.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        val otherValue4 = other4.value
        if (otherValue1 != null && otherValue2 != null && otherValue3 != null && otherValue4 != null) {
            result.value = combiner(value, otherValue1, otherValue2, otherValue3, otherValue4)
        }
    }
    fun emitSecond(value: B) {
        // Inside these local functions, this refers to the extension receiver, the first source,
        // not to result.
        val otherValue0 = this.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        val otherValue4 = other4.value
        if (otherValue0 != null && otherValue2 != null && otherValue3 != null && otherValue4 != null) {
            result.value = combiner(otherValue0, value, otherValue2, otherValue3, otherValue4)
        }
    }
    fun emitThird(value: C) {
        val otherValue0 = this.value
        val otherValue1 = other1.value
        val otherValue3 = other3.value
        val otherValue4 = other4.value
        if (otherValue0 != null && otherValue1 != null && otherValue3 != null && otherValue4 != null) {
            result.value = combiner(otherValue0, otherValue1, value, otherValue3, otherValue4)
        }
    }
    fun emitFourth(value: D) {
        val otherValue0 = this.value
        val otherValue1 = other1.value
        val otherValue2 = other2.value
        val otherValue4 = other4.value
        if (otherValue0 != null && otherValue1 != null && otherValue2 != null && otherValue4 != null) {
            result.value = combiner(otherValue0, otherValue1, otherValue2, value, otherValue4)
        }
    }
    fun emitFifth(value: E) {
        val otherValue0 = this.value
        val otherValue1 = other1.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        if (otherValue0 != null && otherValue1 != null && otherValue2 != null && otherValue3 != null) {
            result.value = combiner(otherValue0, otherValue1, otherValue2, otherValue3, value)
        }
    }

    // Sources are observed only while result has an active observer. A source that already holds a
    // value delivers it when observation starts. Passing the same LiveData as two arguments makes
    // the second addSource throw, because its observer differs.
    result.addSource(this) { emitFirst(it) }
    result.addSource(other1) { emitSecond(it) }
    result.addSource(other2) { emitThird(it) }
    result.addSource(other3) { emitFourth(it) }
    result.addSource(other4) { emitFifth(it) }

    return result
}

/**
 * Four-source form, with the same rule: a result appears only when the three sources that did not
 * fire all hold non-null values.
 */
internal fun <A, B, C, D, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    combiner: (A, B, C, D) -> Result
): LiveData<Result> {
    val result = MediatorLiveData<Result>()

    fun emitFirst(value: A) {
        val otherValue1 = other1.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        if (otherValue1 != null && otherValue2 != null && otherValue3 != null) {
            result.value = combiner(value, otherValue1, otherValue2, otherValue3)
        }
    }
    fun emitSecond(value: B) {
        val otherValue0 = this.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        if (otherValue0 != null && otherValue2 != null && otherValue3 != null) {
            result.value = combiner(otherValue0, value, otherValue2, otherValue3)
        }
    }
    fun emitThird(value: C) {
        val otherValue0 = this.value
        val otherValue1 = other1.value
        val otherValue3 = other3.value
        if (otherValue0 != null && otherValue1 != null && otherValue3 != null) {
            result.value = combiner(otherValue0, otherValue1, value, otherValue3)
        }
    }
    fun emitFourth(value: D) {
        val otherValue0 = this.value
        val otherValue1 = other1.value
        val otherValue2 = other2.value
        if (otherValue0 != null && otherValue1 != null && otherValue2 != null) {
            result.value = combiner(otherValue0, otherValue1, otherValue2, value)
        }
    }

    result.addSource(this) { emitFirst(it) }
    result.addSource(other1) { emitSecond(it) }
    result.addSource(other2) { emitThird(it) }
    result.addSource(other3) { emitFourth(it) }

    return result
}

/**
 * Three-source form. Each emission needs the two sources that did not fire to be non-null.
 */
internal fun <A, B, C, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    combiner: (A, B, C) -> Result
): LiveData<Result> {
    val result = MediatorLiveData<Result>()

    fun emitFirst(value: A) {
        val otherValue1 = other1.value
        val otherValue2 = other2.value
        if (otherValue1 != null && otherValue2 != null) {
            result.value = combiner(value, otherValue1, otherValue2)
        }
    }
    fun emitSecond(value: B) {
        val otherValue0 = this.value
        val otherValue2 = other2.value
        if (otherValue0 != null && otherValue2 != null) {
            result.value = combiner(otherValue0, value, otherValue2)
        }
    }
    fun emitThird(value: C) {
        val otherValue0 = this.value
        val otherValue1 = other1.value
        if (otherValue0 != null && otherValue1 != null) {
            result.value = combiner(otherValue0, otherValue1, value)
        }
    }

    result.addSource(this) { emitFirst(it) }
    result.addSource(other1) { emitSecond(it) }
    result.addSource(other2) { emitThird(it) }

    return result
}

/**
 * Two-source form. An emission from one side is dropped while the other side's value is still
 * null.
 */
internal fun <A, B, Result> LiveData<A>.combine(
    other: LiveData<B>,
    combiner: (A, B) -> Result
): LiveData<Result> {
    val result = MediatorLiveData<Result>()

    fun emitFirst(value: A) {
        val otherValue = other.value
        if (otherValue != null) {
            result.value = combiner(value, otherValue)
        }
    }
    fun emitSecond(value: B) {
        val otherValue = this.value
        if (otherValue != null) {
            result.value = combiner(otherValue, value)
        }
    }

    result.addSource(this) { emitFirst(it) }
    result.addSource(other) { emitSecond(it) }

    return result
}

/**
 * Removes only the first entry whose id matches. When there is no current data, the fallback list
 * holds the conversation itself. It is then found at index 0 and removed, so the result is an
 * empty success list.
 */
internal fun MutableLiveData<KusResult<List<KusConversation>>>.remove(conversation: KusConversation) {
    val data = value?.dataOrNull?.toMutableList() ?: mutableListOf(conversation)
    val index = data.indexOfFirst { it.id == conversation.id }
    if (index != -1) {
        data.removeAt(index)
    }

    // A success value is written even when nothing matched, so an error or other state held before
    // is overwritten.
    value = KusResult.Success(data)
}

/**
 * Matches by id. A known conversation is replaced at its existing position, and a new one is
 * appended at the end. With no current data, the fallback list already contains the conversation,
 * so it is replaced by itself, giving a one-item list.
 */
internal fun MutableLiveData<KusResult<List<KusConversation>>>.addOrReplace(conversation: KusConversation) {
    val data = value?.dataOrNull?.toMutableList() ?: mutableListOf(conversation)
    val index = data.indexOfFirst { it.id == conversation.id }

    if (index == -1) {
        data.add(conversation)
    } else {
        data[index] = conversation
    }

    value = KusResult.Success(data)
}

/**
 * mutableSetOf keeps insertion order, so obj stays first. Existing items equal to obj are dropped,
 * as are repeats within the old list. For example, [b, a, c] with a added gives [a, b, c].
 */
internal fun <T> MutableLiveData<KusResult<List<T>>>.addToStart(obj: T) {
    val data = mutableSetOf(obj)
    data += value?.dataOrNull?.toMutableSet() ?: mutableSetOf()
    value = KusResult.Success(data.toList())
}

/**
 * Appends obj at the end without checking for duplicates. An empty list is used when there is no
 * current data.
 */
internal operator fun MutableLiveData<KusResult<List<Any?>>>.plusAssign(obj: Any) {
    val data = value?.dataOrNull?.toMutableList() ?: mutableListOf()
    data += obj
    value = KusResult.Success(data)
}

/**
 * Appends every element in order and keeps duplicates, unlike addToStart.
 */
internal operator fun MutableLiveData<KusResult<List<Any?>>>.plusAssign(list: List<Any?>) {
    val data = value?.dataOrNull?.toMutableList() ?: mutableListOf()
    data.addAll(list)
    value = KusResult.Success(data)
}
