/*
 * Runs the new-username flow inside a navigation host. getIntent stores a change type string as an
 * extra. initializeView reads it back and attaches it as the default changeType argument of the
 * graph's start destination before installing the graph, so the first screen receives it. Back
 * presses are routed according to the fragment the nav host currently holds.
 */
package com.normevik.ui.newUsername

import android.content.Context
import android.content.Intent
import android.view.Menu

import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment

import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.ActivityNewUsernameBinding
import com.normevik.fragments.passwordRecovery.EmailSentFragment
import com.normevik.fragments.passwordRecovery.ValidateCodeFragment

class NewUsernameActivity : ActivityBase<ActivityNewUsernameBinding>() {

    private val navHost by lazy {
        supportFragmentManager.findFragmentById(
            R.id.new_username_nav_host_fragment
        ) as NavHostFragment
    }

    private val navController by lazy { navHost.navController }

    private val navGraph by lazy { navController.navInflater.inflate(R.navigation.nav_graph_new_username) }

    override fun getResourceLayout(): Int =
        R.layout.activity_new_username

    override fun bindViewModel() {}

    override fun subscribe() {}

    override fun loadTexts() {}

    override fun onBackPressed() {
        if (clientProvider.isPasswordRecoveryEnabled() &&
            clientProvider.isPasswordRememberEnabled()){
            // Looks at the first fragment in the nav host's child manager: a ValidateCodeFragment
            // asks before leaving, an EmailSentFragment closes the activity, and any other screen
            // gets the default back behaviour.
            when(val topFragment = navHost.childFragmentManager.fragments.firstOrNull()) {
                is ValidateCodeFragment -> topFragment.showLeaveChangeUsernameProcessDialog()
                is EmailSentFragment -> finish()
                else -> super.onBackPressed()
            }
        }
    }

    override fun initializeView() {

        // This is null when the launching Intent lacks this extra, and that null then becomes the
        // argument's default value.
        val changeType = intent.getStringExtra(EXTRA_CHANGE_TYPE)

        // Get the navigation inflater of the navigation controller
        val navInflater = navController.navInflater
        //Inflate the navigation graph
        val navGraph = navInflater.inflate(R.navigation.nav_graph_new_username)

        // Save the change type as the default value of the start destination argument
        val argChangeType = NavArgument.Builder().setDefaultValue(changeType).build()
        // This must come before setGraph, which navigates to the start destination using its
        // arguments; if the start node is not found, the safe call skips the argument.
        navGraph.findNode(navGraph.startDestination)?.addArgument("changeType", argChangeType)

        // Set the navigation controller with the inflated navigation graph
        navController.setGraph(navGraph)
    }

    companion object {

        // Intent extra keys
        private const val EXTRA_CHANGE_TYPE = "EXTRA_CHANGE_TYPE"

        fun getIntent(
            context: Context,
            changeType: String
        ) = Intent(context, NewUsernameActivity::class.java).apply {
            putExtra(EXTRA_CHANGE_TYPE, changeType)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        showCastButtons(false)
        return super.onCreateOptionsMenu(menu)
    }
}
