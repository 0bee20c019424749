/*
 * Wraps a list of improvement areas under one items field.
 */
package com.dalnolor.haby.android.data.networking.model

data class ImprovementAreasListResponse(val items: List<ImprovementAreasSchema>)
