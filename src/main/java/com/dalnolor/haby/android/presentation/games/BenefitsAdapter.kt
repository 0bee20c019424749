/*
 * Shows a fixed list of benefit schemas as rows. onCreateViewHolder inflates the benefit row
 * layout and passes the view through BenefitsItemBinder to get the row binding. onBindViewHolder
 * then fills the title, subtitle and image from the schema at that position. The adapter never
 * changes its list, so the row count is whatever the list held.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.BenefitSchema
import com.dalnolor.haby.android.databinding.AdapterBenefitsItemBinding
import com.dalnolor.haby.android.presentation.extension.loadImage

/**
 * What a game trains, one row per benefit: its picture, title and description.
 */
class BenefitsAdapter(private val benefits: List<BenefitSchema>) : RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder>() {

    class BenefitViewHolder(val binding: AdapterBenefitsItemBinding) : BindingViewHolder(binding)

    override fun getItemCount(): Int = benefits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder =
        BenefitViewHolder(BenefitsItemBinder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_benefits_item, parent, false)))

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val benefit = benefits[position]
        holder.binding.textTitle.text = benefit.title
        holder.binding.textSubtitle.text = benefit.description
        // Each bind overwrites all three fields, so a recycled row never keeps a previous
        // benefit's text or picture; the image comes from the schema's image value through
        // loadImage.
        holder.binding.image.loadImage(benefit.image)
    }
}
