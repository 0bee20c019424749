/*
 * Function0 that returns a TopicsViewModel obtained for the stored ViewModelStoreOwner each time
 * it is invoked, with null as the third argument.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import androidx.lifecycle.ViewModelStoreOwner as z_2
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import d4.k_2

class TopicsViewModelProvider(private val owner: z_2) : Function0<TopicsViewModel> {

    override fun invoke(): TopicsViewModel {
        return k_2.m(owner, TopicsViewModel::class, null)
    }
}
