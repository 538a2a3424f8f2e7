package app.core

/** Marks a SynchronizedLazy whose value has not been computed yet. */
internal object UNINITIALIZED_VALUE
