package app.ui

/** The placeholder every view model shares (StateViewModel.PLACEHOLDER); nothing reads members of it. */
class ViewTextCollector
