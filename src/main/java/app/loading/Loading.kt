package app.loading

/** Where the loaders of a model are registered. */
interface FactoryRegistry

/** Loads one kind of model. */
interface LoadHandler

/** What a delegating handler loads from. */
interface HandlerSource

/** Makes the load handler of one model type. */
interface HandlerFactory {
    fun createHandler(response: FactoryRegistry): LoadHandler
}

/** A handler that hands each load to its source; kind tells the source's role. */
class DelegatingHandler(val source: HandlerSource, val kind: Int) : LoadHandler
