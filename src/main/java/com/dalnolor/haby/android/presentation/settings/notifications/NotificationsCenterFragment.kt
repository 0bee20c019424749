/*
 * Shows the notification list screen. On view creation it sets the toolbar, links pull-to-refresh
 * and reaching the list end to viewModel.loadNotifications, and starts a first load. Results
 * arrive through viewModel.requestTracker, which fills or creates a NotificationBlockAdapter and
 * shows the empty-state text when there are none. Errors stop the refresh spinner and reset the
 * paging flags. Tapping a notification that has settings stores them in
 * repository.selectedNotification and navigates up.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.observeErrors
import com.google.android.play.core.appupdate.observeValues
import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentNotificationsCenterBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import d4.ownerViewModel
import viewbinding.viewBinding

class NotificationsCenterFragment : InjectedBaseFragment(R.layout.fragment_notifications_center) {
    private val binding by viewBinding(FragmentNotificationsCenterBinding::bind)
    private val viewModel by lazy { ownerViewModel<NotificationsCenterViewModel>() }

    // region THE LIFE OF A FRAGMENT
    // region STARTUP
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting hasMore back to true lets the scroll listener try loading again after a failure.
        observeErrors(viewModel) {
            viewModel.isLoading = false
            viewModel.hasMore = true
            binding.refreshLayout.isRefreshing = false
        }

        repository.onToolbarConfig?.invoke(ToolbarConfig(title = resources.getString(R.string.notifications), navController = findNavController()))

        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadNotifications()
        }

        observeValues(viewModel.requestTracker) {
            binding.refreshLayout.isRefreshing = false
            with(binding.recyclerView) {
                // The adapter is created only on the first emission; later emissions replace its
                // items, sorted ascending by date, and redraw the whole list.
                if (adapter != null) {
                    (adapter as NotificationBlockAdapter).items = it.sortedWith(compareBy { it.date })
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                } else {
                    adapter = NotificationBlockAdapter(requireContext(), notificationRecyclerDivider = resources.getDrawable(R.drawable.ic_image_placeholder), todayLabel = resources.getString(R.string.today), items = it.sortedWith(compareBy { it.date }), onClicked = {
                        (it as NotificationItemSchema).settings?.let {
                            repository.selectedNotification.value = it
                            findNavController().navigateUp()
                        }
                    })
                }
            }

            binding.textNoNotifications.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads more only when the list cannot scroll further down, the event came from
                // real vertical movement, and hasMore is true.
                if (!recyclerView.canScrollVertically(1) && dy != 0 && viewModel.hasMore)
                    viewModel.loadNotifications()
            }
        })

        viewModel.loadNotifications()
    }
    // endregion
    // endregion
}
