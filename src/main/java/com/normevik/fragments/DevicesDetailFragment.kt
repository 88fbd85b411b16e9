/*
 * Reuses the DevicesFragment list as a historical view with a titled toolbar and a detailed
 * adapter layout, and hides the parent's historical link, title and edit controls.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import com.normevik.R

class DevicesDetailFragment: DevicesFragment() {

    companion object {
        fun newInstance() = DevicesDetailFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showViewDefaultToolbar(R.string.HISTORICAL)
    }

    /**
     * Super builds the adapter first; only then can its layout be switched.
     */
    override fun configureRecycler() {
        super.configureRecycler()

        viewAdapter.setDetailedLayout()
    }

    override fun bindViewModel() {
        super.bindViewModel()

        // This lets LiveData-backed binding expressions update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.seeHistorical.visibility = View.GONE
        binding.titleDevices.visibility = View.GONE
        binding.editDevices.visibility = View.GONE
    }
}
