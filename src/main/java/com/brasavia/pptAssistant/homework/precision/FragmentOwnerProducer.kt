/*
 * Supplies the same captured fragment on every call, for use as an owner producer.
 */
package com.brasavia.pptAssistant.homework.precision

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
