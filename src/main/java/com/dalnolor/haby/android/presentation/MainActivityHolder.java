package com.dalnolor.haby.android.presentation;

import androidx.annotation.NonNull;

import com.dalnolor.haby.android.presentation.auth.auth.LoginRegisterType;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * The Facebook login button's callback: a login hands its access token to the social sign-in; a cancel or an
 * error only hides the loading overlay shown when the login started.
 */
public final class MainActivityHolder implements FacebookCallback<LoginResult> {
    /**
     * Set once at construction and never reassigned.
     */
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(@NonNull LoginResult result) {
        activity.getAuthViewModel().doSocialLogin(result.getAccessToken().getToken(), LoginRegisterType.SOCIAL_FACEBOOK);
    }

    @Override
    public void onCancel() {
        activity.getAuthViewModel().getUiStateRepository().hideLoading();
    }

    @Override
    public void onError(@NonNull FacebookException error) {
        activity.getAuthViewModel().getUiStateRepository().hideLoading();
    }
}
