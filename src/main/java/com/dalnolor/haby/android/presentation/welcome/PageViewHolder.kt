/*
 * Gives the welcome adapter access to the ButtonLayoutBinding of each page.
 */
package com.dalnolor.haby.android.presentation.welcome

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonLayoutBinding

class PageViewHolder(val binding: ButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root)
