/*
 * Private inline wrapper that only calls getUserData.
 */
package com.dalnolor.haby.android.presentation.topics

private suspend inline fun TopicsViewModel.getUserDataAsync() {
    getUserData()
}
