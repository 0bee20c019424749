package com.dalnolor.haby.android.presentation.custom

// Always fails when invoked.
class ViewDataBindingFallback : () -> Nothing {
    /**
     * The return type Nothing lets it stand wherever a value is expected.
     */
    override fun invoke() = throw NullPointerException()
}
