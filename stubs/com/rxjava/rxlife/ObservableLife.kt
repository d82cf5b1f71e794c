// Stand-in for RxLife (com.rxjava.rxlife): an Observable subscription that is disposed when its owner ends
// (a LifecycleOwner reaching ON_DESTROY, or a ScopeViewModel being cleared), optionally observed on the main thread.
package com.rxjava.rxlife

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.ObservableConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/** Something whose end disposes the subscriptions bound to it. */
interface Scope {
    fun onScopeStart(d: Disposable)
    fun onScopeEnd() {}
}

class LifecycleScope(private val owner: LifecycleOwner) : Scope {
    override fun onScopeStart(d: Disposable) {
        // A lifecycle takes observers on the main thread only: a subscription made elsewhere is bound there, unblocked.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidSchedulers.mainThread().scheduleDirect { onScopeStart(d) }
            return
        }
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            d.dispose()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    d.dispose()
                }
            }
        })
    }
}

/** Disposes when the view is detached from its window. */
class ViewScope(private val view: android.view.View) : Scope {
    override fun onScopeStart(d: Disposable) {
        view.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: android.view.View) {}
            override fun onViewDetachedFromWindow(v: android.view.View) {
                v.removeOnAttachStateChangeListener(this)
                d.dispose()
            }
        })
    }
}

class ObservableLife<T>(private val upstream: Observable<T>, private val scope: Scope, private val onMain: Boolean) {
    fun subscribe(): Disposable = subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

    fun subscribe(onNext: Consumer<in T>): Disposable = subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        subscribe(onNext, onError, Functions.EMPTY_ACTION)

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable {
        val source = if (onMain) upstream.observeOn(AndroidSchedulers.mainThread()) else upstream
        val d = source.subscribe(onNext, onError, onComplete)
        scope.onScopeStart(d)
        return d
    }
}

internal fun scopeOf(owner: Any): Scope = when (owner) {
    is Scope -> owner
    is LifecycleOwner -> LifecycleScope(owner)
    else -> throw IllegalArgumentException("no lifecycle: $owner")
}

fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this, scopeOf(owner), false)
fun <T> Observable<T>.life(scope: Scope): ObservableLife<T> = ObservableLife(this, scope, false)
fun <T> Observable<T>.life(view: android.view.View): ObservableLife<T> = ObservableLife(this, ViewScope(view), false)
fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this, scopeOf(owner), true)

object RxLife {
    /** A converter for Observable.as(...). */
    @JvmStatic
    fun <T> `as`(owner: LifecycleOwner): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { ObservableLife(it, scopeOf(owner), false) }
}

/** life(view, ignoreAttach): bound to the view; ignoreAttach lets it start before the view is attached. */
fun <T> Observable<T>.life(view: android.view.View, ignoreAttach: Boolean): ObservableLife<T> =
    ObservableLife(this, ViewScope(view), false)
