package com.dalnolor.haby.android.services.widgets

/**
 * A longer-sized widget.
 */
class HabyWidgetLong : BaseWidget()
