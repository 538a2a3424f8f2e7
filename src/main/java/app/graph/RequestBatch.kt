package app.graph

import android.os.Handler
import com.facebook.GraphRequest
import java.util.AbstractList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A batch of [GraphRequest]s
 */
class RequestBatch : AbstractList<GraphRequest> {
    /**
     * Each batch takes the next value of a counter shared by all instances, so the first batch
     * gets the id "1".
     */
    private val instanceId: String = instanceCounter.incrementAndGet().toString()
    private var requests: MutableList<GraphRequest> = ArrayList()
    /**
     * The list methods below never touch callbacks. Clear and removeAt affect only the requests.
     */
    internal var callbacks: MutableList<Callback> = ArrayList()
    private var handler: Handler? = null

    /**
     * Constructor
     *
     * @param requests a list of [GraphRequest]s in the batch
     */
    constructor(vararg requests: GraphRequest) {
        // Copies the array, so later changes to it do not reach the batch.
        this.requests = ArrayList(requests.asList())
    }

    /**
     * Constructor
     *
     * @param requests a list of [GraphRequest]s in the batch
     */
    constructor(requests: Collection<GraphRequest>) {
        // Copies the collection, so later changes to it do not reach the batch.
        this.requests = ArrayList(requests)
    }

    /**
     * Returns the current batch size.
     *
     * @return the current batch size.
     */
    override val size: Int
        get() = requests.size

    internal fun getHandler(): Handler? {
        return handler
    }

    internal fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    internal fun getInstanceId(): String {
        return instanceId
    }

    /**
     * Returns the request at a specified position in the batch.
     *
     * @param index the index at which to access a request
     * @return the request
     */
    fun requestAt(index: Int): GraphRequest {
        return requests[index]
    }

    /**
     * Returns the same element as requestAt. An index outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    override fun get(index: Int): GraphRequest {
        return requests[index]
    }

    override fun set(index: Int, element: GraphRequest): GraphRequest {
        return requests.set(index, element)
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override fun clear() {
        requests.clear()
    }

    override fun removeAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    /**
     * Appends at the end and always returns true, as ArrayList does.
     */
    override fun add(element: GraphRequest): Boolean {
        return requests.add(element)
    }

    /**
     * Callback to implement to be notified when a [RequestBatch] completes.
     */
    fun interface Callback {
        /**
         * A method that will be called when a RequestBatch completes
         *
         * @param batch the RequestBatch that was completed
         */
        fun onBatchCompleted(batch: RequestBatch)
    }

    /**
     * Callback to implement to be notified when there is a progress update for a [RequestBatch].
     */
    interface OnProgressCallback : Callback {
        /**
         * A method that will be called when progress is updated during a RequestBatch execution
         *
         * @param batch    the RequestBatch that was completed
         * @param current  the current progress
         * @param max      the max progress
         */
        fun onBatchProgress(batch: RequestBatch, current: Long, max: Long)
    }

    companion object {
        /**
         * Shared by every batch in the process. incrementAndGet keeps ids distinct even when
         * batches are created on different threads.
         */
        private val instanceCounter = AtomicInteger()
    }
}
