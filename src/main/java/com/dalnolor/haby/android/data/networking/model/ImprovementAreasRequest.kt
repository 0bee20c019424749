/*
 * Has the same single items list as ImprovementAreasListResponse, typed separately.
 */
package com.dalnolor.haby.android.data.networking.model

data class ImprovementAreasRequest(val items: List<ImprovementAreasSchema>)
