/*
 * Drives the launched MainActivity through a scripted list of steps and records every screen it
 * reaches. The one test launches the activity and then handles each step in turn: it types into a
 * field, presses Back, or waits for a matching node and clicks it. After every step, show advances
 * the clock, prints the screen's texts through printTexts and saves a PNG. Screen 0 is taken
 * before any step, so step N's result is screen N+1.
 */
package com.melreren.crafterscashier

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host does (not part of the test suite): mvn test -Dtest=LaunchApp
 * Optional -Dtaps="Get Started;Skip" taps those texts (or content descriptions) in turn; a step
 * "Label=text" types text into the field with that label, and "<back>" presses the system Back. Prints the texts of each screen shown and
 * writes target/screens/screen-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    /**
     * The empty rule sets no content of its own; it attaches to whatever activity ActivityScenario
     * starts, so the launch must come before any node query.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        ActivityScenario.launch(MainActivity::class.java)
        // For example, " Get Started ;;Skip" gives ["Get Started", "Skip"], with blanks dropped.
        // With no property the list is empty and only screen 0 is written.
        val taps = System.getProperty("taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        show(0)
        taps.forEachIndexed { index, step ->
            if ('=' in step) {
                // Any step containing '=' is always a typing step, never a tap. limit = 2 splits
                // at the first '=' only, so "Note=a=b" types "a=b" into "Note".
                val (field, text) = step.split('=', limit = 2)
                // hasText matches the field's label or its current text exactly; when several
                // fields match, the first is used.
                compose.onAllNodes(hasSetTextAction() and hasText(field)).onFirst().performTextInput(text)
                println("> typed \"$text\" into \"$field\"")
                show(index + 1)
                return@forEachIndexed
            }
            if (step == "<back>") {
                Espresso.pressBack()
                println("> pressed Back")
                show(index + 1)
                return@forEachIndexed
            }
            val label = step
            // Waits up to 10 s for a node whose text or content description equals the label; if
            // none appears, waitUntil throws and the run stops.
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() ||
                    compose.onAllNodesWithContentDescription(label).fetchSemanticsNodes().isNotEmpty()
            }
            // A text match wins over a content-description match, and the first of several
            // matching nodes is clicked.
            val byText = compose.onAllNodesWithText(label)
            (if (byText.fetchSemanticsNodes().isNotEmpty()) byText else compose.onAllNodesWithContentDescription(label))
                .onFirst().performClick()
            println("> tapped \"$label\"")
            show(index + 1)
        }
    }

    private fun show(number: Int) {
        // Moving the test clock 2 s ahead lets animations and transitions finish before the tree
        // is read and the picture is taken.
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        println("--- screen $number ---")
        // The unmerged tree lists texts inside merged elements such as buttons one by one, rather
        // than joined on their parent.
        printTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        val bitmap = compose.onRoot().captureToImage().asAndroidBitmap()
        // The relative path resolves against the working directory, and a file with the same
        // number is overwritten.
        val file = File("target/screens/screen-$number.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(picture: ${file.path})")
    }

    private fun printTexts(node: SemanticsNode) {
        // Prints depth-first, each parent before its children. A node's Text entries come first,
        // then its editable text marked [field], then its descriptions marked [icon].
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("[field] $it") }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[icon] $it") }
        node.children.forEach { printTexts(it) }
    }
}
