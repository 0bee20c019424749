package com.velvovik.mediation

/**
 * A unit's settings lack the id the adapter needs (missing, 0 or empty).
 */
class NotFoundIDException(name: String) : RuntimeException("Not found id in settings: $name")
