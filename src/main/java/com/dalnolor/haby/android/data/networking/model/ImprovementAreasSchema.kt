/*
 * One improvement area, holding an id, an asset URL and a title.
 */
package com.dalnolor.haby.android.data.networking.model

data class ImprovementAreasSchema(val id: Int, val assetUrl: String, val title: String)
