package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.presentation.custom.BaseViewModel

class MechanicsHostViewModel : BaseViewModel() {

	enum class SessionType(val stringValue: String) {
		LESSON("lesson"),
		REPETITION("repetition"),
		SPECIFIC("specific"),
		SINGLE("single")
	}

}
