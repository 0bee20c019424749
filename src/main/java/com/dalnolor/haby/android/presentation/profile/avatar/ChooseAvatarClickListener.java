/*
 * Bundles a choose-avatar view binding with its fragment under the ActiveDayDecorator interface;
 * the constructor sets both once and they stay public final for direct reads.
 */
package com.dalnolor.haby.android.presentation.profile.avatar;

import com.dalnolor.haby.android.databinding.FragmentChooseAvatarBinding;

import com.dalnolor.haby.android.presentation.custom.ActiveDayDecorator;

public final class ChooseAvatarClickListener implements ActiveDayDecorator {

    public final FragmentChooseAvatarBinding repository;
    public final ChooseAvatarFragment fragment;

    public ChooseAvatarClickListener(FragmentChooseAvatarBinding repository, ChooseAvatarFragment fragment) {
        this.repository = repository;
        this.fragment = fragment;
    }
}
