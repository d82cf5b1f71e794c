package com.brasavia.pptAssistant.homework.create.choose.tiku

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the hosting activity's default ViewModel factory for activity-scoped view models.
class ActivityViewModelsFactoryLambda : () -> ViewModelProvider.Factory {
    private val fragment: Fragment

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so invoke this
     * only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
