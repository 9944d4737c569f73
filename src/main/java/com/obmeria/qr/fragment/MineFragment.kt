/*
 * Shows a list of option rows (contact, share, terms, policy, about) and passes each tap to its
 * own listener, built with this fragment. The binding exists from onCreateView until
 * onDestroyView, and onResume attaches new listeners on every resume. getViewModel returns the
 * activity-scoped HomeViewModel, which HomeFragment shares when hosted by the same activity.
 */
package com.obmeria.qr.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.obmeria.qr.viewmodel.HomeViewModel
import app.binding.OptionsListBindingBase
import app.ui.callbacks.MineAboutClickListener
import app.ui.callbacks.MineActionClickListener
import app.ui.callbacks.MineEmailClickListener
import app.ui.callbacks.MinePrivacyClickListener
import app.ui.callbacks.MineTermsClickListener

class MineFragment : Fragment() {

    var binding: OptionsListBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OptionsListBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding!! in onResume would throw until onCreateView runs again.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the listeners set on the previous resume, so each row keeps one
        // handler.
        binding!!.apply {
            contactLayout.setOnClickListener(MineEmailClickListener(this@MineFragment))
            shareLayout.setOnClickListener(MineActionClickListener(this@MineFragment, 0))
            termsLayout.setOnClickListener(MineTermsClickListener(this@MineFragment))
            policyLayout.setOnClickListener(MinePrivacyClickListener(this@MineFragment))
            aboutLayout.setOnClickListener(MineAboutClickListener(this@MineFragment))
        }
    }

    private val homeViewModel by activityViewModels<HomeViewModel>()

    fun getViewModel(): HomeViewModel {
        return homeViewModel
    }

    companion object {
        const val defaultIndex = 0
    }
}
