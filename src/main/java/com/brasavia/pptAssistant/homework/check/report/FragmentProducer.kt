/*
 * Wraps a fixed fragment as a producer that returns that same instance on every call.
 */
package com.brasavia.pptAssistant.homework.check.report

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
