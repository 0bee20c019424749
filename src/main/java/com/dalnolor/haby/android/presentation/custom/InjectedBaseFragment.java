package com.dalnolor.haby.android.presentation.custom;

import androidx.fragment.app.Fragment;

import com.dalnolor.haby.android.data.repository.FriendsRepository2;
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository;
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class InjectedBaseFragment extends Fragment {
    /**
     * Each lazy resolves its value on first getValue, not when the fragment is constructed.
     */
    public final Lazy specialInjection$delegate = LazyKt.lazy(() -> BaseFragmentFriendsRepositoryInjectKt.friendsRepository(this));
    public final Lazy repository$delegate = LazyKt.lazy(() -> BaseFragmentGlobalEventsRepositoryInjectKt.globalEventsRepository(this));
    public final Lazy analytics$delegate = LazyKt.lazy(() -> BaseFragmentRemoteConfigInjectKt.remoteConfigHolder(this));

    public InjectedBaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * The third lazy is cast to RemoteConfigHolder. If a different type is resolved, this throws
     * ClassCastException.
     */
    public final RemoteConfigHolder getAnalytics() {
        return (RemoteConfigHolder) this.analytics$delegate.getValue();
    }

    /**
     * The app's event bus, under the name the screens read it by.
     */
    public final GlobalEventsRepository getMainViewModel() {
        return getRepository();
    }

    /**
     * The friends' and on-boarding preferences; resolved on first call and then reused.
     */
    public final FriendsRepository2 getFriendsRepository() {
        return (FriendsRepository2) this.specialInjection$delegate.getValue();
    }

    /**
     * The app's event bus, under the name the practice finish screen reads it by.
     */
    public final GlobalEventsRepository getRepo() {
        return getRepository();
    }

    /**
     * The app's event bus, under the name the checklist reads it by.
     */
    public final GlobalEventsRepository getUpdate() {
        return getRepository();
    }

    /**
     * Resolved on first call and then reused for the fragment's lifetime.
     */
    public final GlobalEventsRepository getRepository() {

        return (GlobalEventsRepository) this.repository$delegate.getValue();
    }
}
