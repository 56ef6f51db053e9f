package ps.ethcloudfaucet.app.ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each value once: an observer that subscribes later, or again after a
 * configuration change, does not get the value a second time.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every observer shares one flag. When several observe, only the first to run takes the
        // value and the others get nothing.
        super.observe(owner, { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        // Set before dispatch, so the wrapped observers called from super.setValue see it.
        // postValue also ends here on the main thread.
        pending.set(true)
        super.setValue(t)
    }
}
