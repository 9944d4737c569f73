/*
 * Hosts the bottom-navigation screens in a NavHostFragment and sets a light status bar. Tab taps
 * go through navigate, which first pops the scan page when it is the current destination. The back
 * button also pops the scan page instead of taking the default back action. BottomNavListener is
 * attached as a destination listener so it can react to navigation changes.
 */
package com.obmeria.qr

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmeria.qr.viewmodel.HomeViewModel
import ui.BaseActivity
import ui.BottomNavListener

class MainActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    private val viewModel: HomeViewModel by lazy {
        // Calls the factory directly, so the HomeViewModel is not kept in the activity's
        // ViewModelStore.
        ViewModelProvider.NewInstanceFactory().create(HomeViewModel::class.java)
    }
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this,R.id.nav_host_fragment)
        val currentDestination = navController.currentDestination
        // The scan page is matched by its label text, so the nav graph label must equal this
        // string resource.
        if (currentDestination?.label == getString(R.string.scan_qr_code)) {
            navController.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val decor = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val option: Int = decor.systemUiVisibility
            if (option and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR <= 0) {
                decor.systemUiVisibility = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        // If the host fragment is missing, onCreate returns without wiring any navigation.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment? ?: return
        val navController = navHostFragment.navController
        navController.graph
        val navView = findViewById<BottomNavigationView>(R.id.bottom_nav_menu)
        NavigationUI.setupWithNavController(navView, navController)
        // Replaces the item listener that setupWithNavController installed, so every tab tap goes
        // through navigate.
        navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    navigate(navController, R.id.navigation_home)
                    true
                }
                R.id.navigation_history -> {
                    navigate(navController, R.id.navigation_history)
                    true
                }
                R.id.navigation_setting -> {
                    navigate(navController, R.id.navigation_setting)
                    true
                }
                else -> false
            }
        }
        navController.addOnDestinationChangedListener(BottomNavListener(this, navView))
    }
    // 若扫码页在栈中则先出栈再跳转
    private fun navigate(controller: NavController, destination: Int) {
        // Here the scan page is matched by destination id, unlike onBackPressed, which compares
        // the label.
        if (controller.currentDestination?.id == R.id.scan_qr_code) {
            controller.popBackStack()
        }
        controller.navigate(destination,null,null)
    }
}
