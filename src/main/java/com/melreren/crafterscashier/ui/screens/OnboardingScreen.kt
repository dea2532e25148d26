/*
 * Runs the onboarding flow from one remembered page index that only ever moves forward. The
 * welcome view leads to the first card. Each later page draws the next title and description pair,
 * with a dot row marking the position. onComplete is the only exit, and both Skip and the final
 * button reach it.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melreren.crafterscashier.R
import com.melreren.crafterscashier.ui.components.GlassButton
import com.melreren.crafterscashier.ui.components.GlassCard
import com.melreren.crafterscashier.ui.components.HoneycombBackgroundBox
import com.melreren.crafterscashier.ui.theme.ArcticTheme

/**
 * These are title and description string resources in display order. The list size sets the number
 * of dots and which page counts as last, so adding a pair adds a page with no other change.
 */
private val onboardingPages = listOf(
    R.string.onboarding_1_title to R.string.onboarding_1_desc,
    R.string.onboarding_2_title to R.string.onboarding_2_desc,
    R.string.onboarding_3_title to R.string.onboarding_3_desc,
    R.string.onboarding_4_title to R.string.onboarding_4_desc
)

/**
 * A welcome page, then the four onboarding pages. Skip and the last page's button both finish.
 */
@Composable
fun OnboardingScreen(onComplete: () -> Unit) {
    // -1 is the welcome page.
    var page by remember { mutableIntStateOf(-1) }

    // The theme background colour is applied through the modifier handed to
    // HoneycombBackgroundBox.
    HoneycombBackgroundBox(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(ArcticTheme.spacing.lg),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any negative index shows the welcome view, though only -1 is ever used.
            if (page < 0) {
                Text(
                    text = stringResource(R.string.welcome_title),
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onBackground
                )
                Spacer(Modifier.height(ArcticTheme.spacing.sm))
                Text(
                    text = stringResource(R.string.welcome_subtitle),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onBackground
                )
                Spacer(Modifier.height(ArcticTheme.spacing.xl))
                // Tapping moves from the welcome view to index 0, the first card.
                GlassButton(onClick = { page = 0 }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.get_started))
                }
            } else {
                // page is always within 0..lastIndex here. It starts at -1, becomes 0 from the
                // welcome button, and increments only when it is not on the last page, so the
                // lookup cannot go out of range.
                val (title, description) = onboardingPages[page]
                // With four pages, lastIndex is 3.
                val isLast = page == onboardingPages.lastIndex
                GlassCard(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(title),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Spacer(Modifier.height(ArcticTheme.spacing.sm))
                    Text(
                        text = stringResource(description),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
                Spacer(Modifier.height(ArcticTheme.spacing.base))
                Row(horizontalArrangement = Arrangement.spacedBy(ArcticTheme.spacing.xs)) {
                    // There is one 8 dp dot per page, and only the current one uses the primary
                    // colour. On page 1 that is the second dot.
                    onboardingPages.indices.forEach { index ->
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(
                                    if (index == page) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                                    CircleShape
                                )
                        )
                    }
                }
                Spacer(Modifier.height(ArcticTheme.spacing.xl))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Skip is hidden on the last page. The empty Spacer keeps SpaceBetween pushing
                    // the main button to the right edge.
                    if (!isLast) {
                        TextButton(onClick = onComplete) { Text(stringResource(R.string.skip)) }
                    } else {
                        Spacer(Modifier)
                    }
                    // Example: on page 2 the button advances to page 3. On page 3 it calls
                    // onComplete, and page stays 3.
                    GlassButton(onClick = { if (isLast) onComplete() else page++ }) {
                        // The label follows the same check: next on earlier pages, start_selling
                        // on the last one.
                        Text(stringResource(if (isLast) R.string.start_selling else R.string.next))
                    }
                }
            }
        }
    }
}
