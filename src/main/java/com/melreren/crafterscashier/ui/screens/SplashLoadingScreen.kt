/*
 * Runs a one-shot timed jump away from the splash while a static centred column draws the image,
 * app name and spinner. The route is picked from the tutorial preference at the moment of
 * navigation, and the splash removes itself from the back stack as it leaves.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.data.local.PreferencesManager
import com.melreren.crafterscashier.ui.navigation.Screen
import com.melreren.crafterscashier.ui.theme.ArcticTheme
import kotlinx.coroutines.delay

/**
 * Shows the splash art and app name briefly, then the tutorial, or the main menu once the tutorial
 * is disabled, the same choice OnboardingRoute makes.
 */
@Composable
fun SplashLoadingScreen(navController: NavController, prefsManager: PreferencesManager) {
    // Keyed on Unit, the effect starts once when the screen enters composition; if the screen
    // leaves within the 1500 ms delay, the coroutine is cancelled and no navigation happens.
    LaunchedEffect(Unit) {
        delay(1500)
        val destination = if (prefsManager.isTutorialDisabled()) Screen.MainMenu.route else Screen.Tutorial.route
        navController.navigate(destination) {
            // Removing the splash entry, inclusive, means back from the tutorial or main menu does
            // not land on the splash and start the timer again.
            popUpTo(Screen.SplashLoading.route) { inclusive = true }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.crafters_splash_scene),
            contentDescription = null,
            modifier = Modifier.size(200.dp)
        )
        Spacer(Modifier.height(ArcticTheme.spacing.lg))
        Text(
            stringResource(R.string.app_name),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground
        )
        Spacer(Modifier.height(ArcticTheme.spacing.base))
        // Indeterminate: it spins with no progress value while the delay runs.
        CircularProgressIndicator()
    }
}
