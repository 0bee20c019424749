package com.dalnolor.haby.android.presentation.topics.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

/** The tabs' short names for reading and setting live data and for the recent topics pager. */
internal fun <T> LiveData<T>.d(): T? = value

internal fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}

internal fun ViewPager2.b(callback: ViewPager2.OnPageChangeCallback) = registerOnPageChangeCallback(callback)

internal fun ViewPager2.d(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)

internal fun ViewPager2.f(callback: ViewPager2.OnPageChangeCallback) = unregisterOnPageChangeCallback(callback)
