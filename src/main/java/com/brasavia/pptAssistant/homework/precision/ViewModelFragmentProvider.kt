/*
 * Returns the same fragment passed at construction on every call, without creating or checking
 * anything.
 */
package com.brasavia.pptAssistant.homework.precision

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val ownerFragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return ownerFragment
    }

}
